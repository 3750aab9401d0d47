/*
 * Builds one row of the forum lists as a RelativeLayout, inflating one of four layouts picked by a
 * type string: a category tile, a post card, a notification event, or a user search row. The
 * constructor inflates the layout and keeps the LayoutParams of relPost; the caller then binds
 * data with one of the onStart methods. Those methods store the item, position and list fragment
 * in fields that the click handler, the bottom sheets and the network callbacks read later. Like,
 * bookmark, delete, repost, reply and report-reason requests go through Presenter.get_global(),
 * and their callbacks change the item and repaint views. The time label comes from convertTime,
 * which compares the item timestamp with today's date from DateManager and the device clock.
 */
package com.rallatia.liommadar.Main.Forum.Recycler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Forum.Category.FragCatergoy;
import com.rallatia.liommadar.Main.Forum.Dialog.Ads.RelAds;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.Post.FragPost;
import com.rallatia.liommadar.Main.Forum.SendPost.FragSendPost;
import com.rallatia.liommadar.Main.Forum.ViewPager._FragForumClasses;
import com.rallatia.liommadar.Main.Forum.Views.RelPostPoll;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.SplitText;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.Forum.reqPost;
import com.rallatia.liommadar._Core.requset.Forum.sendReply;
import com.rallatia.liommadar._Core.requset.Report.ReportResult;
import com.rallatia.liommadar._Core.requset.keyWord_item;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.Forum.SearchUsers;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._Core.respons.catModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.volokh.danylo.hashtaghelper.HashTagHelper;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One instance serves one row. onClick routes clicks by view id, so a view id is only handled if
 * it has a case in the switch and was given this listener by an onStart method or setClicks.
 */
public class Rel_Item_post extends RelativeLayout implements View.OnClickListener {
    /**
     * Hidden text view in the reply sheet that HashTagHelper parses; getHashTagList sets it.
     */
    TextView mHashTagText;
    /**
     * idP, commentID and replyID are filled by showBottomSheetReply and read by sendReply when it
     * builds the request, so the sheet must be opened before a reply is sent.
     */
    public int idP;
    public int commentID;
    public int replyID;
    /**
     * Copied from the type argument of onStartAll and onStartPost.
     */
    String reportType;
    /**
     * setViewList appends three views each time onStartAll runs, so a row bound several times
     * holds repeated entries.
     */
    List<View> viewList = new ArrayList<>();
    Setting setting = new Setting();
    /**
     * Set by showBottomSheetDialog: true when the menu was opened on the user's own post.
     */
    boolean isDelete;
    /**
     * Date parts split out by convertTime: the plain ones hold today's date, the Server ones the
     * item's date.
     */
    String day, month, year, dayServer, monthServer, yearServer;
    String type;
    /**
     * Filled from the local database by showBottomSheetReply; the reply send button reads its
     * name.
     */
    UserData userData = new UserData();
    /**
     * Reply text, read from the edit box both in the send click and again in sendReply.
     */
    String comment;
    /**
     * Rebuilt as a new list on each getHashTagList call and sent with the reply request.
     */
    List<keyWord_item> allHashTags;
    private HashTagHelper mTextHashTagHelper;
    /**
     * Row index in the list; it picks the top margin and is passed to FragPost and the profile
     * dialog.
     */
    int position = 0;
    /**
     * Stays -1 until onStartEvent stores the page.
     */
    int pagee = -1;
    /**
     * Created by showBottomSheetDialog; sendBookmarkLike reads views from it, so a bookmark
     * request needs the menu sheet opened first.
     */
    BottomSheetDialog bottomSheetDialog;
    BottomSheetDialog bottomSheetDialogReply;
    _FragForumClasses fragForumClasses;
    /**
     * Copied from the item when the menu sheet opens and flipped in the bookmark response.
     */
    boolean isBookmark;
    /**
     * True from the moment sendReply starts a request until its success or error callback runs.
     */
    boolean isSending;
    boolean isLike;
    /**
     * Working copy of the like count used while handling a like response.
     */
    int LikeCount;
    /**
     * Passed on to the profile dialog and to FragPost.
     */
    boolean isFromCategory;
    String currentDate;
    String getCurrentDate;
    String getCurrentTimeServer;
    /**
     * The type string picks the layout: "cat" for a category tile, "all" or "post" for a post
     * card, "event" for a notification, "user" for a search row; any other value inflates nothing.
     * A null type throws at the first equals call.
     */
    public Rel_Item_post(Context context, String type, List<avatar_list> avatar_lists, FragForum fragForum) {
        super(context);
        this.type = type;
        this.avatar_lists = avatar_lists;
        this.fragForum = fragForum;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (type.equals("cat")) {
            layoutInflater.inflate(R.layout.rel_item_cat, this, true);

            // Theme styling runs right after inflation, and only for the category and post
            // layouts, because it looks up views that only those layouts contain.
            styleBasedOnTheme(1);

            // The cart icon is tinted white in dark mode and dark blue otherwise; the check reads
            // the stored theme flag through mLocalData.
            new Setting().changeSvgColor(getContext(),((ImageView)findViewById(R.id.imgCart)),mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite :R.color.DrakBlueThem);


        } else if (type.equals("all") || type.equals("post")) {
            layoutInflater.inflate(R.layout.rel_item_post, this, true);
            styleBasedOnTheme(2);
        } else if (type.equals("event")) {
            layoutInflater.inflate(R.layout.rel_item_event, this, true);
        } else if (type.equals("user")) {
            layoutInflater.inflate(R.layout.rel_user_search, this, true);
        }

        // Every layout built here must hold a relPost view. findViewById returns null otherwise,
        // and the getLayoutParams call then throws. The params object is shared: the onStart
        // methods change its margins and apply it again.
        params = (RelativeLayout.LayoutParams) findViewById(R.id.relPost).getLayoutParams();

    }

