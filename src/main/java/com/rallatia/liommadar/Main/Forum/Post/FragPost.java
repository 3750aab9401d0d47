/*
 * Shows one forum post and runs everything done on it. onCreateMyView reads the bundle, publishes
 * the post to forumSingleton, fills and styles the card, wires the clicks, draws the counters and
 * then loads the first page of comments. Scrolling to the bottom pages further comments into the
 * same shared list. A sent comment or reply reloads that list from page 0, and a delete removes
 * one entry at the index a row stored in forumSingleton.deletePos. Back clears the shared comment
 * state and rebuilds either the category screen or FragForum at the page and row the post came
 * from.
 */
package com.rallatia.liommadar.Main.Forum.Post;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Forum.Category.FragCatergoy;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.UserDataSingleton;
import com.rallatia.liommadar.Main.Forum.UserPost.UserDataModel;
import com.rallatia.liommadar.Main.Forum.Views.RelPostPoll;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.SplitText;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.Forum.reqCDel;
import com.rallatia.liommadar._Core.requset.Forum.reqPost;
import com.rallatia.liommadar._Core.requset.Forum.reqRDel;
import com.rallatia.liommadar._Core.requset.Forum.sendComment;
import com.rallatia.liommadar._Core.requset.Forum.sendReply;
import com.rallatia.liommadar._Core.requset.keyWord_item;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._OfflineData.OffLineData;
import com.volokh.danylo.hashtaghelper.HashTagHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One forum post with its comments. The comments are paged from the server into
 * forumSingleton.commentList and shown through AdapterComment; every row binds itself back to this
 * screen (Rel_Item_CR.setData), opens the reply bar here and calls the delete methods here. The
 * post itself can be liked, bookmarked, shared, and its poll voted on.
 */
public class FragPost extends CustomFragment {
    /**
     * Bundle keys written by getInstance and read back in onCreateMyView; the post itself travels
     * as a Serializable under FORUM_ITEM.
     */
    public static String POSITION = "position";
    public static String ISBACK = "isBack";
    public static String FORUM_ITEM = "forum_item";
    public static String ISFROMCATEGORY = "isFromCategory";

    /**
     * Whether the post was opened from a category list, so back returns there. Static because the
     * rows pass it on to the profile dialog.
     */
    public static boolean isFromCategory;
    /**
     * isReply: the next send is a reply (set by a row). isShowReply: the reply bar is open.
     * isFromComment: the reply was started from a comment row. isUser: the viewer owns the post
     * (may pick the best answer and delete replies). isMore: the next load asks for a further page.
     */
    public boolean isReply, isShowReply, isFromComment, isUser, isMore, isBack;
    /**
     * commentID is the comment a reply goes under, replyID the user it answers. position is the
     * post's row in the list it was opened from.
     */
    public int commentID, replyID, position;
    public String nameLenght = "";
    public List<Forum_Item> repliesList = new ArrayList<>();
    /**
     * Taken from UserDataSingleton on create and cleared in mBackPressed, so the member data it
     * holds is dropped when the post is left.
     */
    public List<UserDataModel> userDModel;
    /**
     * The open post from the bundle, also set on forumSingleton; the like, bookmark and comment
     * counters are written back into this object as they change.
     */
    public Forum_Item result;
    /**
     * Replaced in onCreateMyView by OffLineData().ForumAvatars(); matched by type against short
     * profile-picture values here and handed to each AdapterComment.
     */
    public List<avatar_list> avatar_lists = new ArrayList<>();
    /**
     * Recreated on every first-page load; getCommentListMore only notifies it of the appended
     * range and deleteComment of a full change.
     */
    AdapterComment adapterComment;
    /**
     * Handed in by a row through setAdapterReply; only deletReply uses it, and only when it is not
     * null.
     */
    AdapterReply adapterReply;
    int rvPosition = 0;
    /**
     * Index of the last comment before a further page is appended; the insert notice starts one
     * past it. Example: 20 comments give lastPos 19, and a page of 10 is announced as rows 20 to
     * 29.
     */
    int lastPos;
    /**
     * The scroll listener loads more only while isFinish and isLoading are both false; isFinish is
     * set by an empty page and cleared by every first-page load.
     */
    boolean isFinish, isLoading, isLike, isBookmark;
    /**
     * Local counters seeded from the post on create; updateUI draws them, and the like, comment
     * and delete callbacks move them.
     */
    int LikeCount, CommentCount;
    /**
     * The text captured in onSend; getHashTagList and both request bodies read it, so a retry
     * sends the same text even after the field was cleared.
     */
    String comment;
    /**
     * Rebuilt on every send from the typed text and sent with the comment or reply.
     */
    List<keyWord_item> allHashTags = new ArrayList<>();
    Setting setting = new Setting();
    /**
     * Filled from the local database in onSend before the name check.
     */
    UserData userData = new UserData();

