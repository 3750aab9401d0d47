/*
 * Renders one forum comment or reply row and wires its actions: like, reply, report, delete,
 * best-answer select and loading more replies. A row is filled by one of three binders. setData
 * serves forum posts, setVideoData serves video, training-video and podcast screens, and
 * setCommentHobbies gives a display-only row. Each binder stores the item, position and relPost
 * layout params, then calls setStyle for fonts and the time text, then replyStyles or
 * commentStyles for indent and dividers. Click handlers write reply and comment ids into
 * forumSingleton and the host fragment's public fields, or send Presenter requests whose callbacks
 * update this row's like and select state.
 */
package com.rallatia.liommadar.Main.Forum;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragPodcast;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayer;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayerTraining;
import com.rallatia.liommadar.Main.Forum.Post.FragPost;
import com.rallatia.liommadar.Main.Forum.Post.Rel_Item_Comment;
import com.rallatia.liommadar.Main.Forum.Search.FragForumSearch;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.SplitText;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.Forum.reqPost;
import com.rallatia.liommadar._Core.requset.Forum.reqReply;
import com.rallatia.liommadar._Core.requset.Report.ReportResult;
import com.rallatia.liommadar._Core.requset.reqLike;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.volokh.danylo.hashtaghelper.HashTagHelper;

import java.util.Calendar;
import java.util.List;

/**
 * The class is a RelativeLayout whose fields hold the bound item and the row state. Listeners that
 * read fields such as reportType, isSelected, isLike or cLike see the values those fields hold at
 * tap time, not at bind time.
 */
public class Rel_Item_CR extends RelativeLayout {
    /**
     * The item set by the last binder call. setStyle, replyStyles, commentStyles and
     * setSelectComment read it, so it must be assigned before any of them runs.
     */
    public Forum_Item item;
    /**
     * The row's index in its list. It is compared with the list size to choose dividers, and it is
     * passed on to the host fragment and the profile dialog.
     */
    public int position;
    /**
     * The like count shown in txtCLikeComment. setData copies it from the item, and each
     * successful like request moves it by one: a count of 12 becomes 13 on like and goes back to
     * 12 on unlike.
     */
    int cLike;
    /**
     * The layout params of relPost, fetched by each binder before replyStyles or commentStyles.
     * Those methods change its margins and apply it again, so the params must be fetched first.
     */
    RelativeLayout.LayoutParams params;
    Setting setting = new Setting();
    /**
     * Tracks whether this comment is the chosen answer. It starts from getAnswered() == 1 when the
     * select button is shown and flips after each successful select request.
     */
    boolean isSelected = false;
    FragPost fragPost;
    Rel_Item_Comment rel_item_comment;
    /**
     * Working strings filled only by convertTime: the server date parts, today's date parts, and
     * the two concatenations used for the same-day check.
     */
    String currentDate, day, month, year, dateFromServer, yearServer, monthServer, dayServer, getCurrentTimeServer, getCurrentDate;
    /**
     * Ids captured by the like click in setData and passed on to sendLike.
     */
    int idComment, idP, idReply, userIdAnswer;
    /**
     * The local like state. setData seeds it from item.isSetLike(), and after each successful like
     * request it is flipped together with the item's own flag.
     */
    boolean isLike;
    /**
     * The server action name for the like request, chosen from reply versus comment and from the
     * item's current like state.
     */
    String action = "";
    boolean isReply;
    TextView mHashTagText;
    private HashTagHelper mTextHashTagHelper;
    /**
     * reportType is "reply" or "comment", set by replyStyles or commentStyles and read by the
     * video report click. page holds "video", "podcast" or "videoTraining" and is passed along
     * when replies are loaded on a video host.
     */
    String reportType, page;
    /**
     * Set only by setCommentHobbies and never cleared. It makes setStyle show the raw timestamp
     * instead of calling convertTime.
     */
    boolean fromHobbies;

    /**
     * Inflates rel_item_cr into this layout and gives every text view a light-theme or dark-theme
     * color based on Setting.isDark(). These text colors are set only here, so a theme change
     * after construction does not recolor an existing row.
     */
    public Rel_Item_CR(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_item_cr, this, true);

        ((TextView) findViewById(R.id.txtCatComment))
                .setTextColor(Color.parseColor(Setting.isDark()?"#c0eaff":"#8b80ff"));
        ((TextView) findViewById(R.id.txtYou))
                .setTextColor(Color.parseColor(Setting.isDark() ?"#ffffff":"#391922"));
        ((TextView) findViewById(R.id.txtNameComment))
                .setTextColor(Color.parseColor(Setting.isDark() ?"#ffffff":"#391922"));
        ((TextView) findViewById(R.id.txtInsideComment))
                .setTextColor(Color.parseColor(Setting.isDark() ?"#ffffff":"#391922"));
        ((TextView) findViewById(R.id.txtCLikeComment))
                .setTextColor(Color.parseColor(Setting.isDark() ?"#ffffff":"#391922"));
        ((TextView) findViewById(R.id.txtCSelect))
                .setTextColor(Color.parseColor(Setting.isDark() ?"#ffffff":"#391922"));
        ((TextView) findViewById(R.id.btnSendReply))
                .setTextColor(Color.parseColor(Setting.isDark() ?"#ffffff":"#391922"));
        ((TextView) findViewById(R.id.txtTimeComment))
                .setTextColor(Color.parseColor(Setting.isDark() ?"#ffffff":"#391922"));
        ((TextView) findViewById(R.id.textReplies))
                .setTextColor(Color.parseColor(Setting.isDark() ?"#ffffff":"#391922"));
        ((TextView) findViewById(R.id.txtReadMore))
                .setTextColor(Color.parseColor(!Setting.isDark() ? "#391922":"#ffffff"));

