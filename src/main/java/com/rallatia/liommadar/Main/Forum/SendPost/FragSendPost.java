/*
 * Hosts the screen for writing a new forum post or editing an existing one, and submits it to the
 * server. onCreateMyView fills the fields from the fragment arguments and wires the listeners.
 * Picking a category goes through rel_item_sendPost rows, which call selectItem. The send button
 * checks the input in a fixed order, then gathers hashtags with getHashTagList before sendPost
 * builds and posts the request. Shared fields (cat, isPoll, pollTitle, pollList, anonymous,
 * allHashTags) carry the form state between these steps. Both back paths rebuild the forum
 * fragment for the stored page.
 */
package com.rallatia.liommadar.Main.Forum.SendPost;

import android.graphics.Color;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.Views.RelSendPostPoll;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.keyWord_item;
import com.rallatia.liommadar._Core.requset.reqSendPost;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Cat.cat_item;
import com.rallatia.liommadar._OfflineData.OffLineData;
import com.volokh.danylo.hashtaghelper.HashTagHelper;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragSendPost extends CustomFragment {
    /**
     * Argument keys shared by both getInstance overloads and the getter calls that read the
     * arguments back.
     */
    public static String PAGE = "page";
    public static String TITLE = "title";
    public static String DESC = "desc";
    public static String POSTID = "postId";
    public static String ISEdit = "isEdit";

    /**
     * Id of the chosen category. It stays -1 until selectItem runs, and the send button refuses to
     * post while it is -1.
     */
    public int cat = -1;
    /**
     * Forum page that back navigation returns to. It is overwritten from the PAGE argument in
     * onCreateMyView.
     */
    int page = 3;
    Setting setting = new Setting();
    /**
     * isShowList tracks whether the category list is open; isPoll mirrors the poll switch.
     */
    boolean isShowList, isPoll;
    /**
     * Sent as 1 when the anonymous switch is on and 0 otherwise.
     */
    int anonymous = 0;
    List<avatar_list> avatar_lists = new ArrayList<>();
    public String pollTitle = "";
    /**
     * Only read in this file, when building a poll request.
     */
    public List<String> pollList = new ArrayList<>();
    TextView mHashTagText;
    /**
     * Rebuilt from the post text by getHashTagList on every accepted send.
     */
    List<keyWord_item> allHashTags;

    private HashTagHelper mTextHashTagHelper;


    @Override
    public int layout() {
        return R.layout.frag_send_post;
    }


    /**
     * Builds the fragment for a new post. No title, description, post id or edit flag is stored in
     * its arguments.
     */
    public static FragSendPost getInstance(int page) {
        FragSendPost fragForum = new FragSendPost();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE, page);
        fragForum.setArguments(bundle);
        return fragForum;
    }

    /**
     * Builds the fragment for editing. The title and desc prefill the fields, and postId is sent
     * with the edit request.
     */
    public static FragSendPost getInstance(int page, String title, String desc, int postId, boolean isEdit) {
        FragSendPost fragForum = new FragSendPost();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE, page);
        bundle.putString(TITLE, title);
        bundle.putString(DESC, desc);
        bundle.putInt(POSTID, postId);
        bundle.putBoolean(ISEdit, isEdit);
        fragForum.setArguments(bundle);
        return fragForum;
    }

    @Override
    public void onCreateMyView() {
        // A PAGE value of -1 is treated as absent and replaced by 3.
        page = getIntBundle(PAGE) == -1 ? 3 : getIntBundle(PAGE);
        MainActivity.getGlobal().blcokCharacter((EditText) parent.findViewById(R.id.edtTitle));
        Metrix.newEvent("zozta");
        setStyle();
        stylesBasedOnTheme();
        // The global category list is copied before it is reversed, so the shared list keeps its
        // order.
        List<cat_item> cat_item = new ArrayList<>(nValue.getGlobal().getCat_items());
        Collections.reverse(cat_item);
        ((EditText) parent.findViewById(R.id.edtPost)).setText(getStringBundle(DESC) != null ? getStringBundle(DESC) : "");
        ((EditText) parent.findViewById(R.id.edtTitle)).setText(getStringBundle(TITLE) != null ? getStringBundle(TITLE) : "");
        // The anonymous option is shown only when the global anonymous flag is active.
        parent.findViewById(R.id.relAnonymous).setVisibility(nValue.getGlobal().isAnonymousActive() ? View.VISIBLE : View.GONE);
        ((TextView) parent.findViewById(R.id.name)).setText(mLocalData.getName(getContext()));
        avatar_lists = new OffLineData().ForumAvatars();
        // A stored avatar value shorter than 3 characters means a built-in avatar. Otherwise the
        // value names a remote image that is loaded with a placeholder.
        if (mLocalData.getAvatarTallar(getContext()).length() < 3) {

            for (int i = 0; i < avatar_lists.size(); i++) {
                // Both sides go through Integer.parseInt, so a non-numeric type or stored id
                // throws NumberFormatException. If nothing matches, the avatar view is left as it
                // is.
                if (Integer.parseInt(avatar_lists.get(i).getType()) == Integer.parseInt(mLocalData.getAvatarID(getContext()))) {
                    ((ImageView) parent.findViewById(R.id.avatar)).setImageResource(avatar_lists.get(i).getImage());
                    break;
                }
            }

        } else
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.avatar), "https://app-host.example" + mLocalData.getAvatarTallar(getContext()) + ".jpg", R.drawable.place_holder_s);

        // Each category row calls back into this fragment. The list starts hidden.
        Setting.SetRecyclerAdapter((RecyclerView) parent.findViewById(R.id.rvCatPost), new AdapterCatPost(cat_item, this));
        parent.findViewById(R.id.rvCatPost).setVisibility(View.GONE);
        parent.findViewById(R.id.relList).setOnClickListener(view -> {


            // The assignment flips isShowList, and the branch tests the new value. Opening the
            // list also clears focus from the post text, because gaining that focus closes the
            // list again.
            if (isShowList = !isShowList) {
                parent.findViewById(R.id.edtPost).clearFocus();
                parent.findViewById(R.id.rvCatPost).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgArrow).setRotation(-90);

            } else {
                parent.findViewById(R.id.rvCatPost).setVisibility(View.GONE);
                parent.findViewById(R.id.imgArrow).setRotation(90);

            }
            // Animates relList to its new size after the visibility change.
            setting.TransitionResize(parent.findViewById(R.id.relList));

        });
        // The back and arrow icons are tinted white in the dark theme and dark blue otherwise.
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.imgBack)), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.imgArrow)), !mLocalData.getDarkThemeStatus(getContext()) ? R.color.DrakBlueThem : R.color.colorWhite);
        parent.findViewById(R.id.imgBack).setOnClickListener(view -> {
            mBackPressed();
        });

        parent.findViewById(R.id.btnSend).setOnClickListener(view -> {
            // The poll title is read first, so the checks below see what the user currently typed.
            if (isPoll)
                pollTitle = ((EditText) parent.findViewById(R.id.edtTitlePoll)).getText().toString();
            setting.HideKeyBoard();
            mAnimation.PressClick(view);
            // The checks run in order, and only the first failing one shows its warning. Category
            // first, then title of at least 2 characters, then post text of at least 5, then poll
            // title, then poll items one and two.
            if (cat == -1) {
                // Opens the category list if it is closed, because callOnClick toggles it.
                if (!isShowList)
                    parent.findViewById(R.id.relList).callOnClick();
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم دسته بندی پستت رو یادت رفت انتخاب کنی ", 1500);
            } else if (((EditText) parent.findViewById(R.id.edtTitle)).getText().length() < 2) {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم عنوان پستت خیلی کوتاهه \uD83D\uDE4A", 1500);
            } else if (((EditText) parent.findViewById(R.id.edtPost)).getText().length() < 5) {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم متن پستت خیلی کوتاهه \uD83D\uDE4A", 1500);
            } else if (isPoll && pollTitle.length() > 0 && pollTitle.length() < 5) {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم عنوان نظرسنجیت کوتاهه \uD83D\uDE4A", 1500);
            } else if (isPoll && pollTitle.length() == 0) {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم عنوان نظرسنجیت رو وارد نکردی هنوز \uD83D\uDE4A", 1500);
            } else if (isPoll && ((EditText) parent.findViewById(R.id.edtItem1)).getText().toString().length() == 0) {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم گزینه اول نظرسنجیت رو وارد نکردی هنوز \uD83D\uDE4A", 1500);
            } else if (isPoll && ((EditText) parent.findViewById(R.id.edtItem2)).getText().toString().length() == 0) {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم گزینه دوم نظرسنجیت رو وارد نکردی هنوز \uD83D\uDE4A", 1500);
            } else {
                // This must run before sendPost, which reads allHashTags when it builds the
                // request.
                getHashTagList();
                sendPost();

            }

        });

        parent.findViewById(R.id.txtCancel).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            mBackPressed();
        });
        // When the post text gains focus, the category list is closed, so the keyboard and the
        // list are not open together.
        parent.findViewById(R.id.edtPost).setOnFocusChangeListener((view, b) -> {
            if (b) {
                isShowList = false;
                parent.findViewById(R.id.rvCatPost).setVisibility(View.GONE);
                parent.findViewById(R.id.imgArrow).setRotation(90);
                setting.TransitionResize(parent.findViewById(R.id.relList));

            }
        });
        ((androidx.appcompat.widget.SwitchCompat) parent.findViewById(R.id.pollSwitch)).setOnCheckedChangeListener((button, b) -> {
            // Turning the poll switch on adds a poll editor view. Turning it off removes it and
            // clears pollTitle.
            if (b) {
                ((RelativeLayout) parent.findViewById(R.id.pollRel)).addView(new RelSendPostPoll(getContext(), this));
            } else {
                pollTitle = "";
                ((RelativeLayout) parent.findViewById(R.id.pollRel)).removeAllViews();
            }

            isPoll = b;
            setting.TransitionResize(parent.findViewById(R.id.linPoll));
        });
        ((androidx.appcompat.widget.SwitchCompat) parent.findViewById(R.id.AnonymousSwitch)).setOnCheckedChangeListener((button, b) -> {
            if (b) {
                anonymous = 1;
            } else {
                anonymous = 0;

            }

        });


        // The poll section is shown only when the forum singleton reports that polls are active
        // (value 1).
        parent.findViewById(R.id.linPoll).setVisibility(forumSingleton.getGlobal().getPollActive() == 1 ? View.VISIBLE : View.GONE);


    }

    // Collects the hashtags of the post text into allHashTags
    private void getHashTagList() {
        // The post text is copied into the hidden helper TextView txtHashTag, and the hashtags are
        // read from there.
        allHashTags = new ArrayList<>();
        ((TextView) parent.findViewById(R.id.txtHashTag)).setText(((EditText) parent.findViewById(R.id.edtPost)).getText().toString());
        mHashTagText = (TextView) parent.findViewById(R.id.txtHashTag);
        char[] chars = new char[1];
        // Passed to HashTagHelper as an extra character that a hashtag may contain besides letters
        // and digits.
        chars[0] = '_';
        // The highlight color follows the theme. The click callback is empty, so tags are parsed
        // but do nothing when tapped.
        mTextHashTagHelper = HashTagHelper.Creator.create(Setting.isDark() ? getResources().getColor(R.color.pink) : getResources().getColor(R.color.purple), input -> {

        }, chars);
        mHashTagText.setOnLongClickListener(view -> true);
        mTextHashTagHelper.handle(mHashTagText);
        for (int i = 0; i < mTextHashTagHelper.getAllHashTags().size(); i++) {
            // Each tag is stored with a leading "#", so a post containing "#news" yields the
            // keyword "#news".
            allHashTags.add(new keyWord_item("#" + mTextHashTagHelper.getAllHashTags().get(i)));
            Log.i("logggggg", "#" + mTextHashTagHelper.getAllHashTags().get(i));
        }

    }

    private void sendPost() {
        // An edit goes to the editPost endpoint, and a new post goes to sendPostV3. Both are under
        // the "forum" route.
        String url = getBooleanBundle(ISEdit) ? "editPost" : "sendPostV3";

        // Four request shapes. Edits add the POSTID argument as the last parameter, and only poll
        // posts include pollList. pollTitle is sent in every case and is empty for non-poll posts.
        reqSendPost reqSendPost = getBooleanBundle(ISEdit) ?
                isPoll ? new reqSendPost(((EditText) parent.findViewById(R.id.edtPost)).getText().toString()
                        , ((EditText) parent.findViewById(R.id.edtTitle)).getText().toString(),
                        cat, pollTitle, pollList, allHashTags, anonymous, getIntBundle(POSTID)) :
                        new reqSendPost(((EditText) parent.findViewById(R.id.edtPost)).getText().toString()
                                , ((EditText) parent.findViewById(R.id.edtTitle)).getText().toString(), cat, pollTitle, allHashTags, anonymous, getIntBundle(POSTID))
                :
                isPoll ? new reqSendPost(((EditText) parent.findViewById(R.id.edtPost)).getText().toString()
                        , ((EditText) parent.findViewById(R.id.edtTitle)).getText().toString(),
                        cat, pollTitle, pollList, allHashTags, anonymous) :
                        new reqSendPost(((EditText) parent.findViewById(R.id.edtPost)).getText().toString()
                                , ((EditText) parent.findViewById(R.id.edtTitle)).getText().toString(), cat, pollTitle, allHashTags, anonymous);

        // When offline, a message box is shown and nothing is sent.
        if (setting.isNetworkConnect()) {
            // The send button stays unclickable while the request is in flight, so repeated taps
            // cannot post twice. Success and error both re-enable it.
            parent.findViewById(R.id.btnSend).setClickable(false);
            ((mProgress) parent.findViewById(R.id.progressSendPost)).sendReq(parent.findViewById(R.id.relBtnSend));
            Presenter.get_global().PostAction(new IView<globalResult>() {
                @Override
                public void SendRequest() {
                    // Rebuilds the request from the current field values and sends it again
                    // through sendPost.
                    sendPost();
                }

                @Override
                public void OnSucceed(globalResult _class) {
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    MainActivity.getGlobal().showSnackBar("accept", _class.getMessage(), 1500);
                    ((mProgress) parent.findViewById(R.id.progressSendPost)).onSucceed();
                    // After success this fragment is replaced by the forum on page 3, whatever
                    // page it was opened from.
                    MainActivity.getGlobal().FinishFragStartFrag(FragForum.getInstance(3, false, 0, 2));
                }

                @Override
                public void OnError(String msg, int req) {
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    // Every server error shows the same generic string resource instead of the
                    // message passed in.
                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error6), 1500);
                    ((mProgress) parent.findViewById(R.id.progressSendPost)).onSucceed();
                }
            }, "forum", url, "", reqSendPost, globalResult.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", MainActivity.getGlobal().getResources().getString(R.string.connectionError)));
        }
    }

    private void setStyle() {
        // Resize mode keeps the text fields above the keyboard.
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Hides the activity header and footer while this screen is shown.
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtTtile)));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtPoll)));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtAcceptRemember)));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtAnony)));
        ((TextView) parent.findViewById(R.id.txtAcceptRemember)).setText(getBooleanBundle(ISEdit) ? "ویرایش" : "پست");
        // Inter-word justification needs API 26 (O), so older devices keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((TextView) parent.findViewById(R.id.txtDeatils)).setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
        ((EditText) parent.findViewById(R.id.edtTitle)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});

    }

    /**
     * Called when a category row is tapped. It closes the list the same way the focus listener
     * does, then stores the category id that the send check requires.
     */
    public void selectItem(int id) {

        isShowList = false;
        parent.findViewById(R.id.rvCatPost).setVisibility(View.GONE);
        parent.findViewById(R.id.imgArrow).setRotation(90);
        setting.TransitionResize(parent.findViewById(R.id.relList));
        cat = id;


    }

    @Override
    public void mBackPressed() {
        // The parent handler runs first, before any of the three cases below.
        super.mBackPressed();

        // An open category list is only closed, and the screen stays. Typed post text asks for
        // confirmation before leaving. An empty post leaves at once.
        if (isShowList) {


            isShowList = false;
            parent.findViewById(R.id.rvCatPost).setVisibility(View.GONE);
            parent.findViewById(R.id.imgArrow).setRotation(90);
            setting.TransitionResize(parent.findViewById(R.id.relList));
        } else if (((EditText) parent.findViewById(R.id.edtPost)).getText().toString().length() > 0) {
            // The prompt wording differs for edits. Confirming returns to the forum page this
            // screen was opened with, and cancelling just hides the box.
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true, "مطمئنی؟ \n متنت از دست میره", getBooleanBundle(ISEdit) ? "از ویرایش دست برمیداری؟" : "مطمئنی؟ \n متنت از دست میره!", "بله", "خیر",
                    view -> {
                        mAnimation.PressClick(view);
                        MainActivity.getGlobal().FinishFragStartFrag(FragForum.getInstance(page, true, 0, 2));
                        MainActivity.getGlobal().HideMessageBox();
                    }, view -> {
                        mAnimation.PressClick(view);
                        MainActivity.getGlobal().HideMessageBox();
                    }, "#ffb31a", R.drawable.yellow_alert));
        } else {
            MainActivity.getGlobal().FinishFragStartFrag(FragForum.getInstance(page, true, 0, 2));


        }
    }

    /**
     * Applies light or dark colors and backgrounds to the form according to Setting.isDark().
     */
    void stylesBasedOnTheme() {
        ((TextView) parent.findViewById(R.id.txtCatComment)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtPoll)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtTtile)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtCancel)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((EditText) parent.findViewById(R.id.edtPost)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((EditText) parent.findViewById(R.id.edtTitle)).setTextColor(Color.parseColor(!Setting.isDark() ? "#391922" : "#ffffff"));
        parent.findViewById(R.id.relEdt).setBackgroundResource(Setting.isDark() ? R.drawable.shape_btn_light_sorme_15 : R.drawable.shape_white_btn_15);
        parent.findViewById(R.id.linPoll).setBackgroundResource(Setting.isDark() ? R.drawable.shape_btn_light_sorme_15 : R.drawable.shape_white_btn_15);
        parent.findViewById(R.id.relList).setBackgroundResource(Setting.isDark() ? R.drawable.shape_btn_light_sorme_15 : R.drawable.shape_white_btn_15);
        parent.findViewById(R.id.txtCancel).setBackgroundResource(!Setting.isDark() ? R.drawable.shape_white_btn_15 : R.drawable.shape_btn_light_sorme_15);


    }
}