    @Override
    public int layout() {
        return R.layout.frag_post;
    }

    /**
     * position is the post's row in the list it came from (for the way back), isBack marks a return
     * to the post (from a profile or a deep link), item is the post itself.
     */
    public static FragPost getInstance(int position, boolean isBack, Forum_Item item, boolean isFromCategory) {
        FragPost fragPost = new FragPost();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        bundle.putBoolean(ISBACK, isBack);
        // Forum_Item is stored with putSerializable, so onCreateMyView casts it back from
        // getObjectBundle.
        bundle.putSerializable(FORUM_ITEM, item);
        bundle.putBoolean(ISFROMCATEGORY, isFromCategory);
        fragPost.setArguments(bundle);
        return fragPost;
    }

    public void setRvPosition(int rvPosition) {
        this.rvPosition = rvPosition;
    }

    /**
     * Lets an adapter register itself, so paging and deletes act on the adapter currently shown.
     */
    public void setAdapterComment(AdapterComment adapterComment) {
        this.adapterComment = adapterComment;
    }

    public void setAdapterReply(AdapterReply adapterReply) {
        this.adapterReply = adapterReply;
    }

    @Override
    public void onCreateMyView() {
        // A -1 from getIntBundle is treated as row 0.
        position = getIntBundle(POSITION) == -1 ? 0 : getIntBundle(POSITION);
        isBack = getBooleanBundle(ISBACK);
        // Static, so every opened post overwrites it; the rows read it from here when they open
        // the profile dialog.
        isFromCategory = getBooleanBundle(ISFROMCATEGORY);
        result = (Forum_Item) getObjectBundle(FORUM_ITEM);
        userDModel = UserDataSingleton.getGlobal().getUserDataModels();
        avatar_lists = new OffLineData().ForumAvatars();
        // Like, bookmark and counters are copied out of the post so that later toggles change
        // local state and write it back only on success.
        isUser = result.isSelf();
        isLike = result.isSetLike();
        isBookmark = result.isBookmark();
        LikeCount = result.getcLike();
        CommentCount = result.getcComments();

        // The rows and the profile screens read the open post from the singleton.
        forumSingleton.getGlobal().setIdP(result.getIdP());
        forumSingleton.getGlobal().setForumItem(result);
        // Per-post flags on the singleton start over here, before any comment row binds.
        forumSingleton.getGlobal().setCanSendComment(true);
        forumSingleton.getGlobal().setcReply(0);

        // The post screen runs without the main header and footer.
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        MainActivity.getGlobal().blcokCharacter((EditText) parent.findViewById(R.id.edtCooment));
        // setPost runs before setClicks, which reads the anonymous flag, and updateUI after the
        // counters were seeded; the comment request goes last.
        setStyle();
        setPost();
        setClicks();
        updateUI();
        getCommentList(result.getIdP());
    }