        // While a screenshot is being taken, the name gets black text on the shape_cerv_black
        // background. This overrides the theme color set just above.
        if (forumSingleton.getGlobal().isTakingScreenshot()) {
            ((TextView) findViewById(R.id.txtNameComment)).setTextColor(getResources().getColor(R.color.black));
            findViewById(R.id.txtNameComment).setBackgroundResource(R.drawable.shape_cerv_black);
        }

    }


    /**
     * Binds a comment or reply for a video, training-video or podcast host. The first non-null
     * host among fVideo, podcast and fVideoT sets page and passes its comment editor to
     * blcokCharacter. The host then gets this row and a reply-button handler, and the shared
     * fields, styles, report, avatar and replies link are applied. If all three hosts are null,
     * page stays unset and no reply handler is attached by this method.
     */
    public void setVideoData(final Forum_Item item, boolean isReply, boolean isFromfPost, final int position, final int numSize,
                             FragVideoPlayer fVideo, FragVideoPlayerTraining fVideoT, FragPodcast podcast,
                             Rel_Item_Comment ric, List<avatar_list> list) {
        // Kept so the replies link can ask the comment list to load this comment's replies.
        rel_item_comment = ric;
        if (fVideo != null) {
            MainActivity.getGlobal().blcokCharacter(((EditText) fVideo.getView().findViewById(R.id.edtCooment)));
            page = "video";
            // Tells the host which list position this row holds.
            fVideo.setRvPosition(position);
        } else if (podcast != null) {
            MainActivity.getGlobal().blcokCharacter(((EditText) podcast.getView().findViewById(R.id.edtCooment)));
            page = "podcast";
            podcast.setRvPosition(position);
        } else if (fVideoT != null) {
            MainActivity.getGlobal().blcokCharacter(((EditText) fVideoT.getView().findViewById(R.id.edtCooment)));
            page = "videoTraining";
            fVideoT.setRvPosition(position);
        }
        if (fVideo != null) {
            // The host keeps a reference to this row, set before any tap can reach the reply
            // handler below.
            fVideo.setRel_item_cr(this);
            findViewById(R.id.btnSendReply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reply button is disabled until the panel's slide-in animation ends, so
                    // repeated taps while the panel is still moving do nothing.
                    findViewById(R.id.btnSendReply).setClickable(false);
                    // A reply item can carry IdC 0. In that case the comment id already stored in
                    // forumSingleton, for example by the replies-link click, is kept and becomes
                    // the host's commentID.
                    if (item.getIdC() != 0)
                        forumSingleton.getGlobal().setIdC(item.getIdC());
                    // These host fields describe the pending reply: the owner being answered, the
                    // parent comment id, and, set further down, the owner name and the
                    // isFromComment flag.
                    fVideo.isReply = true;
                    fVideo.replyID = item.getOwnerId();
                    fVideo.commentID = forumSingleton.getGlobal().getIdC();
                    fVideo.getView().findViewById(R.id.relReply).setVisibility(View.VISIBLE);
                    fVideo.getView().findViewById(R.id.edtCooment).requestFocus();
                    // Slides the reply panel in. When the animation ends, onAnimationEnd
                    // re-enables the button and sets the host's isShowReply.
                    mAnimation.myTransInTop(fVideo.getView().findViewById(R.id.relReply), 0L, 500, 1)
                            .setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    findViewById(R.id.btnSendReply).setClickable(true);
                                    fVideo.isShowReply = true;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                    ((TextView) fVideo.getView().findViewById(R.id.txtReplyPost)).setText(" در پاسخ به " + item.getOwnerInfo().getName());
                    InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // SHOW_FORCED makes the soft keyboard appear for the comment editor that was
                    // just focused.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    fVideo.nameLenght = item.getOwnerInfo().getName();
                    fVideo.isFromComment = true;

                }
            });
            // The select-answer button appears only when the host's isUser flag is set. Its label
            // follows the item's answered state, and isSelected is seeded here so the first tap
            // flips it correctly.
            if (fVideo.isUser) {
                findViewById(R.id.txtCSelect).setVisibility(VISIBLE);
                if (item.getAnswered() == 1) {
                    isSelected = true;
                    ((TextView) findViewById(R.id.txtCSelect)).setText("عدم انتخاب");
                } else {
                    isSelected = false;
                    ((TextView) findViewById(R.id.txtCSelect)).setText("انتخاب کامنت");

                }
            } else
                findViewById(R.id.txtCSelect).setVisibility(GONE);

        } else if (fVideoT != null) {
            fVideoT.setRel_item_cr(this);
            // Same reply flow as the video branch, except that it first checks isCanSendComment.
            // When commenting is closed, the panel stays shut and a rejection snackbar shows
            // instead.
            findViewById(R.id.btnSendReply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (forumSingleton.getGlobal().isCanSendComment()) {
                        findViewById(R.id.btnSendReply).setClickable(false);
                        if (item.getIdC() != 0)
                            forumSingleton.getGlobal().setIdC(item.getIdC());
                        fVideoT.isReply = true;
                        fVideoT.replyID = item.getOwnerId();
                        fVideoT.commentID = forumSingleton.getGlobal().getIdC();

                        fVideoT.getView().findViewById(R.id.relReply).setVisibility(View.VISIBLE);
                        fVideoT.getView().findViewById(R.id.edtCooment).requestFocus();
                        mAnimation.myTransInTop(fVideoT.getView().findViewById(R.id.relReply), 0L, 500, 1)
                                .setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        findViewById(R.id.btnSendReply).setClickable(true);
                                        fVideoT.isShowReply = true;
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                });
                        ((TextView) fVideoT.getView().findViewById(R.id.txtReplyPost)).setText(" در پاسخ به " + item.getOwnerInfo().getName());
                        InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        fVideoT.nameLenght = item.getOwnerInfo().getName();
                        fVideoT.isFromComment = true;
                    } else {
                        MainActivity.getGlobal().showSnackBar("reject", "نوشتن نظر توسط مدیر بسته شده", 1500);
                    }
                }
            });
            // Same select-button rule as the video branch, driven by the training host's isUser
            // flag.
            if (fVideoT.isUser) {
                findViewById(R.id.txtCSelect).setVisibility(VISIBLE);
                if (item.getAnswered() == 1) {
                    isSelected = true;
                    ((TextView) findViewById(R.id.txtCSelect)).setText("عدم انتخاب");
                } else {
                    isSelected = false;
                    ((TextView) findViewById(R.id.txtCSelect)).setText("انتخاب کامنت");
                }
            } else
                findViewById(R.id.txtCSelect).setVisibility(GONE);
        } else if (podcast != null) {
            podcast.setRel_item_cr(this);
            // Podcast reply flow: check isCanSendComment, store the ids on the podcast fragment,
            // then open, focus and animate its reply panel.
            findViewById(R.id.btnSendReply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (forumSingleton.getGlobal().isCanSendComment()) {
                        findViewById(R.id.btnSendReply).setClickable(false);
                        if (item.getIdC() != 0)
                            forumSingleton.getGlobal().setIdC(item.getIdC());
                        podcast.isReply = true;
                        podcast.replyID = item.getOwnerId();
                        podcast.commentID = forumSingleton.getGlobal().getIdC();
                        podcast.getView().findViewById(R.id.relReply).setVisibility(View.VISIBLE);
                        podcast.getView().findViewById(R.id.edtCooment).requestFocus();
                        mAnimation.myTransInTop(podcast.getView().findViewById(R.id.relReply), 0L, 500, 1)
                                .setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        findViewById(R.id.btnSendReply).setClickable(true);
                                        podcast.isShowReply = true;
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                });
                        ((TextView) podcast.getView().findViewById(R.id.txtReplyPost)).setText(" در پاسخ به " + item.getOwnerInfo().getName());
                        InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        podcast.nameLenght = item.getOwnerInfo().getName();
                        podcast.isFromComment = true;
                    } else {
                        MainActivity.getGlobal().showSnackBar("reject", "نوشتن نظر توسط مدیر بسته شده", 1500);
                    }
                }
            });
            // Same select-button rule, driven by the podcast host's isUser flag.
            if (podcast.isUser) {
                findViewById(R.id.txtCSelect).setVisibility(VISIBLE);
                if (item.getAnswered() == 1) {
                    isSelected = true;
                    ((TextView) findViewById(R.id.txtCSelect)).setText("عدم انتخاب");
                } else {
                    isSelected = false;
                    ((TextView) findViewById(R.id.txtCSelect)).setText("انتخاب کامنت");

                }
            } else
                findViewById(R.id.txtCSelect).setVisibility(GONE);
        }


        // Stored only after the host branch above. The handlers there capture the item parameter,
        // while setStyle and the style methods below read this field, so it must be set before
        // they are called.
        this.item = item;
        this.position = position;
        // Must be fetched before replyStyles or commentStyles, which change these params and apply
        // them again.
        params = (RelativeLayout.LayoutParams) findViewById(R.id.relPost).getLayoutParams();
        this.isReply = isReply;

        findViewById(R.id.imgSplitPost).setVisibility(View.VISIBLE);

        // Relies on the item being set: it picks the time text based on the item's fields.
        setStyle();
        findViewById(R.id.btnSendReply).setVisibility(View.VISIBLE);

        // For the viewer's own comment, the locally stored name and the "you" badge replace the
        // owner's name.
        if (item.isSelf()) {
            ((TextView) findViewById(R.id.txtNameComment)).setText(mLocalData.getName(getContext()));
            findViewById(R.id.txtYou).setVisibility(VISIBLE);
        } else {
            ((TextView) findViewById(R.id.txtNameComment)).setText(item.getOwnerInfo().getName());
            findViewById(R.id.txtYou).setVisibility(GONE);
        }

        // An answered item gets the first fixed background color and the status title. Otherwise
        // an admin item gets the second color, and any other item hides both views.
        if (item.getAnswered() == 1) {
            findViewById(R.id.commentBack).setVisibility(VISIBLE);
            findViewById(R.id.commentBack).setBackgroundColor(Color.parseColor("#17bd79"));
            findViewById(R.id.txtStatusTitle).setVisibility(VISIBLE);
        } else {
            if (item.isAdmin()) {
                findViewById(R.id.commentBack).setVisibility(VISIBLE);
                findViewById(R.id.commentBack).setBackgroundColor(Color.parseColor("#a88fff"));
            } else {
                findViewById(R.id.commentBack).setVisibility(GONE);
                findViewById(R.id.txtStatusTitle).setVisibility(GONE);
            }
        }

        ((TextView) findViewById(R.id.txtInsideComment)).setText(item.getText());
        // An empty owner font falls back to "dana" for both the comment body and the name.
        if (!item.getOwnerInfo().getFont().equals("")) {
            setting.setCustomFont(((TextView) findViewById(R.id.txtInsideComment)), item.getOwnerInfo().getFont());
            setting.setCustomFont(((TextView) findViewById(R.id.txtNameComment)), item.getOwnerInfo().getFont());
        } else {
            setting.setCustomFont(((TextView) findViewById(R.id.txtInsideComment)), "dana");
            setting.setCustomFont(((TextView) findViewById(R.id.txtNameComment)), "dana");
        }

        if (forumSingleton.getGlobal().getcReply() != 0 || (position == numSize - 1)) {
            findViewById(R.id.imgSplitPost).setVisibility(View.GONE);

        }

        // A video comment passes "video" to commentStyles, which sets the comment margin and
        // dividers without touching the send button or the name.
        if (isReply)
            replyStyles(numSize);
        else
            commentStyles(numSize, "video");

        if (item.isSelf())
            findViewById(R.id.btnReportComment).setVisibility(View.GONE);

        // The report handler reads the reportType field when tapped, so it uses whatever the style
        // call above set. The video reason list is fetched only while its cache is empty; after
        // that the report dialog opens straight away.
        findViewById(R.id.btnReportComment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view1) {
                mAnimation.PressClick(view1);
                if (nValue.getGlobal().getReportItemListVideo().size() == 0) {
                    getReportList(item, "video", reportType);
                } else
                    MainActivity.getGlobal().showReport(item, reportType, "video");

            }
        });
        // The replies link is hidden here and shown again further down only when the item has
        // replies.
        findViewById(R.id.linMoreReplies).setVisibility(View.GONE);

        if (item.isSelf())
            findViewById(R.id.txtYou).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.txtYou).setVisibility(View.GONE);


        // Anonymous items get the detective image and an anonymous name. Otherwise, a profilePic
        // shorter than 5 characters is an avatar type matched against list, and a longer one is
        // treated as a remote image path with ".jpg" appended. Both sides of the match go through
        // Integer.parseInt, so a short non-numeric value throws NumberFormatException. A type with
        // no match leaves the image unchanged.
        if (item.getAnonymous() == 0) {
            if (item.getOwnerInfo().getProfilePic().length() < 5) {
                for (int i = 0; i < list.size(); i++) {
                    if (Integer.parseInt(list.get(i).getType()) == Integer.parseInt(item.getOwnerInfo().getProfilePic())) {
                        ((ImageView) findViewById(R.id.imgUser)).setImageResource(list.get(i).getImage());
                        break;
                    }
                }
            } else {
                Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgUser),
                        "https://forum-host.example" + item.getOwnerInfo().getProfilePic() + ".jpg", R.drawable.place_holder_s);
            }
        } else {
            ((ImageView) findViewById(R.id.imgUser)).setImageResource(R.drawable.detective);
            ((TextView) findViewById(R.id.txtNameComment)).setText("کاربر ناشناس");
        }

        if (item.isSelf())
            findViewById(R.id.btnReportComment).setVisibility(View.GONE);
        // With getcReply() of 3, the link shows the count 3. A tap hides the link and the divider,
        // stores this comment's id in forumSingleton and asks the comment list to load the
        // replies, passing "hobbies" and page.
        if (item.getcReply() > 0) {
            findViewById(R.id.linMoreReplies).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textReplies)).setText("نمایش " + item.getcReply() + " پاسخ ");
            findViewById(R.id.linMoreReplies).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View viewM) {
                    mAnimation.PressClick(viewM);
                    viewM.setVisibility(View.GONE);
                    forumSingleton.getGlobal().setIdC(item.getIdC());
                    findViewById(R.id.imgSplitPost).setVisibility(View.GONE);
                    rel_item_comment.getReplyList(item.getIdP(), item.getIdC(), findViewById(R.id.loadingDots), list, "hobbies", page);
                }
            });
        } else {
            findViewById(R.id.linMoreReplies).setVisibility(View.GONE);
        }
        // On video hosts, the select request goes to the "hobbies" controller.
        findViewById(R.id.txtCSelect).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                setSelectComment("hobbies");
            }
        });
        setting.setTypeFace((TextView) findViewById(R.id.txtReadMore));
        // Reply rows hide txtCSelect; other rows keep the isUser-based visibility chosen
        // above.
        if (isReply)
            findViewById(R.id.txtCSelect).setVisibility(View.GONE);


    }

    /**
     * Binds a forum-post comment or reply with full interaction: like, reply, report, delete,
     * best-answer select, hashtag search and profile taps. If item or fPost is null, nothing is
     * bound: a rejection snackbar shows and the app switches to FragMain.
     */
    public void setData(final Forum_Item item, boolean isReply, final int position, final int numCommentSize,
                        final FragPost fPost, Rel_Item_Comment ric, List<avatar_list> list) {

        if (item != null && fPost != null) {
            // isLike and cLike hold the row's like state, and sendLike changes them only after the
            // server succeeds.
            isLike = item.isSetLike();
            MainActivity.getGlobal().blcokCharacter(((EditText) fPost.getView().findViewById(R.id.edtCooment)));
            this.item = item;
            this.position = position;
            rel_item_comment = ric;
            params = (RelativeLayout.LayoutParams) findViewById(R.id.relPost).getLayoutParams();
            fragPost = fPost;
            // The overall badge comes from the owner's overall value, and the new-user tag shows
            // when nValue.isNewUser accepts the owner's registration date.
            nValue.getGlobal().setOverallProfile(item.getOwnerInfo().getOverall(),
                    ((ImageView) findViewById(R.id.overallPic)), setting);
            findViewById(R.id.newTag).setVisibility(nValue.getGlobal().isNewUser(item.getOwnerInfo().getRegDate()) ?
                    View.VISIBLE : View.GONE);
            // Tells the post fragment which list position this row holds.
            fPost.setRvPosition(position);
            this.isReply = isReply;
            if (item != null && item.getOwnerInfo().getFont() != null && !item.getOwnerInfo().getFont().equals("")) {
                setting.setCustomFont(((TextView) findViewById(R.id.txtInsideComment)), item.getOwnerInfo().getFont());
                setting.setCustomFont(((TextView) findViewById(R.id.txtNameComment)), item.getOwnerInfo().getFont());
            } else {
                setting.setCustomFont(((TextView) findViewById(R.id.txtInsideComment)), "dana");
                setting.setCustomFont(((TextView) findViewById(R.id.txtNameComment)), "dana");
            }

            // The like click collects the ids and picks the action name. The comment id comes from
            // the item when it is non-zero and otherwise from the id stored in forumSingleton.
            findViewById(R.id.imgLikeComment).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getIdC() != 0)
                        forumSingleton.getGlobal().setIdC(item.getIdC());

                    idComment = forumSingleton.getGlobal().getIdC();
                    // An item with idP 0 falls back to the post id stored in forumSingleton.
                    idP = item.getIdP() == 0 ? forumSingleton.getGlobal().getIdP() : item.getIdP();
                    idReply = item.getId();
                    userIdAnswer = item.getOwnerId();
                    // An item that is already liked sends the M-ending action, and one that is not
                    // sends the P-ending action, with an R or C prefix for reply or comment.
                    // sendLike updates item.isSetLike() on success, so the next tap picks the
                    // opposite action.
                    if (isReply)
                        action = item.isSetLike() ? "sendLikeRM" : "sendLikeRP";
                    else
                        action = item.isSetLike() ? "sendLikeCM" : "sendLikeCP";

                    sendLike(view, idP, idReply, idComment, isReply, userIdAnswer, action);
                }
            });

            cLike = item.getcLike();

            ((TextView) findViewById(R.id.txtCLikeComment)).setText(SplitText.GetOKPrice(((Integer) cLike).toString()));
            ((ImageView) findViewById(R.id.imgLikeComment)).setImageResource(isLike ? R.drawable.ic_liked : R.drawable.ic_fi_rr_heart);

            // The avatar tap is wired only when nValue.isInLift() is false, and it opens the
            // profile dialog after the press animation ends. The name tap below is wired in every
            // case.
            if (!nValue.getGlobal().isInLift())
                findViewById(R.id.imgUser).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View viewImg) {
                        mAnimation.PressClick(viewImg).setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                MainActivity.getGlobal().showProfileDialog(item, list, "post", FragPost.isFromCategory, position);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                });
            findViewById(R.id.txtNameComment).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.getGlobal().showProfileDialog(item, list, "post", FragPost.isFromCategory, position);
                }
            });
            // Runs after this.item was set above, because it reads the item.
            setStyle();
            findViewById(R.id.btnSendReply).setVisibility(View.VISIBLE);

            if (item.isSelf()) {
                ((TextView) findViewById(R.id.txtNameComment)).setText(mLocalData.getName(getContext()));
                findViewById(R.id.txtYou).setVisibility(VISIBLE);
                findViewById(R.id.btnDeleteComment).setVisibility(VISIBLE);
            } else {
                ((TextView) findViewById(R.id.txtNameComment)).setText(item.getOwnerInfo().getName());
                findViewById(R.id.txtYou).setVisibility(GONE);
                findViewById(R.id.btnDeleteComment).setVisibility(GONE);
            }
            // An answered item that is not from an admin gets the first fixed background; an admin
            // item gets the second; any other item hides it.
            if (item.getAnswered() == 1 && !item.isAdmin()) {
                findViewById(R.id.commentBack).setVisibility(VISIBLE);
                findViewById(R.id.commentBack).setBackgroundColor(Color.parseColor("#17bd79"));
                findViewById(R.id.txtStatusTitle).setVisibility(VISIBLE);

            } else {
                if (item.isAdmin()) {
                    findViewById(R.id.commentBack).setVisibility(VISIBLE);
                    findViewById(R.id.commentBack).setBackgroundColor(Color.parseColor("#a88fff"));
                } else
                    findViewById(R.id.commentBack).setVisibility(GONE);
            }
            (findViewById(R.id.txtStatusTitle)).setVisibility(View.GONE);

            item.getChecker();

            ((TextView) findViewById(R.id.txtInsideComment)).setText(item.getText());

            // Passed to HashTagHelper as an extra character allowed inside a tag, so "#a_b" counts
            // as one hashtag.
            final char hashTagsColor[] = {'_'};

            mHashTagText = findViewById(R.id.txtInsideComment);
            // The hashtag color depends on the theme. Tapping a tag such as "news" stores "#news"
            // as the search key, marks the search as coming from a hashtag, and replaces the
            // current fragment with FragForumSearch.
            mTextHashTagHelper = HashTagHelper.Creator.create(Setting.isDark() ? getResources()
                    .getColor(R.color.pink) : getResources()
                    .getColor(R.color.purple), new HashTagHelper.OnHashTagClickListener() {
                @Override
                public void onHashTagClicked(String hashTag) {
                    forumSingleton.getGlobal().setSearchKey("#" + hashTag);
                    forumSingleton.getGlobal().setFromHashTag(true);
                    MainActivity.getGlobal().FinishFragStartFrag(new FragForumSearch());
                }
            }, hashTagsColor);

            mHashTagText.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //disable this for doing copy and paste
                    return true;
                }
            });
            // Attaches the helper to the comment text so that its tags are colored and clickable.
            mTextHashTagHelper.handle(mHashTagText);


            // The divider shows only while no reply count is stored in forumSingleton and the row
            // is not the last one. With numCommentSize 5, positions 0 to 3 show it and position 4
            // hides it.
            if (forumSingleton.getGlobal().getcReply() == 0 && (position != (numCommentSize - 1))) {
                findViewById(R.id.imgSplitPost).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.imgSplitPost).setVisibility(View.GONE);
            }


            // The style call comes before the replies-link code below because commentStyles hides
            // linMoreReplies; the link can then be shown again when the item has replies.
            if (isReply)
                replyStyles(numCommentSize);
            else
                commentStyles(numCommentSize, "forum");

            // Same flow as the video hosts: it opens fPost's reply panel aimed at this item's
            // owner, under the stored comment id, with the button disabled until the panel
            // finishes animating.
            findViewById(R.id.btnSendReply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (forumSingleton.getGlobal().isCanSendComment()) {
                        findViewById(R.id.btnSendReply).setClickable(false);
                        if (item.getIdC() != 0)
                            forumSingleton.getGlobal().setIdC(item.getIdC());
                        fPost.isReply = true;
                        fPost.commentID = forumSingleton.getGlobal().getIdC();
                        fPost.replyID = item.getOwnerId();
                        fPost.getView().findViewById(R.id.relReply).setVisibility(View.VISIBLE);
                        fPost.getView().findViewById(R.id.edtCooment).requestFocus();
                        mAnimation.myTransInTop(fPost.getView().findViewById(R.id.relReply), 0L, 500, 1)
                                .setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        findViewById(R.id.btnSendReply).setClickable(true);
                                        fPost.isShowReply = true;

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                        ((TextView) fPost.getView().findViewById(R.id.txtReplyPost)).setText(" در پاسخ به " + item.getOwnerInfo().getName());
                        InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        fPost.nameLenght = item.getOwnerInfo().getName();
                        fPost.isFromComment = true;
                    } else {
                        MainActivity.getGlobal().showSnackBar("reject", "نوشتن نظر توسط مدیر بسته شده", 1500);
                    }
                }
            });
            if (item.isSelf())
                findViewById(R.id.btnReportComment).setVisibility(View.GONE);

            // Here the report type is fixed at bind time from isReply, rather than read from the
            // reportType field when tapped.
            final String finalReportType1 = isReply ? "reply" : "comment";
            findViewById(R.id.btnReportComment).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view1) {
                    mAnimation.PressClick(view1);
                    // The forum reason list is fetched only while its cache is empty; otherwise
                    // the report dialog opens at once.
                    if (nValue.getGlobal().getReportItemList().size() == 0) {
                        getReportList(item, "forum", finalReportType1);
                    } else
                        MainActivity.getGlobal().showReport(item, finalReportType1, "forum");

                }
            });

            if (item.getcReply() > 0) {
                findViewById(R.id.linMoreReplies).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.textReplies)).setText("نمایش " + item.getcReply() + " پاسخ ");
                findViewById(R.id.linMoreReplies).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View viewM) {
                        // Before the replies are requested, the reply state in forumSingleton is
                        // reset: the count is set to this item's, the temporary list is cleared,
                        // the counter goes to zero, and the comment id becomes this comment's.
                        forumSingleton.getGlobal().setcReply(item.getcReply());
                        forumSingleton.getGlobal().getRepliesListTemp().clear();
                        forumSingleton.getGlobal().setReplyCounter(0);
                        forumSingleton.getGlobal().setIdC(item.getIdC());
                        mAnimation.PressClick(viewM);
                        viewM.setVisibility(View.GONE);
                        findViewById(R.id.imgSplitPost).setVisibility(View.GONE);
                        rel_item_comment.getReplyList(item.getIdP(), item.getIdC(), findViewById(R.id.loadingDots), list, "forum", "forum");

                    }
                });
            } else {
                findViewById(R.id.linMoreReplies).setVisibility(View.GONE);
            }

            // The post owner (fPost.isUser) sees the delete button and, on top-level comments
            // only, the select button labelled from the answered state.
            if (fPost.isUser) {
                findViewById(R.id.txtCSelect).setVisibility(isReply ? View.GONE : View.VISIBLE);
                findViewById(R.id.btnDeleteComment).setVisibility(View.VISIBLE);
                if (item.getAnswered() == 1) {
                    isSelected = true;
                    ((TextView) findViewById(R.id.txtCSelect)).setText("عدم انتخاب");
                } else {
                    isSelected = false;
                    ((TextView) findViewById(R.id.txtCSelect)).setText("انتخاب کامنت");

                }
            } else
                findViewById(R.id.txtCSelect).setVisibility(View.GONE);

            // A reply shows the delete button to its author and to the post owner.
            if (isReply && item.isSelf() || fPost.isUser && isReply)
                findViewById(R.id.btnDeleteComment).setVisibility(View.VISIBLE);
            findViewById(R.id.btnDeleteComment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewDel) {
                    mAnimation.PressClick(viewDel);
                    // Deleting needs a network connection. Deleting a reply lowers the item's
                    // reply count by one when it is non-zero, records this row's position as the
                    // delete position, and calls deletReply with the reply id. Deleting a comment
                    // uses the item's IdC, or the stored id when IdC is 0.
                    if (setting.isNetworkConnect()) {
                        if (isReply && item.isSelf() || fPost.isUser && isReply) {
                            if (item.getcReply() != 0)
                                item.setcReply(item.getcReply() - 1);
                            forumSingleton.getGlobal().setDeletePos(position);
                            fPost.deletReply(item.getId());
                        } else {
                            forumSingleton.getGlobal().setDeletePos(position);
                            fPost.deleteComment(item.getIdC() != 0 ? item.getIdC() : forumSingleton.getGlobal().getIdC());
                        }
                    } else {
                        MainActivity.getGlobal().ShowMessageBox(
                                new RelMessageBox(getContext()).ExitButton("connectionError",
                                        MainActivity.getGlobal().getResources().getString(R.string.connectionError)));
                    }
                }
            });

            // Best-answer toggling on forum posts goes to the "forum" controller.
            findViewById(R.id.txtCSelect).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAnimation.PressClick(view);
                    setSelectComment("forum");
                }
            });


            if (item.getAnonymous() == 0) {
                if (item.getOwnerInfo().getProfilePic().length() < 5) {
                    for (int i = 0; i < list.size(); i++) {
                        if (Integer.parseInt(list.get(i).getType()) == Integer.parseInt(item.getOwnerInfo().getProfilePic())) {
                            ((ImageView) findViewById(R.id.imgUser)).setImageResource(list.get(i).getImage());
                            break;
                        }
                    }
                } else {
                    Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgUser),
                            "https://forum-host.example" + item.getOwnerInfo().getProfilePic() + ".jpg", R.drawable.place_holder_s);
                }
            } else {
                ((ImageView) findViewById(R.id.imgUser)).setImageResource(R.drawable.detective);
                ((TextView) findViewById(R.id.txtNameComment)).setText("کاربر ناشناس");
            }
            setting.setTypeFace((TextView) findViewById(R.id.txtReadMore));
        } else {
            // The fallback used when either required argument is missing; it leaves the row
            // unbound.
            MainActivity.getGlobal().showSnackBar("reject",
                    "معذرت میخوام عزیزم,مشکل پیش بینی نشده ای پیش اومد",
                    2000);
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        }
    }

    /**
     * Binds a comment for display only. It follows the same steps as setData, then hides the send,
     * select, replies, delete and report views, leaving only the avatar and name profile taps. It
     * also sets fromHobbies, so from then on setStyle shows the raw timestamp for this view.
     */
    public void setCommentHobbies(final Forum_Item item, boolean isReply, final int position, final int numCommentSize,
                                  Rel_Item_Comment ric, final List<avatar_list> list) {
        this.item = item;
        this.fromHobbies = true;
        this.position = position;
        this.rel_item_comment = ric;
        params = (RelativeLayout.LayoutParams) findViewById(R.id.relPost).getLayoutParams();
        this.isReply = isReply;

        if (!nValue.getGlobal().isInLift())
            findViewById(R.id.imgUser).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View viewImg) {
                    mAnimation.PressClick(viewImg).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            MainActivity.getGlobal().showProfileDialog(item, list, "post", FragPost.isFromCategory, position);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
        findViewById(R.id.txtNameComment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getGlobal().showProfileDialog(item, list, "post", FragPost.isFromCategory, position);
            }
        });
        setStyle();
        findViewById(R.id.btnSendReply).setVisibility(View.VISIBLE);

        if (item.isSelf()) {
            ((TextView) findViewById(R.id.txtNameComment)).setText(mLocalData.getName(getContext()));
            findViewById(R.id.txtYou).setVisibility(VISIBLE);
            findViewById(R.id.btnDeleteComment).setVisibility(VISIBLE);
        } else {
            // If owner info is missing, the name text is left as it was.
            if (item.getOwnerInfo() != null)
                ((TextView) findViewById(R.id.txtNameComment)).setText(item.getOwnerInfo().getName());
            findViewById(R.id.txtYou).setVisibility(GONE);
            findViewById(R.id.btnDeleteComment).setVisibility(GONE);
        }
        if (item.getAnswered() == 1) {
            findViewById(R.id.commentBack).setVisibility(VISIBLE);
            findViewById(R.id.commentBack).setBackgroundColor(Color.parseColor("#17bd79"));

            findViewById(R.id.txtStatusTitle).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.commentBack).setVisibility(GONE);

            findViewById(R.id.txtStatusTitle).setVisibility(GONE);
        }

        if (item.isAdmin()) {
            findViewById(R.id.commentBack).setVisibility(VISIBLE);
            findViewById(R.id.commentBack).setBackgroundColor(Color.parseColor("#a88fff"));
        } else
            findViewById(R.id.commentBack).setVisibility(GONE);

        ((TextView) findViewById(R.id.txtInsideComment)).setText(item.getText());

        if (forumSingleton.getGlobal().getcReply() == 0 && (position != (numCommentSize - 1))) {
            findViewById(R.id.imgSplitPost).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.imgSplitPost).setVisibility(View.GONE);
        }


        if (isReply)
            replyStyles(numCommentSize);
        else
            commentStyles(numCommentSize, "forum");

        // This handler only stores the comment id and opens the keyboard; it opens no reply panel.
        // The button is hidden at the end of this method anyway.
        findViewById(R.id.btnSendReply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forumSingleton.getGlobal().isCanSendComment()) {
                    findViewById(R.id.btnSendReply).setClickable(false);
                    if (item.getIdC() != 0)
                        forumSingleton.getGlobal().setIdC(item.getIdC());

                    InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } else {
                    MainActivity.getGlobal().showSnackBar("reject", "نوشتن نظر توسط مدیر بسته شده", 1500);
                }
            }
        });
        if (item.isSelf())
            findViewById(R.id.btnReportComment).setVisibility(View.GONE);

        final String finalReportType1 = isReply ? "reply" : "comment";
        findViewById(R.id.btnReportComment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view1) {
                mAnimation.PressClick(view1);
                if (nValue.getGlobal().getReportItemList().size() == 0) {
                    getReportList(item, "forum", finalReportType1);
                } else
                    MainActivity.getGlobal().showReport(item, finalReportType1, "forum");

            }
        });

        // Stores the comment id and loads replies with the "forum" arguments, without resetting
        // the reply state the way setData does.
        if (item.getcReply() > 0) {
            findViewById(R.id.linMoreReplies).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textReplies)).setText("نمایش " + item.getcReply() + " پاسخ ");
            findViewById(R.id.linMoreReplies).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View viewM) {
                    forumSingleton.getGlobal().setIdC(item.getIdC());

                    mAnimation.PressClick(viewM);
                    viewM.setVisibility(View.GONE);
                    findViewById(R.id.imgSplitPost).setVisibility(View.GONE);
                    rel_item_comment.getReplyList(item.getIdP(), item.getIdC(),
                            findViewById(R.id.loadingDots), list, "forum", "forum");

                }
            });
        } else {
            findViewById(R.id.linMoreReplies).setVisibility(View.GONE);
        }

        findViewById(R.id.txtCSelect).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                setSelectComment("forum");
            }
        });


        if (item.getAnonymous() == 0) {
            if (item.getOwnerInfo().getProfilePic().length() < 5) {
                for (int i = 0; i < list.size(); i++) {
                    if (Integer.parseInt(list.get(i).getType()) == Integer.parseInt(item.getOwnerInfo().getProfilePic())) {
                        ((ImageView) findViewById(R.id.imgUser)).setImageResource(list.get(i).getImage());
                        break;
                    }
                }
            } else {
                Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgUser),
                        "https://forum-host.example" + item.getOwnerInfo().getProfilePic() + ".jpg", R.drawable.place_holder_s);
            }
        } else {
            ((ImageView) findViewById(R.id.imgUser)).setImageResource(R.drawable.detective);
            ((TextView) findViewById(R.id.txtNameComment)).setText("کاربر ناشناس");
        }


        (findViewById(R.id.btnSendReply)).setVisibility(View.GONE);

        (findViewById(R.id.txtCSelect)).setVisibility(View.GONE);

        // These final hides, together with the two just above, run last, so they override every
        // visibility set earlier in this method.
        findViewById(R.id.linMoreReplies).setVisibility(View.GONE);

        findViewById(R.id.btnDeleteComment).setVisibility(View.GONE);

        findViewById(R.id.btnReportComment).setVisibility(View.GONE);

        setting.setTypeFace((TextView) findViewById(R.id.txtReadMore));

    }

    /**
     * Styles the row as a reply. It shrinks the avatar and the new-user tag, adds a right margin
     * for the indent, shows the "in reply to" caption with getUserNameAnswer(), shows the send
     * button, hides the select button, and sets reportType to "reply".
     */
    public void replyStyles(int numSize) {
        reportType = "reply";
        findViewById(R.id.imgUser).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._25sdp);
        findViewById(R.id.imgUser).getLayoutParams().width = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._25sdp);
        findViewById(R.id.newTag).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp);
        findViewById(R.id.newTag).getLayoutParams().width = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._25sdp);
        params.setMargins(0, 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._7sdp));
        ((TextView) findViewById(R.id.txtNameComment)).setText(item.getOwnerInfo().getName());
        findViewById(R.id.relPost).setLayoutParams(params);
        findViewById(R.id.relPost).requestLayout();
        findViewById(R.id.imgSplitPost).setVisibility(View.GONE);
        (findViewById(R.id.btnSendReply)).setVisibility(VISIBLE);
        // The last reply (position numSize - 1) hides the right connector and shows the bottom
        // divider. With 3 replies, positions 0 and 1 keep the connector and position 2 gets the
        // divider. A numSize of 0 also shows the divider.
        if (position == (numSize - 1))
        {
            findViewById(R.id.imgSpliterRight).setVisibility(View.GONE);
            findViewById(R.id.imgSplitPost).setVisibility(View.VISIBLE);
        }
        else
        findViewById(R.id.imgSpliterRight).setVisibility(VISIBLE);
        if (numSize == 0) {
            findViewById(R.id.imgSplitPost).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.txtCatComment).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.txtCatComment)).setText("در پاسخ به " + item.getUserNameAnswer());
        findViewById(R.id.txtCSelect).setVisibility(View.GONE);
    }

    /**
     * Styles the row as a top-level comment. It removes the indent, keeps a bottom margin, shows
     * the bottom divider, hides the right connector and the reply caption, and uses a 40sdp
     * avatar. Calls with anything other than "video" also show the send button and refresh the
     * name when owner info exists. Both paths hide linMoreReplies, so callers show it afterwards.
     */
    public void commentStyles(int numSize, String s) {
        if (s.equals("video")) {
            reportType = "comment";
            findViewById(R.id.linMoreReplies).setVisibility(View.GONE);
            params.setMargins(0, 0, 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._7sdp));
            findViewById(R.id.relPost).setLayoutParams(params);
            findViewById(R.id.relPost).requestLayout();
            findViewById(R.id.imgSplitPost).setVisibility(View.VISIBLE);
            findViewById(R.id.imgSpliterRight).setVisibility(View.GONE);
            findViewById(R.id.txtCatComment).setVisibility(View.GONE);
        } else {
            reportType = "comment";
            findViewById(R.id.linMoreReplies).setVisibility(View.GONE);
            (findViewById(R.id.btnSendReply)).setVisibility(VISIBLE);
            if (item.getOwnerInfo() != null)

                ((TextView) findViewById(R.id.txtNameComment)).setText(item.getOwnerInfo().getName());
            params.setMargins(0, 0, 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._7sdp));
            findViewById(R.id.relPost).setLayoutParams(params);
            findViewById(R.id.relPost).requestLayout();
            findViewById(R.id.imgSplitPost).setVisibility(View.VISIBLE);
            findViewById(R.id.imgSpliterRight).setVisibility(View.GONE);
            findViewById(R.id.txtCatComment).setVisibility(View.GONE);
        }
        findViewById(R.id.imgUser).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp);
        findViewById(R.id.imgUser).getLayoutParams().width = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp);
    }

    /**
     * Toggles the best-answer mark by sending "selectCommentAnswer" under controller s, with the
     * post and comment ids. The button stays disabled until a response arrives. On success,
     * isSelected flips, the label and commentBack follow it, and a snackbar confirms. On error,
     * the button is only re-enabled and the mark stays as it was.
     */
    public void setSelectComment(final String s) {
        findViewById(R.id.txtCSelect).setEnabled(false);
        Presenter.get_global().PostAction(new IView<globalResult>() {
                                              @Override
                                              public void SendRequest() {
                                                  setSelectComment(s);
                                              }


                                              @Override
                                              public void OnSucceed(globalResult result) {
                                                  findViewById(R.id.txtCSelect).setEnabled(true);
                                                  // XOR with true flips the flag, so two successful
                                                  // requests in a row end where they started.
                                                  isSelected = isSelected ^ true;
                                                  if (isSelected) {
                                                      ((TextView) findViewById(R.id.txtCSelect)).setText("عدم انتخاب");
                                                      findViewById(R.id.commentBack).setVisibility(VISIBLE);
                                                      MainActivity.getGlobal().showSnackBar("accept", "بهترین پاسخ", 2500);
                                                  } else {
                                                      ((TextView) findViewById(R.id.txtCSelect)).setText("انتخاب کامنت");
                                                      findViewById(R.id.commentBack).setVisibility(GONE);
                                                      MainActivity.getGlobal().showSnackBar("reject", "بهترین پاسخ", 2500);
                                                  }

                                              }

                                              @Override
                                              public void OnError(String error, int errorCode) {
                                                  findViewById(R.id.txtCSelect).setEnabled(true);
                                                  MainActivity.getGlobal().showSnackBar("reject",
                                                          "لطفا بعدا مجددا تلاش کنید", 1500);

                                              }
                                          },
                s,
                "selectCommentAnswer",
                "", new reqReply(item.getIdP(), item.getIdC()),
                globalResult.class);
    }


    /**
     * Sets typefaces, the time text and the theme color of the delete and report icons. The time
     * comes from convertTime unless the item is marked as from a comment or the view was bound by
     * setCommentHobbies; in those cases the raw timestamp shows.
     */
    private void setStyle() {
        setting.setTypeFace(((TextView) findViewById(R.id.txtNameComment)));
        setting.setTypeFace(((TextView) findViewById(R.id.btnSendReply)));
        setting.setTypeFace(((TextView) findViewById(R.id.txtReadMore)));

        if (!item.isFromComment() && !fromHobbies)
            convertTime(item);
        else
            ((TextView) findViewById(R.id.txtTimeComment)).setText(item.getTimestamp());

        // Both icon lines give white in the dark theme and DrakBlueThem in the light theme.
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.btnDeleteComment), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.btnReportComment), !mLocalData.getDarkThemeStatus(getContext()) ? R.color.DrakBlueThem : R.color.colorWhite);


    }

    private void setStatusStyle(int status, View viewById) {
        if (status == -1) {
            viewById.setBackgroundResource(Setting.isDark() ? R.drawable.shape_ignored_dark : R.drawable.shape_ignored);
            ((TextView) findViewById(R.id.txtStatusTitle)).setTextColor(Color.parseColor("#f60057"));
            ((TextView) findViewById(R.id.txtStatusTitle)).setText("تایید نشد");
        } else if (status == 0) {
            viewById.setBackgroundResource(Setting.isDark() ? R.drawable.shape_pending_dark : R.drawable.shape_pending);
            ((TextView) findViewById(R.id.txtStatusTitle)).setTextColor(Color.parseColor("#0671f2"));
            ((TextView) findViewById(R.id.txtStatusTitle)).setText("در انتظار تایید");
        } else {
            viewById.setBackgroundResource(Setting.isDark() ? R.drawable.shape_accepted_dark : R.drawable.shape_accepted_light);
            ((TextView) findViewById(R.id.txtStatusTitle)).setTextColor(Color.parseColor("#17bd79"));
            ((TextView) findViewById(R.id.txtStatusTitle)).setText("تایید شد");
        }
    }

    /**
     * Turns a server timestamp of the form "date time" into relative text. The date part is split
     * on the separator character given in the code into year, month and day, and today's date from
     * DateManager is split on "/". When the two concatenations are equal, the item is from today
     * and the time part decides the text; on any other day the server's date part is shown
     * unchanged.
     */
    private void convertTime(Forum_Item item) {
        String[] date = item.getTimestamp().split(" ");
        dateFromServer = date[0];
        // The date needs at least three parts and the timestamp needs a space before the time;
        // otherwise the array indexing below throws.
        String[] dateSplit = date[0].split("\u066b");
        yearServer = dateSplit[0];
        monthServer = dateSplit[1];
        dayServer = dateSplit[2];
        DateManager persianDate = new DateManager();
        currentDate = String.valueOf(persianDate.getTodayDate(false, false, "12"));
        String[] currentDateSplit = currentDate.split("/");
        year = currentDateSplit[0];
        month = currentDateSplit[1];
        day = currentDateSplit[2];

        // The same-day test compares strings, so both dates must use the same digits and padding:
        // a "05" month never matches a "5" month.
        getCurrentTimeServer = yearServer + monthServer + dayServer;
        getCurrentDate = year + month + day;
        // The time part is split on ":" into hours and minutes, and both parts are needed.
        String[] time = date[1].split(":");
        if (getCurrentTimeServer.equals(getCurrentDate)) {
            String[] dateTime = date[1].split(":");
            // Same day and same hour, or less than an hour apart across one hour change: the
            // minute difference, counting that hour change as 60 minutes, picks the text. Posted
            // 14:02 and viewed 14:04 gives dif 2, which shows the "moments" text. Viewed 14:10
            // gives dif 8, which shows 8 minutes.
            if (Integer.parseInt(dateTime[0]) == getCurrentHour() || (getCurrentHour() - Integer.parseInt(dateTime[0]) == 1 && getCurrentMin() < Integer.parseInt(dateTime[1]))) {
                int dif = (getCurrentHour() - Integer.parseInt(dateTime[0])) * 60 + (getCurrentMin() - Integer.parseInt(dateTime[1]));
                if (dif >= 0 && dif <= 3) {
                    ((TextView) findViewById(R.id.txtTimeComment)).setText("لحظاتی پیش");
                } else
                    ((TextView) findViewById(R.id.txtTimeComment)).setText(dif + " دقیقه قبل ");
            } else {
                // Same day in any other case: only whole hours are compared and minutes are
                // ignored, so 13:30 viewed at 14:45 gives dif 1. A difference of up to 3 shows
                // hours. Anything else, including a negative difference, falls back to the posted
                // clock time.
                int dif = (getCurrentHour() - Integer.parseInt(dateTime[0]));
                if (dif >= 0 && dif <= 3) {
                    ((TextView) findViewById(R.id.txtTimeComment)).setText(dif + " ساعت قبل ");
                } else
                    ((TextView) findViewById(R.id.txtTimeComment)).setText(time[0] + " : " + time[1]);

            }
        } else {

            ((TextView) findViewById(R.id.txtTimeComment)).setText(dateFromServer);
        }
    }

    /**
     * Returns the device's local hour, 0 to 23. Calendar is read afresh on each call, so two calls
     * close to an hour boundary can return different hours.
     */
    private int getCurrentHour() {
        Calendar mCurrentTime = Calendar.getInstance();
        return mCurrentTime.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Returns the device's local minute, 0 to 59, read afresh on each call.
     */
    private int getCurrentMin() {
        Calendar mCurrentTime = Calendar.getInstance();
        return mCurrentTime.get(Calendar.MINUTE);
    }

    /**
     * Fetches report reasons with GetAction("forum", "getReportReason") and stores them in
     * nValue's video list or forum list depending on s, then opens the report dialog for f. When
     * offline or on error, the Error2 snackbar shows and the cache stays empty, so the next tap
     * tries again.
     */
    private void getReportList(Forum_Item f, String s, String reportType) {
        if (new Setting().isNetworkConnect()) {
            Presenter.get_global().GetAction(
                    new IView<ReportResult>() {
                        @Override
                        public void SendRequest() {

                        }

                        @Override
                        public void OnSucceed(ReportResult result) {
                            // Only "video" fills the video list; every other value of s fills the
                            // forum list.
                            if (s.equals("video"))
                                nValue.getGlobal().setReportItemListVideo(result.getList());
                            else nValue.getGlobal().setReportItemList(result.getList());
                            MainActivity.getGlobal().showReport(f, reportType, s);
                        }

                        @Override
                        public void OnError(String error, int errorCode) {
                            MainActivity.getGlobal().showSnackBar("reject",
                                    MainActivity.getGlobal().getResources().getString(R.string.Error2),
                                    1500);
                        }
                    },
                    "forum",
                    "getReportReason",
                    "",
                    ReportResult.class);
        } else {
            MainActivity.getGlobal().showSnackBar("reject",
                    MainActivity.getGlobal().getResources().getString(R.string.Error2),
                    1500);
        }
    }

    /**
     * Sends the like or unlike as action s. For replies (b true) the body is reqPost with the
     * post, comment, reply and owner ids; for comments it is reqLike without the reply id. The
     * view cannot be clicked while the request runs. When offline, the connection message box
     * shows and the view stays clickable.
     */
    private void sendLike(final View view, final int idP, final int idReply, final
    int idComment, final boolean b, final int userIdAnswer, final String s) {
        if (setting.isNetworkConnect()) {
            view.setClickable(false);
            Presenter.get_global().PostAction(new IView<globalResult>() {
                @Override
                public void SendRequest() {

                }

                @Override
                public void OnSucceed(globalResult result) {
                    // Any running press animation is cleared, and the view is clickable again once
                    // a result arrives.
                    view.clearAnimation();
                    view.setClickable(true);

                    isLike = isLike ^ true;

                    // A successful like takes 7 to 8 and an unlike takes 8 back to 7. The item is
                    // updated as well, so later binds and the next action choice see the new
                    // state.
                    cLike = isLike ? cLike + 1 : cLike - 1;
                    item.setSetLike(isLike);
                    item.setcLike(cLike);

                    ((TextView) findViewById(R.id.txtCLikeComment)).setText(SplitText.GetOKPrice(((Integer) cLike).toString()));
                    ((ImageView) findViewById(R.id.imgLikeComment)).setImageResource(isLike ? R.drawable.ic_liked : R.drawable.ic_fi_rr_heart);
                }

                @Override
                public void OnError(String error, int errorCode) {
                    // On error, the like state and count stay as they were; only the view is
                    // released.
                    MainActivity.getGlobal().showSnackBar("reject",
                            "خطا رخ داد دوباره تلاش کن عزیزم   \uD83D\uDE2C",
                            1500);
                    view.clearAnimation();
                    view.setClickable(true);
                }
            },
                    "forum",
                    s,
                    "",
                    b ? new reqPost(
                            idP,
                            idComment,
                            idReply,
                            userIdAnswer
                    ) :
                            new reqLike(
                                    idP,
                                    idComment,
                                    userIdAnswer
                            ),
                    globalResult.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(
                    new RelMessageBox(getContext()).ExitButton("connectionError",
                            MainActivity.getGlobal().getResources().getString(R.string.connectionError)));
        }
    }

}