    /**
     * The argument selects the layout: 1 paints the category card background and count, and 2
     * paints the post card texts, with the category label in its own pair of colors. Other values
     * change nothing. Colors are read from Setting.isDark() once, when this runs, so a later theme
     * switch does not repaint them.
     */
    void styleBasedOnTheme(int type) {
        if (type == 1) {
            findViewById(R.id.crdWhite).setBackgroundResource(Setting.isDark() ? R.drawable.shape_white_no_konj_dark2 : R.drawable.shape_white_no_konj_light2);
            ((TextView) findViewById(R.id.txtCount)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        } else if (type == 2) {

            ((TextView) findViewById(R.id.txtTimeComment)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
            ((TextView) findViewById(R.id.txtYou)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
            ((TextView) findViewById(R.id.txtNameComment)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
            ((TextView) findViewById(R.id.txtReplyPost)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
            ((TextView) findViewById(R.id.txtInsideComment)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
            ((TextView) findViewById(R.id.txtcComments)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
            ((TextView) findViewById(R.id.btnSendReply)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
            ((TextView) findViewById(R.id.txtCatPost)).setTextColor(Color.parseColor(Setting.isDark() ? "#c0eaff" : "#8b80ff"));


        }
    }

    /**
     * Page number stored by onStartAll.
     */
    int page;
    /**
     * Kept from the constructor.
     */
    FragForum fragForum;

    /**
     * Binds a feed post card. The item, position, page, type and list fragment are stored first,
     * because the click listeners and network callbacks set up below read those fields. After that
     * it sets the time, fonts, ad slot, picture, badges, margins, owner name and avatar, text and
     * counts, backgrounds, action button, category label, like click and poll.
     */
    public void onStartAll(Forum_Item item, int _position, int _page, String _type, _FragForumClasses _fragForumClasses, boolean _isFromCategory) {
        this.position = _position;
        this.isFromCategory = _isFromCategory;
        this.item = item;
        this.page = _page;
        this.reportType = _type;
        this.fragForumClasses = _fragForumClasses;

        // A new AdManager is made on every bind.
        adManager = new AdManager();
        // The time label is set first; convertTime throws if the timestamp lacks the expected date
        // and time parts.
        convertTime(item);
        Setting.setTypeFace(((TextView) findViewById(R.id.txtNameComment)));
        Setting.setTypeFace(((TextView) findViewById(R.id.txtViewCount)));
        Setting.setTypeFace(((TextView) findViewById(R.id.btnSendReply)));
        Setting.setTypeFace(((TextView) findViewById(R.id.txtcComments)));
        Setting.setTypeFace(((TextView) findViewById(R.id.btnAction)));


        new Setting().changeSvgColor(getContext(),((ImageView)findViewById(R.id.imgDelete)),mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite :R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(),((ImageView)findViewById(R.id.imgMenu)),mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite :R.color.DrakBlueThem);

        // The repost button stays hidden in the feed card; onStartPost shows it.
        findViewById(R.id.btnRepost).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.txtViewCount)).setText(SplitText.GetOKPrice(String.valueOf(item.getcShow())));

        // The owner's chosen font is applied to the body and the name; an empty font string falls
        // back to "dana".
        if (!item.getOwnerInfo().getFont().equals("")) {
            setting.setCustomFont((TextView) findViewById(R.id.txtInsideComment), item.getOwnerInfo().getFont());
            setting.setCustomFont((TextView) findViewById(R.id.txtNameComment), item.getOwnerInfo().getFont());
        } else {
            setting.setCustomFont((TextView) findViewById(R.id.txtInsideComment), "dana");
            setting.setCustomFont((TextView) findViewById(R.id.txtNameComment), "dana");
        }

        /* start Ads */

        if (item.getAds() != null && findViewById(R.id.relAdV2) !=null && findViewById(R.id.adView) != null && findViewById(R.id.standardBanner) != null) {
            // An ad is shown only when the item carries one and the layout has all three ad views.
            // The slot is emptied before the new RelAds is added, so binding the same row again
            // does not stack views.
            findViewById(R.id.relAdV2).setVisibility(VISIBLE);
            findViewById(R.id.standardBanner).setVisibility(GONE);
            ((RelativeLayout) findViewById(R.id.relAdV2)).removeAllViews();
            RelAds relAd;
            ((RelativeLayout) findViewById(R.id.relAdV2)).addView(relAd = new RelAds(getContext(), item.getAds(), item.getAds().getOwnerInfo() == null ? "ad" : "suggest_post", null, false, 0, 0,null,null,null));
        } else {
            // Items without an ad, or layouts without the slot, hide it.
            if (findViewById(R.id.relAdV2) != null) findViewById(R.id.relAdV2).setVisibility(GONE);

        }

        // An empty picture path hides the image card; otherwise the picture loads with a large
        // placeholder.
        if (item.getPic().equals("")) {
            findViewById(R.id.cardImage).setVisibility(View.GONE);
        } else {
            findViewById(R.id.cardImage).setVisibility(View.VISIBLE);
            setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.postPicture)), item.getPic(), R.drawable.place_holder_b);
        }


        // The repost icon appears only on the user's own posts whose rePost flag is 1.
        if (item.getRePost() == 1 && item.isSelf())
            findViewById(R.id.imgRepost).setVisibility(View.VISIBLE);
        else findViewById(R.id.imgRepost).setVisibility(View.GONE);


        // The pin icon shows when the pin flag is 1; its click below only shows a snackbar.
        if (item.getPin() == 1) {
            findViewById(R.id.imgPin).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imgPin).setVisibility(View.GONE);
        }

        // Each bind sets this listener again.
        findViewById(R.id.imgPin).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().showSnackBar("normal", "عزیزم این پست توسط ادمین مادرانه  پین شده 📌",1500);

        });

        // The font choice runs a second time with the same inputs, so the result matches the
        // earlier block.
        if (!item.getOwnerInfo().getFont().equals("")) {
            setting.setCustomFont((TextView) findViewById(R.id.txtInsideComment), item.getOwnerInfo().getFont());
            setting.setCustomFont((TextView) findViewById(R.id.txtNameComment), item.getOwnerInfo().getFont());
        } else {
            setting.setCustomFont((TextView) findViewById(R.id.txtInsideComment), "dana");
            setting.setCustomFont((TextView) findViewById(R.id.txtNameComment), "dana");
        }



        // Margins depend on the row: row 0 gets a top margin of _10sdp and every other row 0. All
        // rows get _15sdp at the sides and _5sdp at the bottom. The shared params object keeps
        // whatever was set last, so both branches set all four sides.
        if (position == 0)
            params.setMargins((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));
        else
            params.setMargins((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));

        // The changed margins take effect only when the params are set on relPost again.
        findViewById(R.id.relPost).setLayoutParams(params);

        // The avatar opens the profile dialog with this row's item, the avatar list and its
        // position.
        findViewById(R.id.imgUser).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().showProfileDialog(item, avatar_lists, "dialog",isFromCategory,position);

        });

        // On the user's own post the "you" label and the delete icon show, and the name comes from
        // local storage rather than the item. Other posts show the menu icon and the owner's name.
        // Edit stays hidden in both cases.
        if (item.isSelf()) {
            findViewById(R.id.txtYou).setVisibility(VISIBLE);
            findViewById(R.id.imgDelete).setVisibility(View.VISIBLE);
            findViewById(R.id.imgEdit).setVisibility(View.GONE);
            findViewById(R.id.imgMenu).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txtNameComment)).setText(mLocalData.getName(getContext()));
        } else {
            findViewById(R.id.txtYou).setVisibility(GONE);
            findViewById(R.id.imgMenu).setVisibility(View.VISIBLE);
            findViewById(R.id.imgDelete).setVisibility(View.GONE);
            findViewById(R.id.imgEdit).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txtNameComment)).setText(item.getOwnerInfo().getName());

        }

        ((TextView) findViewById(R.id.txtCatComment)).setText(item.getCat());
        // The title and question are put into HTML without escaping, so markup inside them is also
        // read by Html.fromHtml. The title shows bold and big, then a colon and the question.
        String inside = "<b><big>" + item.getTitle() + "</b></big> :  " + item.getQuestion();
        ((TextView) findViewById(R.id.txtInsideComment)).setText(Html.fromHtml(inside));
        ((TextView) findViewById(R.id.btnSendReply)).setText(SplitText.GetOKPrice(String.valueOf(item.getcLike())));
        ((TextView) findViewById(R.id.txtcComments)).setText(SplitText.GetOKPrice(String.valueOf(item.getcComments())));

        // setItemStyle sets the like and comment icons, the splitter and a first background; the
        // theme block further down replaces that background.
        setItemStyle(item);


        // Records three text views in viewList.
        setViewList();

        // The menu icon, relPost and itemPost all route to onClick.
        setClicks();

        findViewById(R.id.imgDelete).setOnClickListener(this::onClick);

        // Inter-word justification only exists from API 26, so older devices keep normal
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((TextView) findViewById(R.id.txtInsideComment)).setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        // The image card starts hidden; only an owner background image shows it again below.
        findViewById(R.id.cardView).setVisibility(View.GONE);

        // The steps run in order and the last one decides. The answered shape and then the admin
        // shape are set first, but the owner background check always runs after them: an empty
        // background gives the plain card shape, and any other value shows the image card and
        // removes relPost's own background.
        if (Setting.isDark()) {
            if (item.getAnswered() == 1) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_answer_dark));
            }
            if (item.isAdmin()) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_admin_dark));
            }
            if (item.getOwnerInfo().getBackground().equals("")) findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_btn_light_sorme_15));
            else {

                findViewById(R.id.cardView).setVisibility(View.VISIBLE);
                // The image path is appended to the media host prefix; it loads without a
                // placeholder.
                Setting.LoadImageWhitoutSizeNoPLace(getContext(), (ImageView) findViewById(R.id.imgBackground), "https://media.example" + item.getOwnerInfo().getBackground());


                // Resource 0 clears the drawable so the background image card shows through.
                findViewById(R.id.relPost).setBackgroundResource(0);

            }
        } else {
            // Same order as the dark branch, with the light drawables.
            if (item.getAnswered() == 1) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_accepted_light));
            }
            if (item.isAdmin()) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_admin_light));
            }
            if (item.getOwnerInfo().getBackground().equals("")) findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_white_btn_15));
            else {
                findViewById(R.id.cardView).setVisibility(View.VISIBLE);

                Setting.LoadImageWhitoutSizeNoPLace(getContext(), (ImageView) findViewById(R.id.imgBackground), "https://media.example" + item.getOwnerInfo().getBackground());


                findViewById(R.id.relPost).setBackgroundResource(0);

            }

        }
        //set user profile pic

        if (item.getAnonymous() == 0) {
            if (item.getOwnerInfo().getProfilePic().length() < 5) {
                for (int i = 0; i < avatar_lists.size(); i++) {
                    // The first match wins; with no match the image view keeps what it showed
                    // before.
                    if (Integer.parseInt(avatar_lists.get(i).getType()) == Integer.parseInt(item.getOwnerInfo().getProfilePic())) {
                        ((ImageView) findViewById(R.id.imgUser)).setImageResource(avatar_lists.get(i).getImage());
                        break;
                    }
                }
            } else {
                // Remote avatars load with a small placeholder.
                setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.imgUser)), "https://media.example" + item.getOwnerInfo().getProfilePic() + ".jpg", R.drawable.place_holder_s);
            }
        } else {
            ((ImageView) findViewById(R.id.imgUser)).setImageResource(R.drawable.detective);
            ((TextView) findViewById(R.id.txtNameComment)).setText("کاربر ناشناس");
        }
        // The overall-level badge is drawn by the shared nValue instance from the owner's overall
        // value.
        nValue.getGlobal().setOverallProfile(item.getOwnerInfo().getOverall(), (ImageView) findViewById(R.id.overallPic), setting);

        // The new-user tag depends only on the owner's registration date, as judged by nValue.
        findViewById(R.id.newTag).setVisibility(nValue.getGlobal().isNewUser(item.getOwnerInfo().getRegDate())?VISIBLE:GONE);

        // The action button shows only for a non-null, non-empty action, labelled with
        // getTxtAction.
        if (item.getAction() != null && !item.getAction().equals("")) {
            findViewById(R.id.btnAction).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.btnAction)).setText(item.getTxtAction());

        } else {
            findViewById(R.id.btnAction).setVisibility(GONE);
        }

        // The listener is set even when the button is hidden. An action starting with "htt" opens
        // in another app through ACTION_VIEW; one starting with "#" goes to DeepLinks; anything
        // else does nothing.
        findViewById(R.id.btnAction).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (item.getAction().startsWith("htt")) {
                Uri uri = Uri.parse(item.getAction());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                MainActivity.getGlobal().startActivity(intent);
            } else if (item.getAction().startsWith("#")){

                new DeepLinks(item.getAction()).onStart();
            }
        });

        // Replaces the category text from getCat with the name from the global category list,
        // matched by id; with no match the getCat text stays.
        for (int i = 0; i < nValue.getGlobal().getCat_items().size(); i++) {

            if (item.getCatId() == nValue.getGlobal().getCat_items().get(i).getId()) {
                ((TextView) findViewById(R.id.txtCatComment)).setText(nValue.getGlobal().getCat_items().get(i).getText());
                // Ids are expected to be unique, so the first match ends the loop.
                break;
            }
        }



        // An already liked post sends "sendLikeM" to remove the like; otherwise "sendLikeP" adds
        // one. The choice reads the item each click, so it follows the state left by the last
        // response.
        findViewById(R.id.btnLike).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            sendBookmarkLike(item.isSetLike() ? "sendLikeM" : "sendLikeP");
        });

        // The poll is bound last and replaces any poll view left from an earlier bind.
        pollVisibility(item);

    }

    /**
     * The type is "sendLikeP", "sendLikeM" or "setBookmark". Offline, only the connection message
     * box shows and nothing is sent. Online, the pressed control starts a repeating fade and stops
     * taking clicks until a callback restores it, so a second tap cannot start a duplicate
     * request.
     */
    private void sendBookmarkLike(String type) {
        if (setting.isNetworkConnect()) {
            if (type.startsWith("sendLike")) {
                mAnimation.myFadeOutRepeat(findViewById(R.id.btnLike), 0, 300);
                findViewById(R.id.btnLike).setClickable(false);
            }

            // This reads views from bottomSheetDialog, so the bookmark type is only valid once
            // showBottomSheetDialog has created it.
            if (type.equals("setBookmark")) {
                mAnimation.myFadeOutRepeat(bottomSheetDialog.findViewById(R.id.imgBookmark), 0, 300);
                bottomSheetDialog.findViewById(R.id.relReportBookMark).setClickable(false);
            }


            // The action name sent to "forum" is the type itself, and the body carries only the
            // post id. SendRequest calls this method again with the same type, so if the presenter
            // uses it, the disabling steps run again too.
            Presenter.get_global().PostAction(new IView<globalResult>() {
                @Override
                public void SendRequest() {
                    sendBookmarkLike(type);
                }

                @Override
                public void OnSucceed(globalResult result) {

                    // Like responses re-enable the button before anything else, whether or not the
                    // server reports success.
                    if (type.startsWith("sendLike")) {
                        findViewById(R.id.btnLike).clearAnimation();
                        findViewById(R.id.btnLike).setClickable(true);
                        // isLike is taken from the item's state before this response and flipped,
                        // and the repaint below reads it from the item again. The count and the item's like
                        // flag change only on success. For example, 12 likes plus a successful
                        // "sendLikeP" gives 13 and setLike true.
                        isLike = item.isSetLike();
                        LikeCount = item.getcLike();
                        isLike = !isLike;
                        if (result.isSuccess()){
                            if (type.equals("sendLikeP")) {
                                LikeCount++;
                                item.setcLike(LikeCount);
                                item.setSetLike(true);
                            } else {
                                LikeCount--;
                                item.setcLike(LikeCount);
                                item.setSetLike(false);
                            }
                            ((TextView) findViewById(R.id.btnSendReply)).setText(SplitText.GetOKPrice(String.valueOf(LikeCount)));

                        }

                    }
                    // The flag is flipped and written to the item before the result is checked, so
                    // a failed response still changes item.isBookmark(). The icon follows
                    // result.isSuccess() and not the flag: filled and tinted on success, outline
                    // otherwise.
                    if (type.equals("setBookmark")) {
                        isBookmark = !isBookmark;
                        bottomSheetDialog.findViewById(R.id.imgBookmark).clearAnimation();
                        bottomSheetDialog.findViewById(R.id.relReportBookMark).setClickable(true);
                        item.setBookmark(isBookmark);

                        if (result.isSuccess()) {
                            // The analytics event fires only on a successful bookmark response.
                            Metrix.newEvent("llcur");
                            ((ImageView) bottomSheetDialog.findViewById(R.id.imgBookmark)).setImageResource(R.drawable.ic_bookmarked);
                            setting.changeSvgColor(getContext(), ((ImageView) bottomSheetDialog.findViewById(R.id.imgBookmark)), R.color.redNew);

                        } else {
                            ((ImageView) bottomSheetDialog.findViewById(R.id.imgBookmark)).setImageResource(R.drawable.ic_redd_bookmark);

                        }
                    }



                    // This runs for bookmark responses as well and repaints the like icon from
                    // isLike, which is first taken from the item's current like state.
                    isLike = item.isSetLike();
                    updateUI();


                }

                // Both controls are re-enabled whatever the type: the bookmark views only for a
                // bookmark request, the like button always. The item is left as it was.
                @Override
                public void OnError(String error, int statusCode) {

                    if (type.equals("setBookmark")) {

                        bottomSheetDialog.findViewById(R.id.imgBookmark).clearAnimation();
                        bottomSheetDialog.findViewById(R.id.relReportBookMark).setClickable(true);
                    }
                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error2),1500);
                    findViewById(R.id.btnLike).clearAnimation();
                    findViewById(R.id.btnLike).setClickable(true);

                }
            }, "forum", type, "", new reqPost(item.getIdP()), globalResult.class);
        }
        else MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", MainActivity.getGlobal().getResources().getString(R.string.connectionError)));

    }

    /**
     * Reads isLike, so callers set it first. Liked shows the filled heart and the red count;
     * otherwise the outline heart, with the count white in dark mode and blue in light mode.
     */
    private void updateUI() {
        if (isLike) {
            ((ImageView) findViewById(R.id.imgLike)).setImageResource(R.drawable.ic_liked);
            ((TextView) findViewById(R.id.btnSendReply)).setTextColor(getResources().getColor(R.color.colorRedLight));
        } else {
            ((ImageView) findViewById(R.id.imgLike)).setImageResource(R.drawable.ic_fi_rr_heart);
            ((TextView) findViewById(R.id.btnSendReply)).setTextColor(getResources().getColor(Setting.isDark() ? R.color.colorWhite : R.color.blueNafti));
        }
    }

    /**
     * Binds a category tile. Even positions get a left margin of _10sdp and odd ones a right
     * margin of _10sdp, both with _5sdp on top; for example position 4 gets the left margin and 5
     * the right.
     */
    public void onStartCat(Forum_Item item, int position, _FragForumClasses _fragForumClasses) {
        this.item = item;
        this.fragForumClasses = _fragForumClasses;


        if (position % 2 == 0) {
            params.setMargins((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0);

        } else {
            params.setMargins(0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0);

        }

        findViewById(R.id.relPost).setLayoutParams(params);

        ((TextView) findViewById(R.id.txtCount)).setText(String.valueOf(item.getCount()));
        ((TextView) findViewById(R.id.txtName)).setText(item.getText());

        // The category picture is chosen by the category id.
        setting.setCatPic(getContext(), item.getId(), (ImageView) findViewById(R.id.card));
        Setting.setTypeFace(((TextView) findViewById(R.id.txtCount)));


        // Online, a click stores the category in nValue before opening FragCatergoy, stops the
        // list through onStopRV if a list fragment was given, and passes the name, the count as a
        // string and the id. Offline, only the connection message box shows.
        findViewById(R.id.relPost).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (setting.isNetworkConnect()) {
                nValue.getGlobal().setCatModel(new catModel(item.getText(), String.valueOf(item.getCount()), item.getId(), fragForumClasses));
                if (fragForumClasses != null) fragForumClasses.onStopRV();
                MainActivity.getGlobal().FinishFragStartFrag(FragCatergoy.getInstance(item.getText(), String.valueOf(item.getCount()), item.getId()));
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", MainActivity.getGlobal().getResources().getString(R.string.connectionError)));
            }
        });
    }

    /**
     * The bound item. Click handlers and response callbacks read this field rather than a captured
     * copy, so they always see the row's latest bind.
     */
    Forum_Item item;
    AdManager adManager;
    /**
     * Given in the constructor; avatar number lookups loop over it, so it must not be null for
     * rows that show an avatar number.
     */
    List<avatar_list> avatar_lists;

    /**
     * Binds a notification row. It returns early when the item or its type is null, but only after
     * storing item and position. Past the switch, a null getOwnerInfoReply() gets the plain
     * background and the anonymous avatar.
     */
    public void onStartEvent(Forum_Item item, int position, int _page, FragForum fragForum) {
        // The fields are stored before the null check, so even a null item replaces the previous
        // one.
        this.item = item;
        this.pagee = _page;
        this.position = position;

        // Returning here touches no views, so a row rebound with a null item or type keeps the
        // texts of its previous bind.
        if (item == null || item.getType() == null) return;
        // A tap on the notification goes to onClick, which opens the post only if item.getStatus()
        // is 1 or -2.
        findViewById(R.id.relPost).setOnClickListener(this::onClick);

        ((TextView) findViewById(R.id.txtInsideEvent)).setText(item.getTitle() != null ? "پست : " + item.getTitle() : "----");


        // convertTime needs the layout to hold txtTimeComment, like the post card.
        convertTime(item);



        // With both owner records present and a non-zero anonymous flag, the replier's name is
        // replaced in the item itself with the anonymous label, so the texts below and the reply
        // sheet header show that label.
        if (item.getOwnerInfo() != null && item.getOwnerInfoReply() != null) {
            item.getOwnerInfoReply().setName(item.getAnonymous() == 0 ? item.getOwnerInfoReply().getName() : "کاربر ناشناس");
        }
        // An unmatched type skips every case and keeps the default text, plus the icon and
        // visibility from the previous bind. In the like, delete and share cases the reply button
        // and action text are hidden. A null title, replier or replier name gives a generic
        // sentence without a name.
        switch (item.getType()) {
            // Removal of a like on a comment: outline heart icon.
            case "likeCM":
                findViewById(R.id.btnReply).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_fi_rr_heart);
                findViewById(R.id.txtEventAction).setVisibility(GONE);
                if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null)
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربری لایک کامنتت رو برداشت ");
                else
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربر " + item.getOwnerInfoReply().getName() + " لایک کامنتت رو برداشت ");
                break;
            // Removal of a like on a post: outline-heart case with the post title in the text.
            case "LikeM":
                findViewById(R.id.btnReply).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_liked);
                findViewById(R.id.txtEventAction).setVisibility(GONE);
                if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null) {
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("لایک پستت برداشته شد ");
                } else {
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربر " + item.getOwnerInfoReply().getName() + " لایک خود را از پست ' " + item.getTitle() + "'  برداشت");
                }
                break;
            case "like":
                findViewById(R.id.btnReply).setVisibility(View.GONE);
                if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null)
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("پستت لایک شد");
                else
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربر " + item.getOwnerInfoReply().getName() + " پست ' " + item.getTitle() + "' را لایک کرد");
                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_liked);
                findViewById(R.id.txtEventAction).setVisibility(GONE);

                break;
            case "likeC":
                findViewById(R.id.btnReply).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_liked);
                if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null)
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربری کامنتت رو لایک کرد ");
                else
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربر " + item.getOwnerInfoReply().getName() + " کامنتت رو لایک کرد ");
                findViewById(R.id.txtEventAction).setVisibility(GONE);

                break;
            case "likeCP":
                findViewById(R.id.btnReply).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_liked);
                if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null)
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربری کامنتت رو لایک کرد ");
                else
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربر " + item.getOwnerInfoReply().getName() + " کامنتت رو لایک کرد ");
                findViewById(R.id.txtEventAction).setVisibility(GONE);

                break;
            case "likeR":
                findViewById(R.id.btnReply).setVisibility(View.GONE);
                // Unlike the other cases, this one has no null checks: a null replier throws
                // inside the try and the catch writes the generic sentence.
                try {
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربر " + item.getOwnerInfoReply().getName() + " پاسخت رو لایک کرد ' ");

                } catch (Exception e) {
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربری  پاسخت رو لایک کرد ' ");

                }
                findViewById(R.id.txtEventAction).setVisibility(GONE);
                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_liked);
                break;
            // Removal of a like on a reply: outline heart and no title in the text.
            case "likeRM":
                findViewById(R.id.btnReply).setVisibility(View.GONE);
                if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null)
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربری لایک پاسخت رو برداشت ");
                else
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربر " + item.getOwnerInfoReply().getName() + " لایک پاسخت رو برداشت ");
                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_fi_rr_heart);
                findViewById(R.id.txtEventAction).setVisibility(GONE);
                break;
            // Same handling as "likeR", including the try and catch fallback.
            case "likeRP":
                findViewById(R.id.btnReply).setVisibility(View.GONE);
                try {
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربر " + item.getOwnerInfoReply().getName() + " پاسخت رو لایک کرد ' ");

                } catch (Exception e) {
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربری  پاسخت رو لایک کرد ' ");
                }
                findViewById(R.id.txtEventAction).setVisibility(GONE);
                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_liked);
                break;
            // A comment with text shows the reply button and the text with the commenter's name;
            // tapping the button opens the reply sheet for this item. An empty text hides the
            // button and only changes the main line. A null text throws at equals.
            case "comment":
                if (!item.getText().equals("")) {
                    findViewById(R.id.btnReply).setVisibility(View.VISIBLE);
                    findViewById(R.id.txtEventAction).setVisibility(VISIBLE);
                    findViewById(R.id.btnReply).setOnClickListener(v -> {
                        showBottomSheetReply(item);
                    });
                    if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null)
                        ((TextView) findViewById(R.id.txtEventAction)).setText("برای پستت نظر ثبت شد");
                    else
                        ((TextView) findViewById(R.id.txtEventAction)).setText("کاربر " + item.getOwnerInfoReply().getName() + " : \n" + item.getText());


                } else {
                    findViewById(R.id.btnReply).setVisibility(View.GONE);

                    if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null)
                        ((TextView) findViewById(R.id.txtInsideEvent)).setText("برای پستت نظر ثبت شد");
                    else
                        ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربر " + item.getOwnerInfoReply().getName() + "برای پست شما نظر ثبت کرد");
                }
                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_fi_rr_comment);

                break;
            // A deleted comment: delete icon, with the post title in the named text.
            case "delComment":
                findViewById(R.id.btnReply).setVisibility(View.GONE);

                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_deletee);
                if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null)
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربری  کامنتش در پست   را پاک کرد");
                else
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربر " + item.getOwnerInfoReply().getName() + " کامنتش در پست ' " + item.getTitle() + "' را پاک کرد");
                findViewById(R.id.txtEventAction).setVisibility(GONE);

                break;
            // Same layout as "comment", but with an empty text the branch writes txtEventAction
            // and leaves its visibility as an earlier bind set it.
            case "reply":
                if (!item.getText().equals("")) {
                    findViewById(R.id.btnReply).setVisibility(View.VISIBLE);
                    findViewById(R.id.txtEventAction).setVisibility(VISIBLE);
                    findViewById(R.id.btnReply).setOnClickListener(v -> {
                        showBottomSheetReply(item);
                    });
                    if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null)
                        ((TextView) findViewById(R.id.txtEventAction)).setText("کاربری  برای نظر شما پاسخی داده است");
                    else
                        ((TextView) findViewById(R.id.txtEventAction)).setText("کاربر " + item.getOwnerInfoReply().getName() + " : " + item.getText());
                } else {
                    findViewById(R.id.btnReply).setVisibility(View.GONE);
                    if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null)
                        ((TextView) findViewById(R.id.txtEventAction)).setText("کاربری  برای نظر شما پاسخی داده است");
                    else
                        ((TextView) findViewById(R.id.txtEventAction)).setText("کاربر " + item.getOwnerInfoReply().getName() + " برای نظر شما پاسخی داده است");

                }
                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_fi_rr_comment);

                break;
            // A deleted reply, worded like "delComment".
            case "delReply":
                findViewById(R.id.btnReply).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_deletee);
                if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null)
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربری  پاسخش را در پست   را پاک کرد");
                else
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربر " + item.getOwnerInfoReply().getName() + " پاسخش را در پست ' " + item.getTitle() + "' را پاک کرد");
                findViewById(R.id.txtEventAction).setVisibility(GONE);

                break;
            // A share of the user's post: share icon, with the title in the named text.
            case "share":
                findViewById(R.id.btnReply).setVisibility(View.GONE);
                if (item.getTitle() == null || item.getOwnerInfoReply() == null || item.getOwnerInfoReply().getName() == null)
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("یکی از پست های شما به اشتراک گذاشته شد");
                else
                    ((TextView) findViewById(R.id.txtInsideEvent)).setText("کاربر " + item.getOwnerInfoReply().getName() + " پست ' " + item.getTitle() + "' را به اشتراک گذاشت");
                ((ImageView) findViewById(R.id.imgType)).setImageResource(R.drawable.ic_fi_rr_share);
                findViewById(R.id.txtEventAction).setVisibility(GONE);
                break;
        }

        // A replier whose profilePic is "-1" gets the admin background; every other row gets the
        // plain card for the current theme.
        if (item.getOwnerInfoReply() != null && item.getOwnerInfoReply().getProfilePic().equals("-1")) {
            findViewById(R.id.relEvent).setBackgroundResource(Setting.isDark() ? R.drawable.shape_admin_dark : R.drawable.shape_admin_light);
        } else
            findViewById(R.id.relEvent).setBackgroundResource(Setting.isDark() ? R.drawable.shape_btn_light_sorme_15 : R.drawable.shape_white_btn_15);
        // Same avatar rule as the post card, applied to the replier: under 5 characters is an
        // avatar number, longer is an image path. Anonymous rows, and rows with no replier, get
        // the detective image.
        if (item.getAnonymous() == 0 && item.getOwnerInfoReply() != null) {
            if (item.getOwnerInfoReply().getProfilePic().length() < 5) {
                for (int i = 0; i < avatar_lists.size(); i++) {
                    if (Integer.parseInt(avatar_lists.get(i).getType()) == Integer.parseInt(item.getOwnerInfoReply().getProfilePic())) {
                        ((ImageView) findViewById(R.id.imgUser)).setImageResource(avatar_lists.get(i).getImage());
                        break;
                    }
                }
            } else {

                setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.imgUser)), "https://media.example" + item.getOwnerInfoReply().getProfilePic() + ".jpg", R.drawable.place_holder_s);

            }
        } else ((ImageView) findViewById(R.id.imgUser)).setImageResource(R.drawable.detective);


    }


    /**
     * Ids for the reply request come from the item: the comment id, the post id (or the id held in
     * forumSingleton when the item's id is 0), and the reply target from get_members. They are
     * written to the fields that sendReply reads.
     */
    private void showBottomSheetReply(Forum_Item item) {
        commentID = item.getIdC();
        idP = item.getIdP() == 0 ? forumSingleton.getGlobal().getIdP() : item.getIdP();
        replyID = item.get_members();

        // A new sheet is made on every call, so opening it twice builds two dialogs.
        bottomSheetDialogReply = new BottomSheetDialog(getContext(), R.style.SheetDialog);
        bottomSheetDialogReply.setContentView(R.layout.reply_bottom_sheet_dialog);
        bottomSheetDialogReply.show();
        InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced open so the user can type at once; sendReply hides it again on
        // success.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        ((EditText) bottomSheetDialogReply.findViewById(R.id.edtCooment)).requestFocus();
        ((TextView) bottomSheetDialogReply.findViewById(R.id.txtReplyPost)).setText("در پاسخ به " + item.getOwnerInfoReply().getName());
        Setting.setTypeFace(((TextView) bottomSheetDialogReply.findViewById(R.id.txtReplyPost)));



        bottomSheetDialogReply.findViewById(R.id.relSendComment).setBackgroundColor(Setting.isDark() ? Color.parseColor("#56628a") : Color.parseColor("#FFFFFF"));
        bottomSheetDialogReply.findViewById(R.id.relReply).setBackgroundColor(Setting.isDark() ? Color.parseColor("#56628a") : Color.parseColor("#FFFFFF"));


        ((TextView) bottomSheetDialogReply.findViewById(R.id.txtReplyPost)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));


        // User properties are loaded into userData before the click, so the name check below can
        // fall back on them.
        new DataBaseAccess().setUserProperties(getContext(), userData);
        bottomSheetDialogReply.findViewById(R.id.btnSend).setOnClickListener(v -> {

            // A reply needs a usable name in local storage or in the stored user data, where empty
            // and the guest label both count as missing. The text must be longer than 2
            // characters: "ab" is refused, "abc" is sent.
            if (setting.isNetworkConnect()) {
                // a usable name is needed either locally or in the stored user data
                if ((mLocalData.getName(getContext()).equals("") || mLocalData.getName(getContext()).equals("کاربر مهمان")) && (userData.getName().equals("کاربر مهمان") || userData.getName().equals(""))) {
                    MainActivity.getGlobal().showSnackBar("warning", "قبل از ازارسال نظر ، اسمت تو پروفایل ثبت کن ", 2500);
                } else {
                    if (((EditText) bottomSheetDialogReply.findViewById(R.id.edtCooment)).getText().toString().length() > 2) {
                        // The input area slides down and is hidden when the animation ends;
                        // sendReply's error path makes it visible again.
                        Animation animation = mAnimation.myTrans_ToBottom(bottomSheetDialogReply.findViewById(R.id.relReply), 0, 500, 1);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                bottomSheetDialogReply.findViewById(R.id.relReply).setVisibility(GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        comment = ((EditText) bottomSheetDialogReply.findViewById(R.id.edtCooment)).getText().toString();
                        // Hashtags must be gathered before sendReply, which sends the allHashTags
                        // field as it stands.
                        getHashTagList(bottomSheetDialogReply);
                        sendReply(bottomSheetDialogReply);

                    } else {
                        MainActivity.getGlobal().showSnackBar("warning", "پیام کوتاه است", 2500);

                    }

                }
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", MainActivity.getGlobal().getResources().getString(R.string.connectionError)));
            }
        });
    }

    /**
     * Public, and works with any sheet holding the same view ids. Online, it shows the progress
     * view, hides and disables the send button, reads the text again and posts "sendReplyV2" with
     * the stored ids, text and hashtags. Offline, only the connection message box shows.
     * SendRequest repeats the whole call with the same sheet.
     */
    public void sendReply(BottomSheetDialog bottomSheetDial) {
        if (setting.isNetworkConnect()) {
            isSending = true;
            bottomSheetDial.findViewById(R.id.mProgressSend).setVisibility(VISIBLE);
            ((mProgress) bottomSheetDial.findViewById(R.id.mProgressSend)).sendReq();

            bottomSheetDial.findViewById(R.id.btnSend).setVisibility(INVISIBLE);
            bottomSheetDial.findViewById(R.id.btnSend).setClickable(false);
            comment = ((EditText) bottomSheetDial.findViewById(R.id.edtCooment)).getText().toString();
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {
                @Override
                public void SendRequest() {
                    sendReply(bottomSheetDial);
                }

                @Override
                public void OnSucceed(DataModelResponse result) {
                    // Any successful round trip closes the sheet. A true success thanks the user;
                    // a false one says the reply waits for approval, so both count as delivered.
                    isSending = false;

                    ((EditText) bottomSheetDial.findViewById(R.id.edtCooment)).clearFocus();
                    InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the edit box's window token before the dialog
                    // is dismissed.
                    imm.hideSoftInputFromWindow(((EditText) bottomSheetDial.findViewById(R.id.edtCooment)).getWindowToken(), 0);
                    bottomSheetDial.dismiss();
                    if (result.isSuccess()) {
                        MainActivity.getGlobal().showSnackBar("accept", "مرسی از نظر قشنگت 😍 ", 1500);
                    } else {
                        MainActivity.getGlobal().showSnackBar("pending", "عزیزم بعد از تایید نظرتو نشون میدیم 😍", 1500);
                    }
                    ((EditText) bottomSheetDial.findViewById(R.id.edtCooment)).getText().clear();


                }

                @Override
                public void OnError(String error, int statusCode) {
                    // On error the sheet stays open: the input area, send button and click are
                    // restored, the progress view is hidden, and the typed text is kept for
                    // another try.
                    isSending = false;
                    bottomSheetDial.findViewById(R.id.relReply).clearAnimation();
                    bottomSheetDial.findViewById(R.id.relReply).setVisibility(VISIBLE);
                    bottomSheetDial.findViewById(R.id.mProgressSend).setVisibility(INVISIBLE);
                    bottomSheetDial.findViewById(R.id.btnSend).setVisibility(VISIBLE);
                    bottomSheetDial.findViewById(R.id.btnSend).setClickable(true);

                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.tryAgainLater), 1500);

                }
            }, "forum", "sendReplyV2", "", new sendReply(idP, commentID, replyID, comment, allHashTags, 0), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", MainActivity.getGlobal().getResources().getString(R.string.connectionError)));
        }
    }

    /**
     * The reply text is copied into the hidden text view, where HashTagHelper marks the tags; '_'
     * is passed as an extra character allowed inside a tag. Each tag is stored with "#" put back
     * in front; for example "hi #baby_food" gives one entry, "#baby_food". The click callback does
     * nothing and long clicks are consumed.
     */
    private void getHashTagList(BottomSheetDialog bottomSheetDial) {
        allHashTags = new ArrayList<>();
        char[] chars = {'_'};
        ((TextView) bottomSheetDial.findViewById(R.id.txtHashTag)).setText(((EditText) bottomSheetDial.findViewById(R.id.edtCooment)).getText().toString());
        mHashTagText = (TextView) bottomSheetDial.findViewById(R.id.txtHashTag);
        mTextHashTagHelper = HashTagHelper.Creator.create(Setting.isDark() ? getResources().getColor(R.color.pink) : getResources().getColor(R.color.purple), hashTag -> {}, chars);
        mHashTagText.setOnLongClickListener(v -> true);
        mTextHashTagHelper.handle(mHashTagText);

        for (int i = 0; i < mTextHashTagHelper.getAllHashTags().size(); i++) {
            allHashTags.add(new keyWord_item("#" + mTextHashTagHelper.getAllHashTags().get(i)));
        }


    }

    /**
     * Binds a post card that hides the name row, avatar and menu, and shows the title row, delete,
     * edit and a review-status style. Fields are stored first for the click handlers. Repost
     * visibility is set three times, and the last setter wins: first VISIBLE, then by isSelf, then
     * by setStatusStyle.
     */
    public void onStartPost(Forum_Item item, int position, String type, _FragForumClasses _fragForumClasses) {
        this.reportType = type;
        this.item = item;
        this.position = position;
        this.fragForumClasses = _fragForumClasses;
        Setting.setTypeFace(((TextView) findViewById(R.id.txtNameComment)));
        Setting.setTypeFace(((TextView) findViewById(R.id.btnSendReply)));
        Setting.setTypeFace(((TextView) findViewById(R.id.txtcComments)));
        Setting.setTypeFace(((TextView) findViewById(R.id.btnAction)));
        Setting.setTypeFace(((TextView) findViewById(R.id.txtViewCount)));


        // The edit icon is tinted white in dark mode and with the colorSorme resource otherwise.
        setting.changeSvgColor(getContext(), ((ImageView) findViewById(R.id.imgEdit)), Setting.isDark() ? R.color.white :R.color.colorSorme);

        findViewById(R.id.btnRepost).setVisibility(VISIBLE);

        findViewById(R.id.imgRepost).setVisibility(View.GONE);


        // Repost clicks go to onClick, which asks for confirmation before sending.
        findViewById(R.id.btnRepost).setOnClickListener(this::onClick);

        ((TextView) findViewById(R.id.txtViewCount)).setText(SplitText.GetOKPrice(String.valueOf(item.getcShow())));

        if (item.getPic().equals("")) {
            findViewById(R.id.cardImage).setVisibility(View.GONE);
        } else {
            findViewById(R.id.cardImage).setVisibility(View.VISIBLE);
            setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.postPicture)), item.getPic(), R.drawable.place_holder_b);

        }


        if (item.getAction() != null && !item.getAction().equals("")) {
            findViewById(R.id.btnAction).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.btnAction)).setText(item.getTxtAction());

        } else {
            findViewById(R.id.btnAction).setVisibility(GONE);
        }

        // Same action routing as onStartAll: "htt" opens in another app, "#" goes to DeepLinks,
        // other values do nothing.
        findViewById(R.id.btnAction).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (item.getAction().startsWith("htt")) {
                Uri uri = Uri.parse(item.getAction());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                MainActivity.getGlobal().startActivity(intent);

            } else if(item.getAction().startsWith("#")) {

                new DeepLinks(item.getAction()).onStart();
            }
        });


        // Same time label rules as the feed card.
        convertTime(item);
        if (item.getPin() == 1) {
            findViewById(R.id.imgPin).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imgPin).setVisibility(View.GONE);
        }
        findViewById(R.id.imgPin).setOnClickListener(v -> {


            mAnimation.PressClick(v);
            MainActivity.getGlobal().showSnackBar("normal", "عزیزم این پست توسط ادمین مادرانه  پین شده 📌",1500);

        });

        // Same margin rule as onStartAll: only row 0 gets a top margin.
        if (position == 0)
            params.setMargins((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));
        else
            params.setMargins((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));

        findViewById(R.id.relPost).setLayoutParams(params);


        if (!item.getOwnerInfo().getFont().equals("")) {
            setting.setCustomFont((TextView) findViewById(R.id.txtInsideComment), item.getOwnerInfo().getFont());
            setting.setCustomFont((TextView) findViewById(R.id.txtNameComment), item.getOwnerInfo().getFont());
        } else {
            setting.setCustomFont((TextView) findViewById(R.id.txtInsideComment), "dana");
            setting.setCustomFont((TextView) findViewById(R.id.txtNameComment), "dana");
        }


        // Like onStartAll, but there is no background-image branch: a non-empty owner background
        // keeps the answered or admin shape set before it.
        if (Setting.isDark()) {
            if (item.getAnswered() == 1) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_answer_dark));
            }
            if (item.isAdmin()) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_admin_dark));
            }
            if (item.getOwnerInfo().getBackground().equals("")) findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_btn_light_sorme_15));


        } else {
            if (item.getAnswered() == 1) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_accepted_light));
            }
            if (item.isAdmin()) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_admin_light));
            }
            if (item.getOwnerInfo().getBackground().equals("")) findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_white_btn_15));

        }

        // The owner is not shown on this card.
        findViewById(R.id.relName).setVisibility(View.GONE);
        findViewById(R.id.imgMenu).setVisibility(View.GONE);
        findViewById(R.id.imgUser).setVisibility(View.GONE);
        findViewById(R.id.linTitles).setVisibility(View.VISIBLE);

        String inside = "<b><big>" + item.getTitle() + "</b></big> :  " + item.getQuestion();
        ((TextView) findViewById(R.id.txtInsideComment)).setText(Html.fromHtml(inside));
        ((TextView) findViewById(R.id.btnSendReply)).setText(SplitText.GetOKPrice(String.valueOf(item.getcLike())));
        ((TextView) findViewById(R.id.txtcComments)).setText(SplitText.GetOKPrice(String.valueOf(item.getcComments())));

        findViewById(R.id.imgDelete).setVisibility(View.VISIBLE);
        // Posts with a poll cannot be edited from here; the edit icon shows only when getPoll() is
        // null.
        findViewById(R.id.imgEdit).setVisibility(item.getPoll() ==null ? View.VISIBLE:View.GONE);
        findViewById(R.id.imgMenu).setVisibility(View.GONE);
        // set clicks
        findViewById(R.id.imgDelete).setOnClickListener(this::onClick);
        findViewById(R.id.imgEdit).setOnClickListener(this::onClick);

        if (item.isSelf()) {
            findViewById(R.id.btnRepost).setVisibility(View.VISIBLE);
        } else
            findViewById(R.id.btnRepost).setVisibility(View.GONE);

        // setItemStyle sets its own backgrounds; setStatusStyle at the end replaces them.
        setItemStyle(item);

        setClicks();


        Setting.setTypeFace(((TextView) findViewById(R.id.txtNameComment)));
        Setting.setTypeFace(((TextView) findViewById(R.id.btnSendReply)));
        Setting.setTypeFace(((TextView) findViewById(R.id.txtcComments)));
        // The category name goes to txtCatPost and is found by id; with no match the view keeps
        // its layout or previous text.
        for (int i = 0; i < nValue.getGlobal().getCat_items().size(); i++) {
            if (item.getCatId() == nValue.getGlobal().getCat_items().get(i).getId()) {
                ((TextView) findViewById(R.id.txtCatPost)).setText(nValue.getGlobal().getCat_items().get(i).getText());
                break;
            }
        }

        // Justification is only available from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((TextView) findViewById(R.id.txtInsideComment)).setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        pollVisibility(item);
        // Runs last so the status colors and repost visibility win over everything set above.
        setStatusStyle(item.getStatus(), findViewById(R.id.relPost));

    }

    /**
     * Stores only the position and the list fragment; no view is filled from the SearchUsers
     * argument.
     */
    public void onStartUserSearch(SearchUsers searchUsers,int position,_FragForumClasses fragForumClasses){
        this.position = position;
        this.fragForumClasses = fragForumClasses;

    }

    /**
     * A poll shows only with a poll object and non-empty poll text. Old poll views are removed
     * before the new RelPostPoll is added, and also when hiding, so a rebound row never keeps
     * another post's poll.
     */
    private void pollVisibility(Forum_Item item) {
        if (item.getPoll() != null && (item.getPoll_text() != null && !item.getPoll_text().equals(""))) {
            findViewById(R.id.pollRel).setVisibility(VISIBLE);
            findViewById(R.id.imgSplitt).setVisibility(VISIBLE);
            ((RelativeLayout) findViewById(R.id.pollRel)).removeAllViews();
            ((RelativeLayout) findViewById(R.id.pollRel)).addView(new RelPostPoll(getContext(),item,null));
        } else {
            ((RelativeLayout) findViewById(R.id.pollRel)).removeAllViews();

            findViewById(R.id.pollRel).setVisibility(GONE);
            findViewById(R.id.imgSplitt).setVisibility(GONE);



        }
    }

    /**
     * Three cases: -1 is rejected (red splitter and label, repost hidden), 0 is pending (splitter
     * hidden, blue label, repost hidden), and any other value, 1 or -2 for example, is approved
     * (green splitter and label, repost shown). The approved case shows repost even when
     * onStartPost had hidden it for another user's post.
     */
    private void setStatusStyle(int status, View relPost) {
        if (status == -1) {
            findViewById(R.id.imgSpliterPost).setVisibility(VISIBLE);
            findViewById(R.id.btnRepost).setVisibility(GONE);

            relPost.setBackgroundResource(Setting.isDark() ? R.drawable.shape_ignored_dark : R.drawable.shape_ignored);
            ((TextView) findViewById(R.id.txtStatusTitle)).setTextColor(Color.parseColor("#f60057"));
            ((TextView) findViewById(R.id.txtStatusTitle)).setText("تایید نشد");

            // The same red is passed for all three gradient colors, so the strip is a single
            // color; the two _5sdp values round two of its corners.
            findViewById(R.id.imgSpliterPost).setBackground(setting.setBackGradiantWithRadiuse(Color.parseColor("#f60057"), Color.parseColor("#f60057"), Color.parseColor("#f60057"), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        } else if (status == 0) {
            findViewById(R.id.btnRepost).setVisibility(GONE);

            findViewById(R.id.imgSpliterPost).setVisibility(GONE);
            relPost.setBackgroundResource(Setting.isDark() ? R.drawable.shape_pending_dark : R.drawable.shape_pending);
            ((TextView) findViewById(R.id.txtStatusTitle)).setTextColor(Color.parseColor("#0671f2"));
            ((TextView) findViewById(R.id.txtStatusTitle)).setText("در انتظار تایید");

        } else {
            findViewById(R.id.imgSpliterPost).setVisibility(VISIBLE);
            findViewById(R.id.btnRepost).setVisibility(VISIBLE);

            findViewById(R.id.imgSpliterPost).setBackground(setting.setBackGradiantWithRadiuse(Color.parseColor("#3dccb4"), Color.parseColor("#3dccb4"), Color.parseColor("#3dccb4"), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
            relPost.setBackgroundResource(Setting.isDark() ? R.drawable.shape_accepted_dark : R.drawable.shape_accepted_light);
            ((TextView) findViewById(R.id.txtStatusTitle)).setTextColor(Color.parseColor("#17bd79"));
            ((TextView) findViewById(R.id.txtStatusTitle)).setText("تایید شد");
        }
    }

    /**
     * On success the shared forum list and its counter are reset, then the list fragment is asked
     * to load its current page position again. fragForumClasses must be set, which onStartAll and
     * onStartPost do. SendRequest repeats the request with the same id.
     */
    public void deletePost(int idP) {
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                deletePost(idP);

            }

            @Override
            public void OnSucceed(globalResult result) {
                if (result.isSuccess()) {
                    // The counter is reset before the list is cleared and reloaded, so the new
                    // request starts from the beginning.
                    forumSingleton.getGlobal().setCounter(0);
                    forumSingleton.getGlobal().getList().clear();
                    fragForumClasses.setRequest(forumSingleton.getGlobal().getvPosition(),false);

                    MainActivity.getGlobal().showSnackBar("accept", "عزیزم پستت با موفقیت پاک شد 🗑", 2000);
                } else {
                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error2), 2000);

                }
            }

            @Override
            public void OnError(String error, int statusCode) {
                MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error1), 1500);


            }
        }, "forum", "delPost", "", new reqPost(idP), globalResult.class);
    }

    /**
     * A false success is shown as already reposted rather than as an error; transport errors get
     * the try-again message.
     */
    public void repost(int idP) {
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                repost(idP);
            }

            @Override
            public void OnSucceed(globalResult result) {
                if (result.isSuccess()) {
                    MainActivity.getGlobal().showSnackBar("accept", "عزیزم پستت با موفقیت بازانتشار شد", 2000);
                } else {
                    MainActivity.getGlobal().showSnackBar("warning", "عزیزم پستت قبلا بازانتشار شده", 2000);

                }
            }

            @Override
            public void OnError(String error, int statusCode) {
                MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد. دوباره امتحان کن ", 1500);

            }
        }, "forum", "rePost", "", new reqPost(idP), globalResult.class);
    }

    /**
     * Icons follow the item's like and comment flags. Admin posts get a purple splitter and other
     * posts hide it, then answered posts take the green splitter. The background order ends with
     * admin: dark mode also counts getIsAdminOffline() == 1 as admin, while light mode checks only
     * isAdmin().
     */
    private void setItemStyle(Forum_Item item) {
        if (item.isSetLike())
            ((ImageView) findViewById(R.id.imgLike)).setImageResource(R.drawable.ic_liked);
        else {
            ((ImageView) findViewById(R.id.imgLike)).setImageResource(R.drawable.ic_fi_rr_heart);

        }

        if (item.isSetComment()) {
            ((ImageView) findViewById(R.id.imgComment)).setImageResource(R.drawable.ic_commented);

        } else {
            ((ImageView) findViewById(R.id.imgComment)).setImageResource(R.drawable.ic_fi_rr_comment);

        }

        if (item.isAdmin()) {
            findViewById(R.id.imgSpliterPost).setBackground(setting.setBackGradiantWithRadiuse(Color.parseColor("#a88fff"), Color.parseColor("#a88fff"), Color.parseColor("#a88fff"), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

            findViewById(R.id.imgSpliterPost).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.imgSpliterPost).setVisibility(GONE);

        }




        if (Setting.isDark()){
            if (item.getAnswered() == 1) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_answer_dark));
                findViewById(R.id.imgSpliterPost).setBackground(setting.setBackGradiantWithRadiuse(Color.parseColor("#3dccb4"), Color.parseColor("#3dccb4"), Color.parseColor("#3dccb4"), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
                findViewById(R.id.imgSpliterPost).setVisibility(VISIBLE);
            }
            // The plain card shape is used only when the post is neither admin nor answered, so
            // the answered shape set just above is kept.
            if (!item.isAdmin() && item.getAnswered() != 1) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_btn_light_sorme_15));
            }
            if (item.isAdmin() || item.getIsAdminOffline()==1) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_admin_dark));
            }
        }else {
            if (item.getAnswered() == 1) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_accepted_light));
                findViewById(R.id.imgSpliterPost).setBackground(setting.setBackGradiantWithRadiuse(Color.parseColor("#3dccb4"), Color.parseColor("#3dccb4"), Color.parseColor("#3dccb4"), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
            }
            // Light mode sets the green splitter for answered posts but leaves the visibility set
            // above.
            if (!item.isAdmin()&&item.getAnswered() != 1) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_white_btn_15));
            }
            if (item.isAdmin()) {
                findViewById(R.id.relPost).setBackground(getResources().getDrawable(R.drawable.shape_admin_light));
            }
        }





    }

    /**
     * Date part of the timestamp, shown as is for posts from other days.
     */
    String dateFromServer;
    /**
     * Read from relPost in the constructor and shared by all bind methods.
     */
    RelativeLayout.LayoutParams params;

    /**
     * The timestamp must hold a date and a time separated by a space; the date splits on "٫" into
     * year, month and day, and the time on ":" into hour and minute. Missing parts throw
     * ArrayIndexOutOfBoundsException, and non-numeric hours or minutes throw
     * NumberFormatException.
     */
    private void convertTime(Forum_Item item) {
        String[] DateWithTime = item.getTimestamp().split(" ");
        dateFromServer = DateWithTime[0];

        String[] Date = DateWithTime[0].split("٫");
        yearServer = Date[0];
        monthServer = Date[1];
        dayServer = Date[2];

        DateManager dateManager = new DateManager();
        // Today's date comes from DateManager as a "/" separated string and is split the same way.
        currentDate = String.valueOf(dateManager.getTodayDate(false, false,"12"));

        String[] DateTime = currentDate.split("/");
        year = DateTime[0];
        month = DateTime[1];
        day = DateTime[2];

        // Both dates are joined without separators before comparing, so they must use the same
        // digits and padding; a month of "5" on one side and "05" on the other never matches.
        getCurrentTimeServer = yearServer + monthServer + dayServer;
        getCurrentDate = year + month + day;


        String[] TimeDate = DateWithTime[1].split(":");

        // On the same day with the same hour, or less than an hour apart across one hour change,
        // a difference of 0 to 3 minutes shows the "moments ago" text and otherwise "N minutes".
        // With a larger hour difference, 1 to 3 hours shows "N hours"
        // and otherwise the posted clock time. For example, posted at 14:20 it reads 5 minutes at
        // 14:25, 2 hours at 16:05, and "14 : 20" at 18:00. Other days show the date as received.
        if (getCurrentTimeServer.equals(getCurrentDate)) {
            String[] timeServer = DateWithTime[1].split(":");
            // Hour and minute come from the device clock in its default time zone.
            int currentTime = getCurrentHour();
            int timeFromServer = Integer.parseInt(timeServer[0]);
            // The minute difference counts a one-hour change as 60 minutes. A device clock behind
            // the server gives a negative number: for minutes it is shown as is, and for hours it
            // falls through to the clock time.
            currentTime = currentTime - timeFromServer;
            // The minute form is used when the hours are equal, or when they differ by one and the
            // current minute is less than the posted minute, which makes the gap under an hour.
            if (currentTime == 0 || (currentTime == 1 && getCurrentMin() < Integer.parseInt(timeServer[1]))) {
                currentTime = currentTime * 60 + getCurrentMin();
                timeFromServer = Integer.parseInt(timeServer[1]);
                currentTime = currentTime - timeFromServer;

                if (currentTime >= 0 && currentTime <= 3) {
                    ((TextView) findViewById(R.id.txtTimeComment)).setText("لحظاتی پیش");
                } else ((TextView) findViewById(R.id.txtTimeComment)).setText(currentTime + " دقیقه قبل ");
            } else {
                // Here the value is the whole-hour difference; 0 cannot reach this branch, so 1 to
                // 3 hours shows as hours.
                if (currentTime >= 0 && currentTime <= 3) {
                    ((TextView) findViewById(R.id.txtTimeComment)).setText(currentTime + " ساعت قبل ");
                } else
                    ((TextView) findViewById(R.id.txtTimeComment)).setText(TimeDate[0] + " : " + TimeDate[1]);
            }
        } else {

            ((TextView) findViewById(R.id.txtTimeComment)).setText(dateFromServer);

        }
    }

    /**
     * Every click plays the press animation first. A post tap is refused while the status is 0 or
     * -1, opens the post for 1 or -2, and does nothing for other values. Repost and delete ask for
     * confirmation, the menu opens the bookmark and report sheet, and edit opens the post editor.
     */
    @Override
    public void onClick(View view) {
        mAnimation.PressClick(view);

        switch (view.getId()) {
            case R.id.relPost:
            case R.id.itemPost:
                if (item.getStatus() == 0 || item.getStatus() == -1) {
                    MainActivity.getGlobal().showSnackBar("reject", "عزیزم تا پستت تایید نشه نمیتونی واردش بشی", 3000);
                } else if (item.getStatus() == -2 || item.getStatus() == 1) {


                    // Comment paging in forumSingleton is reset even when the device is offline
                    // and the post does not open.
                    forumSingleton.getGlobal().setCommentPos(0);
                    forumSingleton.getGlobal().setCommentCounter(0);
                    if (!forumSingleton.getGlobal().getCommentList().isEmpty())
                        forumSingleton.getGlobal().getCommentList().clear();

                    if (setting.isNetworkConnect()) {
                        // The position and item are put in forumSingleton before FragPost starts,
                        // and the list is stopped through onStopRV if a list fragment was given.
                        forumSingleton.getGlobal().setPostPos(position);
                        forumSingleton.getGlobal().setForumItem(item);
                        if (fragForumClasses != null) fragForumClasses.onStopRV();
                        MainActivity.getGlobal().FinishFragStartFrag(FragPost.getInstance(position,false,item,isFromCategory));

                    } else
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", MainActivity.getGlobal().getResources().getString(R.string.connectionError)));


                }

                break;

            case R.id.btnRepost:
            case R.id.imgRepost:

                mAnimation.PressClick(view);
                // Accepting hides the box and sends the repost for the bound item's id; declining
                // only hides the box.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true, "", "عزیزم اگر میخوای که پستت مجددا در تالار گفتگو منتشر بشه و کاربرها ببیننش، روی دکمه ی ' تایید ' کلیک کن  ", "تایید ", "نه", (View v) -> {
                    mAnimation.PressClick(v);
                    MainActivity.getGlobal().HideMessageBox();
                    repost(item.getIdP());
                }, (View v) -> {
                    mAnimation.PressClick(v);
                    MainActivity.getGlobal().HideMessageBox();

                }, "#FDAE50", R.drawable.yellow_alert));


                break;
            case R.id.imgDelete:

                // The post is deleted only after the user accepts.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true, "", "عزیزم مطمئنی میخوای پستت رو پاک کنی؟ 🗑 ", "آره", "نه", (View v) -> {
                    mAnimation.PressClick(v);
                    MainActivity.getGlobal().HideMessageBox();
                    deletePost(item.getIdP());
                }, (View v) -> {
                    mAnimation.PressClick(v);
                    MainActivity.getGlobal().HideMessageBox();

                }, "#FDAE50", R.drawable.yellow_alert));

                break;
            case R.id.imgMenu:
                // Opens the bookmark and report sheet for the bound item.
                showBottomSheetDialog(item);
                break;

            case R.id.imgEdit:
                // Opens the editor in edit mode with the current page position, title, question
                // and post id.
                MainActivity.getGlobal().FinishFragStartFrag(FragSendPost.getInstance(forumSingleton.getGlobal().getvPosition(),item.getTitle(), item.getQuestion(), item.getIdP(), true));

                break;
        }
    }

    /**
     * Builds the menu sheet. On the user's own post the report slot is relabelled as delete and
     * isDelete is set; on other posts it reads as a report. The bookmark icon and the isBookmark
     * field are set from the item each time the sheet opens.
     */
    private void showBottomSheetDialog(Forum_Item item) {
        bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.SheetDialog);
        bottomSheetDialog.setContentView(R.layout.share_bottom_sheet_dialog);
        bottomSheetDialog.show();
        View btnReportPost = bottomSheetDialog.findViewById(R.id.relReportPost);
        View btnSaveBookMark = bottomSheetDialog.findViewById(R.id.relReportBookMark);
        if (item.isSelf()) {
            setting.changeSvgColor(getContext(), (ImageView) bottomSheetDialog.findViewById(R.id.imgReport), R.color.gandomYellow);
            ((ImageView) bottomSheetDialog.findViewById(R.id.imgReport)).setImageResource(R.drawable.ic_deletee);
            ((TextView) bottomSheetDialog.findViewById(R.id.txtReport)).setText("حذف پست");
            isDelete = true;

        } else {
            ((ImageView) bottomSheetDialog.findViewById(R.id.imgReport)).setImageResource(R.drawable.shield_exclamation);
            ((TextView) bottomSheetDialog.findViewById(R.id.txtReport)).setText("گزارش پست نامربوط");
            isDelete = false;

        }

        // sendBookmarkLike flips this copy, so it has to match the item when the sheet opens.
        this.isBookmark = item.isBookmark();

        if (!item.isBookmark()) {
            ((ImageView) bottomSheetDialog.findViewById(R.id.imgBookmark)).setImageResource(R.drawable.ic_redd_bookmark);
        } else {
            ((ImageView) bottomSheetDialog.findViewById(R.id.imgBookmark)).setImageResource(R.drawable.ic_bookmarked);
            setting.changeSvgColor(getContext(), (ImageView) bottomSheetDialog.findViewById(R.id.imgBookmark), R.color.redNew);
        }


        // The report slot gets a yellow outline and the bookmark slot a red one, both with _10sdp
        // corners.
        btnReportPost.setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#fdf2d1"), Color.parseColor("#f39c12"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        btnSaveBookMark.setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#26e74c3c"), Color.parseColor("#e74c3c"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        bottomSheetDialog.show();
        // Each tap sends a bookmark request; sendBookmarkLike disables this slot until the
        // response arrives.
        btnSaveBookMark.setOnClickListener(v -> {
            mAnimation.PressClick(v);
            Metrix.newEvent("llcur");

            sendBookmarkLike("setBookmark");

        });
        // The sheet closes first. With no report reasons cached in nValue they are fetched and the
        // report dialog opens once they arrive; otherwise it opens at once.
        btnReportPost.setOnClickListener(v -> {
            Metrix.newEvent("byhwo");

            bottomSheetDialog.dismiss();
            if (nValue.getGlobal().getReportItemList().size() == 0)
                getReportList(this.item);
            else MainActivity.getGlobal().showReport(this.item, "post", "forum");


        });


    }


    /**
     * Hour of day from 0 to 23.
     */
    private int getCurrentHour() {
        Calendar currentHour = Calendar.getInstance();
        return currentHour.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Minute from 0 to 59, read from a new Calendar each call.
     */
    private int getCurrentMin() {
        Calendar currentMin = Calendar.getInstance();
        return currentMin.get(Calendar.MINUTE);
    }



    /**
     * The three views are in the post layouts, so this is only for post cards.
     */
    private void setClicks() {
        findViewById(R.id.imgMenu).setOnClickListener(this::onClick);
        findViewById(R.id.relPost).setOnClickListener(this::onClick);
        findViewById(R.id.itemPost).setOnClickListener(this::onClick);
    }

    /**
     * Appends and never clears.
     */
    private void setViewList() {
        viewList.add(findViewById(R.id.txtNameComment));
        viewList.add(findViewById(R.id.txtInsideComment));
        viewList.add(findViewById(R.id.txtTimeComment));
    }

    /**
     * Fetches the report reasons, caches them in nValue so later menu taps skip the request, then
     * opens the report dialog for the given item. Offline or on error, only an error snackbar
     * shows. SendRequest does nothing here.
     */
    private void getReportList(Forum_Item result) {
        if (setting.isNetworkConnect()) {
            Presenter.get_global().GetAction(new IView<ReportResult>() {
                @Override
                public void SendRequest() {
                }

                @Override
                public void OnSucceed(ReportResult result2) {
                    //Set List in Singleton
                    nValue.getGlobal().setReportItemList(result2.getList());
                    //Start ShowReport Dialog
                    MainActivity.getGlobal().showReport(result, "post", "forum");
                }

                @Override
                public void OnError(String error, int statusCode) {
                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error2), 1500);

                }
            }, "forum", "getReportReason", "", ReportResult.class);
        } else {
            MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error2), 1500);
        }
    }

    public void onStartTapSell() {

    }
}