    /**
     * Each colour is picked by Setting.isDark(); the back and send icons are tinted by the stored
     * dark-theme status instead.
     */
    private void setStyle() {
        parent.findViewById(R.id.relPost).setBackgroundResource(Setting.isDark() ? R.drawable.shape_btn_light_sorme_15 : R.drawable.shape_white_btn_15);
        parent.findViewById(R.id.relSendComment).setBackgroundColor(Color.parseColor(Setting.isDark() ? "#56628a" : "#ffffff"));
        parent.findViewById(R.id.relReply).setBackgroundColor(Color.parseColor(Setting.isDark() ? "#56628a" : "#ffffff"));
        ((TextView) parent.findViewById(R.id.txtNameComment)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtYou)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtTimeComment)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtInsideComment)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtCatComment)).setTextColor(Color.parseColor(Setting.isDark() ? "#c0eaff" : "#8b80ff"));
        ((TextView) parent.findViewById(R.id.txtReplyPost)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtInfo)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtNameComment));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtReplyPost));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtInfo));
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnSend), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
    }

    /**
     * Fills the post card: author (or the anonymous name and picture), time, category, title and
     * text, picture, counters and the poll.
     */
    private void setPost() {
        // For the viewer's own post the name comes from local data and the extra label is shown;
        // otherwise from the owner info.
        if (result.isSelf()) {
            ((TextView) parent.findViewById(R.id.txtNameComment)).setText(mLocalData.getName(getContext()));
            parent.findViewById(R.id.txtYou).setVisibility(View.VISIBLE);
        } else {
            ((TextView) parent.findViewById(R.id.txtNameComment)).setText(result.getOwnerInfo().getName());
            parent.findViewById(R.id.txtYou).setVisibility(View.GONE);
        }
        // getFont() is compared with equals, so it must not be null; an empty value falls back to
        // the "dana" font for both the text and the name.
        if (!result.getOwnerInfo().getFont().equals("")) {
            setting.setCustomFont((TextView) parent.findViewById(R.id.txtInsideComment), result.getOwnerInfo().getFont());
            setting.setCustomFont((TextView) parent.findViewById(R.id.txtNameComment), result.getOwnerInfo().getFont());
        } else {
            setting.setCustomFont((TextView) parent.findViewById(R.id.txtInsideComment), "dana");
            setting.setCustomFont((TextView) parent.findViewById(R.id.txtNameComment), "dana");
        }
        ((TextView) parent.findViewById(R.id.txtTimeComment)).setText(result.getTimestamp());
        ((TextView) parent.findViewById(R.id.txtCatComment)).setText(result.getCat());
        // The category text from the server is shown first and replaced by the first catalog entry
        // with the same id; with no match the server text stays.
        for (int i = 0; i < nValue.getGlobal().getCat_items().size(); i++) {
            if (result.getCatId() == nValue.getGlobal().getCat_items().get(i).getId()) {
                ((TextView) parent.findViewById(R.id.txtCatComment)).setText(nValue.getGlobal().getCat_items().get(i).getText());
                break;
            }
        }
        // Title in bold and big, then the question, rendered through Html.fromHtml, so markup
        // inside either field is rendered as well.
        String inside = "<b><big>" + result.getTitle() + "</b></big> :  " + result.getQuestion();
        ((TextView) parent.findViewById(R.id.txtInsideComment)).setText(Html.fromHtml(inside));
        ((TextView) parent.findViewById(R.id.txtViewCount)).setText(SplitText.GetOKPrice(String.valueOf(result.getcShow())));

        // The picture card is hidden when the picture is null or empty.
        if (result.getPic() == null || result.getPic().equals("")) {
            parent.findViewById(R.id.cardImage).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.cardImage).setVisibility(View.VISIBLE);
            Setting.LoadImageWhitoutSize(getContext(), parent.findViewById(R.id.postPicture), result.getPic(), R.drawable.place_holder_b);
        }

        // Anonymous value 0 shows the real author; any other value shows the fixed picture and
        // name and no new-user tag.
        if (result.getAnonymous() == 0) {
            // Same avatar rule as the list rows: fewer than 5 characters is a built-in avatar
            // number, anything longer a picture path on the media host.
            if (result.getOwnerInfo().getProfilePic().length() < 5) {
                for (int i = 0; i < avatar_lists.size(); i++) {
                    // Both sides are parsed as integers; the loop stops at the first avatar whose
                    // type matches, and with no match the image stays as the layout set it.
                    if (Integer.parseInt(avatar_lists.get(i).getType()) == Integer.parseInt(result.getOwnerInfo().getProfilePic())) {
                        ((ImageView) parent.findViewById(R.id.imgUser)).setImageResource(avatar_lists.get(i).getImage());
                        break;
                    }
                }
            } else {
                // A value of five or more characters is put between a fixed host prefix and a
                // ".jpg" suffix and loaded with a small placeholder.
                Setting.LoadImageWhitoutSize(getContext(), parent.findViewById(R.id.imgUser), "https://media.example" + result.getOwnerInfo().getProfilePic() + ".jpg", R.drawable.place_holder_s);
            }
            // The overall badge and the new-user tag are only set for non-anonymous posts; the tag
            // is shown when nValue judges the registration date new.
            nValue.getGlobal().setOverallProfile(result.getOwnerInfo().getOverall(), (ImageView) parent.findViewById(R.id.overallPic), setting);
            parent.findViewById(R.id.newTag).setVisibility(nValue.getGlobal().isNewUser(result.getOwnerInfo().getRegDate()) ? View.VISIBLE : View.GONE);
        } else {
            ((ImageView) parent.findViewById(R.id.imgUser)).setImageResource(R.drawable.detective);
            ((TextView) parent.findViewById(R.id.txtNameComment)).setText("کاربر ناشناس");
            // Only the new-user tag is hidden here; the overall badge is left as the layout has
            // it.
            parent.findViewById(R.id.newTag).setVisibility(View.GONE);
        }

        ((RelativeLayout) parent.findViewById(R.id.pollRel)).removeAllViews();
        // removeAllViews first keeps at most one RelPostPoll in the frame; the poll is shown only
        // when both the poll and a non-empty poll text exist.
        if (result.getPoll() != null && result.getPoll_text() != null && !result.getPoll_text().equals("")) {
            parent.findViewById(R.id.pollRel).setVisibility(View.VISIBLE);
            ((RelativeLayout) parent.findViewById(R.id.pollRel)).addView(new RelPostPoll(getContext(), result, this));
        } else {
            parent.findViewById(R.id.pollRel).setVisibility(View.GONE);
        }
    }

    private void setClicks() {
        // Routed through mBackPressed, so an open reply bar is closed before the screen is left.
        parent.findViewById(R.id.imgBack).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();
        });
        // The author's card opens once the press animation ends; anonymous posts have none.
        if (result.getAnonymous() == 0 && !nValue.getGlobal().isInLift()) {
            // The same listener class serves the picture and the name; neither is clickable while
            // nValue reports isInLift.
            parent.findViewById(R.id.imgUser).setOnClickListener(v -> mAnimation.PressClick(v).setAnimationListener(new ProfileDialogAnimationListener(this)));
            parent.findViewById(R.id.txtNameComment).setOnClickListener(v -> mAnimation.PressClick(v).setAnimationListener(new ProfileDialogAnimationListener(this)));
        }
        // The like button sends the unlike action when the post is liked and the like action
        // otherwise; the count changes only when the server answers.
        parent.findViewById(R.id.btnLike).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            sendBookmarkLike(isLike ? "sendLikeM" : "sendLikeP");
        });
        parent.findViewById(R.id.imgBookMark).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            sendBookmarkLike("setBookmark");
        });
        // Shares the title and the question joined by a newline, together with the fixed share
        // picture.
        parent.findViewById(R.id.imgShare).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().share(R.drawable.share_pic, result.getTitle() + "\n" + result.getQuestion());
        });
        // Closes the reply bar without sending.
        parent.findViewById(R.id.icClose).setOnClickListener(v -> hideReply());
        parent.findViewById(R.id.btnSend).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            onSend();
        });
        // Reaching the end of the page asks for the next page of comments.
        ((NestedScrollView) parent.findViewById(R.id.nestedScrollView)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, x, y, oldX, oldY) -> {
            // Fires only at the very bottom (cannot scroll further down), while not finished or
            // loading and with at least one comment; isMore makes the next call advance the page
            // counter.
            if (!view.canScrollVertically(1) && !isFinish && !isLoading && forumSingleton.getGlobal().getCommentList().size() > 0) {
                isMore = true;
                getCommentListMore(result.getIdP());
            }
        });
    }

    /**
     * A reply goes out while the reply bar is open, otherwise a comment on the post. A name must be
     * set (locally or in the stored profile) and the text must be longer than two characters.
     */
    private void onSend() {
        // The network check comes first, so offline nothing else is checked or sent.
        if (!setting.isNetworkConnect()) {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", MainActivity.getGlobal().getResources().getString(R.string.connectionError)));
            return;
        }
        // userData is refreshed from the database so the stored profile name can stand in for a
        // missing local name.
        new DataBaseAccess().setUserProperties(getContext(), userData);
        // Sending is blocked only when both names fail: the local name empty or the fixed default,
        // and the stored name null, the default or empty. One usable name is enough.
        if ((mLocalData.getName(getContext()).equals("") || mLocalData.getName(getContext()).equals("کاربر مهمان")) && (userData.getName() == null || userData.getName().equals("کاربر مهمان") || userData.getName().equals(""))) {
            MainActivity.getGlobal().showSnackBar("warning", "قبل از ازارسال نظر ، اسمت تو پروفایل ثبت کن ", 2500);
            return;
        }
        // The raw length counts, spaces included: two characters are rejected, three pass.
        if (((EditText) parent.findViewById(R.id.edtCooment)).getText().toString().length() <= 2) {
            MainActivity.getGlobal().showSnackBar("warning", "پیام کوتاه است", 2500);
            return;
        }
        // The text is captured before getHashTagList, which parses this field.
        comment = ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString();
        getHashTagList();
        new Setting().HideKeyBoard();
        // A reply needs both flags; otherwise isReply is cleared, so a flag left by a row whose
        // bar was closed cannot turn a later send into a reply.
        if (isReply && isShowReply) {
            hideReply();
            sendReply();
        } else {
            isReply = false;
            sendComment();
        }
    }

    /**
     * The close icon stays unclickable for the 500 ms slide and is re-enabled at its end; the
     * reply flags are cleared at once, so a send during the slide goes out as a comment.
     */
    private void hideReply() {
        parent.findViewById(R.id.icClose).setClickable(false);
        mAnimation.myTrans_ToBottom(parent.findViewById(R.id.relReply), 0, 500, 1f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.relReply).setVisibility(View.GONE);
                parent.findViewById(R.id.icClose).setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        isShowReply = false;
        isReply = false;
        isFromComment = false;
    }

    /**
     * Collects the hashtags of the typed text through txtHashTag, each with a leading "#".
     */
    private void getHashTagList() {
        // A new list per call, so tags of the previous send are not carried over.
        allHashTags = new ArrayList<>();
        // The underscore is passed as an extra character allowed inside a tag.
        char[] chars = {'_'};
        TextView txtHashTag = parent.findViewById(R.id.txtHashTag);
        // HashTagHelper works on a TextView, so the text is put into txtHashTag before handle is
        // called; the tag colour follows the theme and the tag click does nothing.
        txtHashTag.setText(comment);
        HashTagHelper hashTagHelper = HashTagHelper.Creator.create(Setting.isDark() ? getResources().getColor(R.color.pink) : getResources().getColor(R.color.purple), hashTag -> {
        }, chars);
        hashTagHelper.handle(txtHashTag);
        for (int i = 0; i < hashTagHelper.getAllHashTags().size(); i++) {
            // Every tag the helper reports is stored with a "#" put in front of it.
            allHashTags.add(new keyWord_item("#" + hashTagHelper.getAllHashTags().get(i)));
        }
    }

    /**
     * Hides and disables the send button while the progress runs, so a second tap cannot start
     * another request; onSendEnd undoes this on success and on error.
     */
    private void onSendStart() {
        parent.findViewById(R.id.btnSend).setClickable(false);
        parent.findViewById(R.id.btnSend).setVisibility(View.INVISIBLE);
        parent.findViewById(R.id.mProgressSend).setVisibility(View.VISIBLE);
        ((mProgress) parent.findViewById(R.id.mProgressSend)).sendReq();
    }

    private void onSendEnd() {
        ((mProgress) parent.findViewById(R.id.mProgressSend)).onSucceed();
        parent.findViewById(R.id.mProgressSend).setVisibility(View.INVISIBLE);
        parent.findViewById(R.id.btnSend).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.btnSend).setClickable(true);
    }

    /**
     * A published comment reloads the list; one held for review only shows the pending notice.
     */
    private void sendComment() {
        onSendStart();
        // SendRequest runs sendComment again, progress and request included, with the same stored
        // text.
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void SendRequest() {
                sendComment();
            }

            @Override
            public void OnSucceed(DataModelResponse response) {
                onSendEnd();
                ((EditText) parent.findViewById(R.id.edtCooment)).getText().clear();
                // The post is marked as commented whether the comment was published or held, so
                // the comment icon turns to its commented state in both cases.
                result.setSetComment(true);
                // Only a published comment raises the counter and reloads the list from page 0; a
                // held one leaves both as they are.
                if (response.isSuccess()) {
                    MainActivity.getGlobal().showSnackBar("accept", "مرسی از نظر قشنگت 😍 ", 1500);
                    CommentCount++;
                    result.setcComments(CommentCount);
                    getCommentList(result.getIdP());
                } else {
                    MainActivity.getGlobal().showSnackBar("pending", "عزیزم بعد از تایید نظرتو نشون میدیم 😍", 1500);
                }
                // Redraws the counters and the comment icon after either outcome.
                updateUI();
            }

            @Override
            public void OnError(String error, int code) {
                onSendEnd();
                MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.tryAgainLater), 1500);
            }
        }, "forum", "sendComments", "", new sendComment(String.valueOf(result.getIdP()), comment, allHashTags, 0), DataModelResponse.class);
    }

    /**
     * Replies under comment commentID to user replyID, both set by the row whose reply button was
     * tapped.
     */
    private void sendReply() {
        onSendStart();
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void SendRequest() {
                sendReply();
            }

            @Override
            public void OnSucceed(DataModelResponse response) {
                // A reply changes no counter; a published one reloads the comment list from page
                // 0.
                onSendEnd();
                ((EditText) parent.findViewById(R.id.edtCooment)).getText().clear();
                if (response.isSuccess()) {
                    MainActivity.getGlobal().showSnackBar("accept", "مرسی از نظر قشنگت 😍 ", 1500);
                    getCommentList(result.getIdP());
                } else {
                    MainActivity.getGlobal().showSnackBar("pending", "عزیزم بعد از تایید نظرتو نشون میدیم 😍", 1500);
                }
                // The reply flags are cleared again after the answer, in case the bar was not
                // closed through hideReply.
                isReply = false;
                isShowReply = false;
            }

            @Override
            public void OnError(String error, int code) {
                onSendEnd();
                MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.tryAgainLater), 1500);
            }
        }, "forum", "sendReplyV2", "", new sendReply(result.getIdP(), commentID, replyID, comment, allHashTags, 0), DataModelResponse.class);
    }

    /**
     * Loads the first page of comments into the shared comment list, which the rows and the
     * profile screens also read.
     */
    private void getCommentList(int idP) {
        // A first load resets paging: no further page, not finished, page counter 0.
        isMore = false;
        isFinish = false;
        isLoading = true;
        forumSingleton.getGlobal().setCommentCounter(0);
        if (setting.isNetworkConnect()) {
            ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.rvComment));
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {
                @Override
                public void SendRequest() {
                    getCommentList(idP);
                }

                @Override
                public void OnSucceed(DataModelResponse response) {
                    isLoading = false;
                    ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
                    // The shared list is cleared and refilled in place rather than replaced, so
                    // every holder of forumSingleton's comment list sees the new page.
                    forumSingleton.getGlobal().getCommentList().clear();
                    forumSingleton.getGlobal().getCommentList().addAll(response.getList());
                    // An empty first page swaps the list for the info text.
                    if (response.getList().isEmpty()) {
                        parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
                        parent.findViewById(R.id.rvComment).setVisibility(View.GONE);
                    } else {
                        parent.findViewById(R.id.txtInfo).setVisibility(View.GONE);
                        parent.findViewById(R.id.rvComment).setVisibility(View.VISIBLE);
                        // A new adapter is built over the shared list on every first load, with
                        // the viewer's ownership flag and the avatars.
                        adapterComment = new AdapterComment(forumSingleton.getGlobal().getCommentList(), idP, isUser, FragPost.this, null, null, avatar_lists);
                        Setting.SetRecyclerAdapter(parent.findViewById(R.id.rvComment), adapterComment);
                        // Back from a member's profile: return to the comment whose author was
                        // opened.
                        if (isBack) {
                            int commentPos = forumSingleton.getGlobal().getCommentPos();
                            // Position 0 needs no scroll, and a stored position outside the new
                            // list is ignored.
                            if (commentPos > 0 && commentPos < forumSingleton.getGlobal().getCommentList().size())
                                ((RecyclerView) parent.findViewById(R.id.rvComment)).scrollToPosition(commentPos);
                        }
                    }
                }

                @Override
                public void OnError(String error, int code) {
                    isLoading = false;
                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error1), 1500);
                    ((mProgress) parent.findViewById(R.id.mProgress)).onErrorButton(this);
                }
            }, "forum", "getCommentsV2", "", new reqPost(idP, 0), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", MainActivity.getGlobal().getResources().getString(R.string.connectionError)));
        }
    }

    /**
     * Appends the next page of comments. The page counter is advanced first and rolled back if the
     * request fails, so the same page is asked for again; an empty page ends paging.
     */
    public void getCommentListMore(int idP) {
        // Offline, no counter is touched and no request is made.
        if (!setting.isNetworkConnect()) {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", MainActivity.getGlobal().getResources().getString(R.string.connectionError)));
            return;
        }
        if (isFinish) {
            MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر نظر بیشتری وجود نداره", 1500);
            return;
        }
        // The counter moves only when the scroll listener set isMore; a retry through SendRequest
        // runs after isMore was cleared and asks for the same page again. Example: counter 0, a
        // scroll asks for page 1; a failure sets it back to 0.
        if (isMore) {
            forumSingleton.getGlobal().setCommentCounter(forumSingleton.getGlobal().getCommentCounter() + 1);
            lastPos = forumSingleton.getGlobal().getCommentList().size() - 1;
        }
        isLoading = true;
        parent.findViewById(R.id.mProgressMore).setVisibility(View.VISIBLE);
        ((mProgress) parent.findViewById(R.id.mProgressMore)).sendReq();
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void SendRequest() {
                getCommentListMore(idP);
            }

            @Override
            public void OnSucceed(DataModelResponse response) {
                isLoading = false;
                isMore = false;
                ((mProgress) parent.findViewById(R.id.mProgressMore)).onSucceed();
                parent.findViewById(R.id.mProgressMore).setVisibility(View.GONE);
                // A null or empty page ends paging; isFinish then blocks the scroll listener until
                // the next first-page load.
                if (response.getList() == null || response.getList().isEmpty()) {
                    isFinish = true;
                    MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر نظر بیشتری وجود نداره", 1500);
                    return;
                }
                forumSingleton.getGlobal().getCommentList().addAll(response.getList());
                // Appended rows are announced as a range after lastPos rather than rebinding the
                // whole list.
                adapterComment.notifyItemRangeInserted(lastPos + 1, response.getList().size());
            }

            @Override
            public void OnError(String error, int code) {
                isLoading = false;
                isMore = false;
                // Rolls back the advance made above, so the next scroll asks for the same page.
                forumSingleton.getGlobal().setCommentCounter(forumSingleton.getGlobal().getCommentCounter() - 1);
                ((mProgress) parent.findViewById(R.id.mProgressMore)).onSucceed();
                parent.findViewById(R.id.mProgressMore).setVisibility(View.GONE);
                MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error1), 1500);
            }
        }, "forum", "getCommentsV2", "", new reqPost(idP, forumSingleton.getGlobal().getCommentCounter()), DataModelResponse.class);
    }

    /**
     * Deletes reply idR. The row stored its position in forumSingleton.deletePos, and the reply is
     * taken out of the open reply list at that position.
     */
    public void deletReply(int idR) {
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                deletReply(idR);
            }

            @Override
            public void OnSucceed(globalResult response) {
                if (response.isSuccess()) {
                    // The row stored its index before the request; an index outside the reply list
                    // removes nothing but the success notice still shows.
                    int deletePos = forumSingleton.getGlobal().getDeletePos();
                    if (deletePos >= 0 && deletePos < forumSingleton.getGlobal().getRepliesList().size()) {
                        forumSingleton.getGlobal().getRepliesList().remove(deletePos);
                        if (adapterReply != null)
                            adapterReply.notifyDataSetChanged();
                    }
                    MainActivity.getGlobal().showSnackBar("accept", "پاسخ با موفقیت پاک شد 🗑", 1500);
                } else {
                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error2), 1500);
                }
            }

            @Override
            public void OnError(String error, int code) {
                MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error1), 1500);
            }
        }, "forum", "delReply", "", new reqRDel(idR), globalResult.class);
    }

    /**
     * Deletes comment idC with its replies, then takes it out of the list at the position the row
     * stored in forumSingleton.deletePos.
     */
    public void deleteComment(int idC) {
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                deleteComment(idC);
            }

            @Override
            public void OnSucceed(globalResult response) {
                if (response.isSuccess()) {
                    // The same index check as for replies, against the comment list.
                    int deletePos = forumSingleton.getGlobal().getDeletePos();
                    if (deletePos >= 0 && deletePos < forumSingleton.getGlobal().getCommentList().size()) {
                        forumSingleton.getGlobal().getCommentList().remove(deletePos);
                        adapterComment.notifyDataSetChanged();
                    }
                    // The counter is not taken below zero.
                    if (CommentCount > 0)
                        CommentCount--;
                    result.setcComments(CommentCount);
                    updateUI();
                    // Removing the last comment brings back the info text in place of the list.
                    if (forumSingleton.getGlobal().getCommentList().isEmpty()) {
                        parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
                        parent.findViewById(R.id.rvComment).setVisibility(View.GONE);
                    }
                    MainActivity.getGlobal().showSnackBar("accept", "نظرت با موفقیت پاک شد 🗑", 1500);
                } else {
                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error2), 1500);
                }
            }

            @Override
            public void OnError(String error, int code) {
                MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error1), 1500);
            }
        }, "forum", "delComment", "", new reqCDel(idC), globalResult.class);
    }

    /**
     * "sendLikeP" / "sendLikeM" like or unlike the post: the count moves only on success.
     * "setBookmark" toggles the bookmark: success means the post is now bookmarked.
     */
    private void sendBookmarkLike(String type) {
        if (!setting.isNetworkConnect()) {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", MainActivity.getGlobal().getResources().getString(R.string.connectionError)));
            return;
        }
        // The same view is animated and disabled, so it blinks and ignores taps until the answer
        // or the error.
        View view = parent.findViewById(type.equals("setBookmark") ? R.id.imgBookMark : R.id.btnLike);
        mAnimation.myFadeOutRepeat(view, 0, 300);
        view.setClickable(false);
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                sendBookmarkLike(type);
            }

            @Override
            public void OnSucceed(globalResult response) {
                view.clearAnimation();
                view.setClickable(true);
                // For a bookmark the success flag is the new state: true marks it bookmarked,
                // false unmarked, and it is copied into the post.
                if (type.equals("setBookmark")) {
                    isBookmark = response.isSuccess();
                    result.setBookmark(isBookmark);
                } else if (response.isSuccess()) {
                    if (type.equals("sendLikeP")) {
                        isLike = true;
                        // Example: 5 likes become 6 on a successful like, and 6 become 5 on a
                        // successful unlike.
                        LikeCount++;
                    } else {
                        isLike = false;
                        LikeCount--;
                    }
                    result.setSetLike(isLike);
                    result.setcLike(LikeCount);
                }
                // Redrawn after every answer, whether or not anything changed.
                updateUI();
            }

            @Override
            public void OnError(String error, int code) {
                view.clearAnimation();
                view.setClickable(true);
                MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error2), 1500);
            }
        }, "forum", type, "", new reqPost(result.getIdP()), globalResult.class);
    }

    /**
     * Draws all counters through SplitText.GetOKPrice and picks the like, bookmark and comment
     * icons and colours from the current flags and the theme.
     */
    private void updateUI() {
        ((TextView) parent.findViewById(R.id.txtCLikePost)).setText(SplitText.GetOKPrice(String.valueOf(LikeCount)));
        ((TextView) parent.findViewById(R.id.txtcCommentsPost)).setText(SplitText.GetOKPrice(String.valueOf(CommentCount)));
        if (isLike) {
            ((ImageView) parent.findViewById(R.id.imgLikePost)).setImageResource(R.drawable.ic_liked);
            ((TextView) parent.findViewById(R.id.txtCLikePost)).setTextColor(getResources().getColor(R.color.colorRedLight));
        } else {
            ((ImageView) parent.findViewById(R.id.imgLikePost)).setImageResource(R.drawable.ic_fi_rr_heart);
            ((TextView) parent.findViewById(R.id.txtCLikePost)).setTextColor(getResources().getColor(Setting.isDark() ? R.color.colorWhite : R.color.blueNafti));
        }
        if (isBookmark) {
            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.ic_bookmarked);
        } else {
            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.bookmark_icon);
            // Only the unmarked bookmark icon is tinted; the marked icon keeps its own colours.
            new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgBookMark), Setting.isDark() ? R.color.colorWhite : R.color.blueNafti);
        }
        if (result.isSetComment()) {
            ((ImageView) parent.findViewById(R.id.imgCommentPost)).setImageResource(R.drawable.ic_commented);
            ((TextView) parent.findViewById(R.id.txtcCommentsPost)).setTextColor(getResources().getColor(R.color.lightGreen));
        } else {
            ((ImageView) parent.findViewById(R.id.imgCommentPost)).setImageResource(R.drawable.ic_comment);
            ((TextView) parent.findViewById(R.id.txtcCommentsPost)).setTextColor(getResources().getColor(Setting.isDark() ? R.color.colorWhite : R.color.blueNafti));
        }
        ((ImageView) parent.findViewById(R.id.imgShare)).setImageResource(R.drawable.ic_share_post);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgShare), Setting.isDark() ? R.color.colorWhite : R.color.blueNafti);
    }

    /**
     * An open reply bar is closed first. Otherwise back returns to the category, or to the forum
     * page and row the post was opened from.
     */
    @Override
    public void mBackPressed() {
        // Runs the base handling first, then either only closes the reply bar or leaves the post.
        super.mBackPressed();
        if (isShowReply) {
            hideReply();
            return;
        }
        new Setting().HideKeyBoard();
        // The shared comment state and the member data are cleared before leaving, so the next
        // post starts from an empty list.
        forumSingleton.getGlobal().setCommentPos(0);
        forumSingleton.getGlobal().getCommentList().clear();
        userDModel.clear();
        // The category route needs a stored category model; without one, back falls through to the
        // forum.
        if (isFromCategory && nValue.getGlobal().getCatModel() != null) {
            MainActivity.getGlobal().FinishFragStartFrag(FragCatergoy.getInstance(nValue.getGlobal().getCatModel().getTitle(), nValue.getGlobal().getCatModel().getCount(), nValue.getGlobal().getCatModel().getCatID()));
        } else {
            // FragForum is rebuilt as a return to the page last shown, with this post's row and
            // the dashboard sub-tab kept in nValue.
            MainActivity.getGlobal().FinishFragStartFrag(FragForum.getInstance(forumSingleton.getGlobal().getvPosition(), true, position, nValue.getGlobal().getBackPage()));
        }
    }
}
