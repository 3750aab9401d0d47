/*
 * Shows one video item in a player screen with its comment thread, and lets the user like,
 * bookmark, share, download and comment on it. The host configures the item, its parent list,
 * category and return tag through the chained setters before the view is built. onCreateView then
 * either plays a downloaded copy while offline or asks the server for the item's counts and flags,
 * and that reply starts the comment list, the player and the counters. Comments load page 0 first
 * and further pages as the list is scrolled, and an accepted comment or reply reloads page 0. A
 * bound music service is paused when it connects and resumed on leaving, and TAG chooses which
 * screen back navigation opens.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Data.Entertaiment.All.FragEntertainmentList;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif.LocalService;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.Category.FragChildCategoryEntertainment;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.onlineClass.FragOnlineClasses;
import com.rallatia.liommadar.Main.Forum.Post.AdapterComment;
import com.rallatia.liommadar.Main.Forum.Post.AdapterReply;
import com.rallatia.liommadar.Main.Forum.Post.Rel_Item_Comment;
import com.rallatia.liommadar.Main.Forum.Rel_Item_CR;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.FragSaves.FragSaves;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.mVideoParent;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.Forum.reqPost;
import com.rallatia.liommadar._Core.requset.Forum.sendComment;
import com.rallatia.liommadar._Core.requset.Forum.sendReply;
import com.rallatia.liommadar._Core.requset.Report.ReportResult;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.Forum.owner_info;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._Core.respons.VideoResponse;
import com.rallatia.liommadar._OfflineData.OffLineData;
import com.google.android.exoplayer2.Player;

import ir.metrix.Metrix;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds on mVideoParent, which supplies the player calls used here (initializeVideoPlayer,
 * getExoPlayer, getPlayerView, initializePlayer), the link and local-file sources, the full-screen
 * flags and the mBackPressed that this class overrides.
 */
public class FragVideoPlayerTraining extends mVideoParent {

    View parent;
    /**
     * The item being shown; setModel must set it before onCreateView, which reads its vip,
     * downloaded, id and link right away.
     */
    Hobbies_V2 hobbies_v2;
    /**
     * Parent list handed back to FragEntertainmentList when leaving with TAG "Entertaiment".
     */
    List<Hobbies_V2> modelParent;
    /**
     * Last reply from getData; its counts and flags are copied into the fields below.
     */
    VideoResponse result;
    /**
     * Category of the item; when null, updateDataLikeComment skips the local table write, and the
     * category screens are reopened with it on back.
     */
    CatObject catObject;
    Rel_Item_CR rel_item_cr;
    public Rel_Item_Comment relComment;
    /**
     * Return key set by setBack and compared against fixed strings in onBack and mBackPressed;
     * "packageClassOnline" also hides bookmark and download and marks the window secure. With the
     * default empty value no back branch matches.
     */
    String TAG = "";
    /**
     * Text of the last comment or reply; sendComment and sendReply copy it from the input before
     * posting, and the send button builds its placeholder item from it.
     */
    String comment;
    /**
     * isSetComment drives the green comment icon in updateCommentUI; isBookmarkVideo drives the
     * bookmark icon in updateUI.
     */
    boolean isSetComment, isBookmarkVideo;

    /**
     * Bookmark state as 0 or 1, seeded from the item in initValues and passed to
     * GameAssets.onUpdate when a bookmark call returns.
     */
    int setBookmarks = 0;
    /**
     * Whether the user has liked the item; the like button sends sendLikeM when true and sendLikeP
     * when false.
     */
    boolean isLike;
    /**
     * Local bookmark toggle, flipped on each bookmark reply; the icon itself follows
     * isBookmarkVideo.
     */
    boolean isBookmark;
    /**
     * Becomes true after a successful share call and switches the share icon in updateUI.
     */
    boolean isShare;
    /**
     * True while a further comment page is being requested; together with isFinish it stops the
     * scroll listener from starting another load.
     */
    boolean isLoading;
    boolean isOnStart;
    /**
     * Video URL, copied from the item in onCreateView and rewritten to https before it reaches
     * setLink or DownloadVideo.
     */
    String linkDL = "";
    /**
     * Server counts shown beside the like and comment icons and written to the local table by
     * updateDataLikeComment.
     */
    int LikeCount, CommentCount;

    // در صورت نیاز به اجرای services
    boolean isRegisterService = false;
    /**
     * Intent that musicStarted uses to bind LocalService.
     */
    Intent intentService;
    /**
     * Bound music service, set in onServiceConnected; onBack and mBackPressed read it to resume
     * playback.
     */
    LocalService mService;
    String stringUri;
    /**
     * Reply placeholders added when a reply is sent; adapterReply is notified after each addition.
     */
    public List<Forum_Item> repliesList = new ArrayList<>();
    /**
     * Holds the newest page fetched by getCommentListMore before it is appended to the shared
     * forumSingleton list.
     */
    public List<Forum_Item> commentsListTemp = new ArrayList<>();
    /**
     * First page of comments plus any placeholder added on send; getCommentList replaces it with
     * the server's list.
     */
    public List<Forum_Item> commentsList = new ArrayList<>();
    /**
     * isReply together with isShowReply routes the send button to sendReply; isFinish marks that
     * no more pages exist; isMore makes getCommentListMore advance the page counter. This class
     * only sets isReply to false, after a reply; the fields are public.
     */
    public boolean isReply, isFromComment, isFinish, isMore;
    public String nameLenght = "";
    /**
     * lastPos is where the list scrolls after a further page is shown; commentID and replyID are
     * sent with every reply and are never assigned in this class after their initial 0.
     */
    public int lastPos, commentID = 0, replyID = 0;
    /**
     * Reset to 0 when a reply is sent from the open reply panel.
     */
    public int counterrs = 0;
    public boolean isUser, isSelf, isShowReply;
    /**
     * Forum avatars loaded in setClicks and passed to each AdapterComment.
     */
    List<avatar_list> avatar_lists = new ArrayList<>();
    int rvPosition = 0;
    /**
     * Page of the parent list, handed back through savePage when returning to
     * FragEntertainmentList; -1 until savePage sets it.
     */
    int page=-1;
    /**
     * Passed to setAddTapsell when the player is built; the idle handler in onVideo passes false
     * instead before rebuilding.
     */
    boolean show=true;
    /**
     * Bound to the looper of the thread that creates the fragment; loadFromFile uses it to delay
     * its decline path by 350 ms.
     */
    Handler handler = new Handler(Looper.myLooper());
    /**
     * Folder name recorded by isFilePresent, "Download" or "Downloads"; unchanged when neither
     * holds the file.
     */
    String videoPath="Liom";


    public int getRvPosition() {
        return rvPosition;
    }

    public void setRvPosition(int rvPosition) {
        this.rvPosition = rvPosition;
    }

    /**
     * Lets the reply adapter be attached from outside so the send button can refresh it after
     * adding a reply placeholder.
     */
    public void setAdapterReply(AdapterReply adapterReply) {
        this.adapterReply = adapterReply;
    }

    public void setAdapterComment(AdapterComment adapterComment) {
        this.adapterComment = adapterComment;
    }

    AdapterReply adapterReply;
    AdapterComment adapterComment;

    public void setRel_item_cr(Rel_Item_CR rel_item_cr) {
        this.rel_item_cr = rel_item_cr;
    }

    /**
     * The chained setters return this so the caller can configure the fragment in one expression;
     * each must run before onCreateView for its value to take effect there.
     */
    public FragVideoPlayerTraining setBack(String Tag) {
        TAG = Tag;
        return this;
    }

    /**
     * hobbies_v2 is required: onCreateView dereferences it immediately, so showing the fragment
     * without setModel fails.
     */
    public FragVideoPlayerTraining setModel(List<Hobbies_V2> modelParent, Hobbies_V2 hobbies_v2) {
        this.hobbies_v2 = hobbies_v2;
        this.modelParent = modelParent;
        return this;
    }

    public FragVideoPlayerTraining setCat(CatObject catObject) {
        this.catObject = catObject;
        return this;
    }

    public FragVideoPlayerTraining setCR(Rel_Item_Comment relComment) {
        this.relComment = relComment;
        return this;
    }

    /**
     * Stores the parent list's page so onBack can restore it.
     */
    public FragVideoPlayerTraining savePage(int page){
        this.page=page;
        return this;
    }

    public FragVideoPlayerTraining setTapsell(boolean show){
        this.show=show;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and wires every control; the video itself starts later from
        // initValues, either in the offline branch below or in getData's success callback.
        parent = inflater.inflate(R.layout.frag_video_player_training, container, false);

        // Lets the user rotate freely while the player is open; mBackPressed briefly forces
        // portrait when leaving full screen.
        getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        // Online class videos cannot be bookmarked or downloaded, and FLAG_SECURE keeps the window
        // out of screenshots and screen recordings; any other TAG clears the flag, since the
        // window belongs to the whole activity.
        if (TAG.equals("packageClassOnline")){
            parent.findViewById(R.id.imgBookMark).setVisibility(View.GONE);
            parent.findViewById(R.id.btnDownload).setVisibility(View.GONE);
            getLifecycleActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }else {
            getLifecycleActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }


        // VIP items (vip == 1) hide the download button whatever the TAG.
        if (hobbies_v2.getVip() ==1){
            parent.findViewById(R.id.btnDownload).setVisibility(View.GONE);

        }

        Metrix.newEvent("pxzet");

        // Only an offline device with a nonzero downloaded flag skips the server: flag 1 plays the
        // local file and notes that comments need a connection, while any other nonzero value
        // loads nothing here. Online, or when the item is not downloaded, getData decides, and it
        // shows a connection error itself when offline.
        if (!new Setting().isNetworkConnect()&&(hobbies_v2.getDownloaded()!=0)){

            if (hobbies_v2.getDownloaded()==1)
            {
                initValues();
                parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
                ((TextView)parent.findViewById(R.id.txtInfo)).setText("برای دیدن کامنت ها به اینترنت وصل شو 😉");
            }
        }
        else {
            getData(hobbies_v2.getId());
        }
        // Paints icons from the flags as they stand now; getData's success repaints through
        // setValues after filling them.
        updateUI();


        setClicks();

        // Applies the activity's character filter to the comment input.
        MainActivity.getGlobal().blcokCharacter(((EditText) parent.findViewById(R.id.edtCooment)));

        // loadFromInternet and the download path read linkDL, so it must hold the item's link
        // before either runs.
        linkDL = hobbies_v2.getLink();

        // Tapping the comment row focuses the input and forces the soft keyboard open.
        parent.findViewById(R.id.relComment).setOnClickListener(view ->
        {
            parent.findViewById(R.id.edtCooment).requestFocus();
            InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        });

        // isBookmark is set only by initValues, so this shows the item's stored bookmark flag when
        // the offline branch ran above and the plain icon otherwise.
        if (isBookmark) {
            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.blue_bookmark);
        } else {
            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.bookmark_icon);
        }


        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtDesc)));

        // Load-more row: marks a request in progress with isMore and isLoading, blocks taps until
        // the reply re-enables it, and asks for the next page.
        parent.findViewById(R.id.reLoadMoreCommentPost).setOnClickListener(view ->
        {
            isMore = true;
            isLoading = true;
            view.setClickable(false);
            ((mProgress) parent.findViewById(R.id.mProgressComPost)).sendReq();
            parent.findViewById(R.id.btnMorePost).setVisibility(View.INVISIBLE);
            getCommentListMore(hobbies_v2.getId());
        });

        // Tints the player controls white in dark theme and dark blue otherwise.
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnBackward), mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnForward), mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnRotate), mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnQuality), mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnMorePost), mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnRepeat), !mLocalData.getDarkThemeStatus(getContext())?R.color.colorDarkBlue:R.color.colorWhite);
        // The compose button, visible only while the list is scrolled away from the top, scrolls
        // back to the first comment once the press animation ends.
        parent.findViewById(R.id.btnCompose).setOnClickListener(v -> Setting.OnAnimationEnd(mAnimation.PressClick(v), ()->{
            ((RecyclerView)parent.findViewById(R.id.rvComment)).smoothScrollToPosition(0);
        }));
        ((RecyclerView) parent.findViewById(R.id.rvComment)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At the bottom (cannot scroll further down) and idle, loads the next page unless
                // every page is in or one is already loading; callOnClick reuses the load-more
                // row's handler.
                if (!recyclerView.canScrollVertically(1)&&(newState==RecyclerView.SCROLL_STATE_IDLE)){
                    if (!isFinish && !isLoading) {
                        parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.VISIBLE);
                        new Setting().TransitionResize(parent.findViewById(R.id.relAllItems));
                        parent.findViewById(R.id.reLoadMoreCommentPost).callOnClick();
                    }
                }
                // Collapses the video frame and action row while the list is scrolled down and
                // restores them at the top; the visibility checks make each transition run once
                // per change instead of on every idle event.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){

                    if (IsRecyclerViewAtTop())
                    {
                        if (parent.findViewById(R.id.linItems).getVisibility()==View.GONE){
                            parent.findViewById(R.id.linItems).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.framLayout).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.btnCompose).setVisibility(View.GONE);
                            new Setting().TransitionResize(parent.findViewById(R.id.relVideo));
                        }
                    }
                    else {
                        if (parent.findViewById(R.id.linItems).getVisibility()==View.VISIBLE){
                            parent.findViewById(R.id.linItems).setVisibility(View.GONE);
                            parent.findViewById(R.id.framLayout).setVisibility(View.GONE);
                            parent.findViewById(R.id.btnCompose).setVisibility(View.VISIBLE);
                            new Setting().TransitionResize(parent.findViewById(R.id.relVideo));
                        }
                    }
                }
            }
        });
        return parent;
    }

    /**
     * An empty list counts as being at the top; otherwise the list is at the top when the first
     * attached child's top edge sits exactly at 0.
     */
    private boolean IsRecyclerViewAtTop() {

        if (((RecyclerView) parent.findViewById(R.id.rvComment)).getChildCount() == 0)
            return true;
        return ((RecyclerView) parent.findViewById(R.id.rvComment)).getChildAt(0).getTop() == 0;

    }

    /**
     * Wires send, download, reply close, bookmark, like and share; must run after the view is
     * inflated because every handler looks views up in parent.
     */
    private void setClicks() {

        // Avatars are read once here and shared with every comment adapter built later.
        avatar_lists = new OffLineData().ForumAvatars();
        // ارسال کامنت
        parent.findViewById(R.id.btnSend).setOnClickListener(view ->
        {
            // Sending needs a connection, a profile name that is neither empty nor the guest name,
            // and more than two characters, so "ab" is rejected and "abc" goes through.
            if (new Setting().isNetworkConnect()) {


                if (!mLocalData.getName(getContext()).equals("") &&
                        !mLocalData.getName(getContext()).equals("کاربر مهمان")) {

                    if (((EditText) parent.findViewById(R.id.edtCooment)).getText().toString().length() > 2) {
                        // Swaps the send button for a progress indicator; sendComment or sendReply
                        // restore it when the server answers.
                        parent.findViewById(R.id.mProgressSend).setVisibility(View.VISIBLE);
                        ((mProgress) parent.findViewById(R.id.mProgressSend)).sendReq();
                        parent.findViewById(R.id.btnSend).setVisibility(View.INVISIBLE);

                        // Placeholder items carry the local time as hours and minutes, for example
                        // "14:05".
                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                        Date currentLocalTime = new Date();
                        // A reply is sent only while the reply panel is open; isReply without
                        // isShowReply falls through and posts a plain comment.
                        if (isReply) {

                            if (isShowReply) {
                                if (isShowReply) {

                                    counterrs = 0;

                                    // Slides the reply panel down over 500 ms, keeping the close
                                    // icon untappable until the slide ends.
                                    mAnimation.myTrans_ToBottom(parent.findViewById(R.id.relReply), 0, 500, 1)
                                            .setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                    parent.findViewById(R.id.icClose).setClickable(false);

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    parent.findViewById(R.id.icClose).setClickable(true);

                                                    isShowReply = true;
                                                    parent.findViewById(R.id.relReply).setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });

                                    comment = ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString();
                                    // Adds a local placeholder for the reply before the server
                                    // call so it appears at once; the avatar is parsed from the
                                    // stored string, so that value must be a decimal integer.
                                    repliesList.add(new Forum_Item(
                                            comment,
                                            new owner_info(mLocalData.getName(getContext()),
                                                    Integer.parseInt(mLocalData.getAvatarTallar(getContext()))),
                                            formatter.format(currentLocalTime),
                                            true,
                                            true,
                                            0,
                                            true));

                                    // نمایش جای خالی در زیر ریپلای
                                    if (adapterReply != null) {
                                        adapterReply.notifyDataSetChanged();
                                    }
                                    // The return after this keeps the comment path below from also
                                    // running.
                                    sendReply();
                                }
                                return;
                            }
                        }


                        // آماده سازی آرایه کامنت موقت
                        sendComment();
                        // Placeholder for the new comment, built after sendComment because that
                        // call copies the input into comment.
                        commentsList.add(new Forum_Item(
                                comment
                                , new owner_info(
                                mLocalData.getName(this.getContext()),
                                Integer.parseInt(mLocalData.getAvatarTallar(this.getContext()))
                        ),
                                formatter.format(currentLocalTime),
                                true, true, 0, true));

                        // نمایش جای خالی در زیر کامنت
                        if (commentsList.size() == 1) {
                            // With the first comment no adapter exists yet, since getCommentList
                            // shows the empty note instead, so one is created around commentsList;
                            // later comments go into the list the existing adapter was built from.
                            adapterComment = new AdapterComment(commentsList, hobbies_v2.getId(), true, this, avatar_lists);
                            Setting.SetRecyclerAdapter(parent.findViewById(R.id.rvComment), adapterComment);
                        }
                    } else {

                        // Too-short input only shows a warning and leaves the text in place.
                        MainActivity.getGlobal().showSnackBar("warning", "پیام کوتاه است",
                                2500);
                    }
                } else {


                    MainActivity.getGlobal().showSnackBar("warning", "قبل از ازارسال نظر ، اسمت تو پروفایل ثبت کن ",
                            2500);
                }
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }
        });

        // دکمه دانلود ویدئو
        parent.findViewById(R.id.btnDownload).setOnClickListener(view ->
        {
            // Already-downloaded items (flag 1) only get a notice; otherwise, with a connection,
            // the permission check either starts the download or asks for storage access.
            mAnimation.PressClick(view);
            if (hobbies_v2.getDownloaded()==1){
                MainActivity.getGlobal().showSnackBar("warning","عزیزم قبلا دانلودش کردی 😊",1500);
            }
            else{
                if (new Setting().isNetworkConnect())
                    isWriteStoragePermissionGranted();
                else
                    MainActivity.getGlobal().ShowMessageBox(
                            new RelMessageBox(getContext())
                                    .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }

        });

        // Close icon on the reply panel: disabled while the panel slides away, then re-enabled
        // with isShowReply cleared so the next send is treated as a comment.
        parent.findViewById(R.id.icClose).setOnClickListener(view ->
        {
            parent.findViewById(R.id.icClose).setClickable(false);

            mAnimation.myTrans_ToBottom(parent.findViewById(R.id.relReply), 0, 500, 1)
                    .setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            parent.findViewById(R.id.relReply).setVisibility(View.GONE);
                            parent.findViewById(R.id.icClose).setClickable(true);

                            isShowReply = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

        });

        // دکمه بوک مارک ویدئو
        parent.findViewById(R.id.imgBookMark).setOnClickListener(v ->
        {

            mAnimation.PressClick(v);
            // Bookmark, like and share each post their own server function through
            // sendBookmarkLike.
            sendBookmarkLike("setBookmark");
        });

        parent.findViewById(R.id.btnLike).setOnClickListener(v ->
        {

            mAnimation.PressClick(v);
            // An existing like sends sendLikeM to remove it; otherwise sendLikeP adds one.
            sendBookmarkLike((isLike) ? "sendLikeM" : "sendLikeP");
        });

        // share button click
        parent.findViewById(R.id.imgShare).setOnClickListener(v ->
        {
            mAnimation.PressClick(v);
            sendBookmarkLike("sharePost");
        });

    }

    private void initValues() {

        // Pauses the app's background sound, when it is enabled, so it does not play over the
        // video.
        if (mLocalData.getBackSound(getContext())) MainActivity.getGlobal().pauseBackSound();

        // Seeds both bookmark fields from the item: 1 means bookmarked, any other value means not.
        if (hobbies_v2.getBookmark() == 1) {
            isBookmark = true;
            setBookmarks = 1;
        } else {
            isBookmark = false;
            setBookmarks = 0;
        }

        // Downloaded flag 0 streams from linkDL; any other value plays the local copy.
        if (hobbies_v2.getDownloaded()==0)
            loadFromInternet();
        else
            loadFromFile();


    }

    public void loadFromInternet() {

        // https
        String https = "";
        if (!linkDL.startsWith("https")) {
            https = linkDL.replaceFirst("^http", "https");
            linkDL = https;
        }
        // setLink must run before onVideo, which builds the player from it.
        setLink(linkDL);

        onVideo();
    }

    /**
     * Plays the stored file when storage access is held; otherwise asks the user through a dialog
     * before doing anything.
     */
    public void loadFromFile() {

        if (checkPermissionWrite()) {
            localVideo(hobbies_v2.getId());
            onVideo();
        } else {

            // Hands this fragment to the activity, which sends the permission request below with
            // request code 4.
            MainActivity.getGlobal().setFragVideoPlayerTraining(this);

            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                    .ButtonWithListeners(true,
                            "",
                            "عزیزم این فایل تو دستگاهت وجود داره ، باید به ما اجازه ی دسترسی به فایلاتو بدی که بتونیم پخشش کنیم 😊 ",
                            "موافقم",
                            "موافق نیستم",
                            view ->
                            {
                                // Agree: backVideoIfOffline makes the next back press leave
                                // directly for the TAG screen without the exit prompt.
                                backVideoIfOffline = true;
                                MainActivity.getGlobal().HideMessageBox();
                                ActivityCompat.requestPermissions(MainActivity.getGlobal(),
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        4);
                            },

                            view ->
                            {
                                MainActivity.getGlobal().HideMessageBox();
                                // Decline: after 350 ms, streams instead when a connection exists;
                                // offline, shows a connection error whose button leaves through
                                // mBackPressed, where backVideoIfOffline skips the exit prompt.
                                handler.postDelayed(() -> {
                                    if (new Setting().isNetworkConnect()) {

                                        loadFromInternet();

                                    } else {
                                        backVideoIfOffline = true;
                                        MainActivity.getGlobal().backToFragMusicPodcastVideo = true;
                                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).
                                                ExitButtonWithClick("connectionError",
                                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                                        (view2 -> {
                                                            MainActivity.getGlobal().backToFragMusicPodcastVideo = false;
                                                            MainActivity.getGlobal().HideMessageBox();
                                                            mBackPressed();
                                                            backVideoIfOffline = false;
                                                        })));
                                    }
                                    mAnimation.PressClick(view);

                                }, 350);
                            },
                            "#FDAE50",
                            R.drawable.ic_folder));


        }

    }


    /**
     * Needs setLink or localVideo to have run first. Passes show to setAddTapsell before the
     * player is built, then attaches a state listener and the scale button handler.
     */
    private void onVideo() {

            setAddTapsell(show);

            // تنظیم پلیر
            initializeVideoPlayer(parent, R.id.player_view, this::onSetVideo);

            // payer listener
            getExoPlayer().addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Buffering shows the spinner and ready hides it.
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            parent.findViewById(R.id.progressBarVideo).setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_READY:
                            parent.findViewById(R.id.progressBarVideo).setVisibility(View.GONE);
                            break;
                        // Idle while online rebuilds the player through initializePlayer, first
                        // passing false to setAddTapsell; offline, the idle state is left as is.
                        case Player.STATE_IDLE:
                            if (new Setting().isNetworkConnect()) {
                                setAddTapsell(false);
                                initializePlayer();
                            }
                            break;
                        // At the end the video rewinds to 0 and pauses, so it rests on the first
                        // frame instead of restarting.
                        case Player.STATE_ENDED:
                            getExoPlayer().seekTo(0);
                            getExoPlayer().pause();
                            break;
                    }
                }
            });


        // The scale button flips both full-screen flags and resizes the frame to match;
        // mBackPressed undoes this when isBtnFullScreen is set.
        getPlayerView().findViewById(R.id.scale_button).setOnClickListener(view ->
        {
            setBtnFullScreen(!isBtnFullScreen());
            setFullScreen(!isFullScreen());
            onSetVideo(isFullScreen());
        });
    }

    /**
     * Full screen stretches the player frame to fill its parent; otherwise it is full width and
     * the _150sdp dimension tall. The scale icon swaps to match.
     */
    private void onSetVideo(boolean isFullScreen) {

        if (isFullScreen) {
            ViewGroup.LayoutParams params = parent.findViewById(R.id.framLayout).getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            parent.findViewById(R.id.framLayout).setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = parent.findViewById(R.id.framLayout).getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._150sdp);
            parent.findViewById(R.id.framLayout).setLayoutParams(params);
        }


        (getPlayerView().<ImageView>findViewById(R.id.scale_button))
                .setImageResource(isFullScreen ? R.drawable.uvv_star_zoom_in : R.drawable.uvv_player_scale_btn);

    }

    /**
     * Fetches the item's like and comment counts plus the user's like, bookmark and comment flags,
     * then starts the comment list, the player and the counters in that order. SendRequest repeats
     * the call with the same id.
     */
    public void getData(int pID) {
        if (new Setting().isNetworkConnect()) {

            Presenter.get_global().PostAction(new IView<VideoResponse>() {

                @Override
                public void SendRequest() {
                    getData(pID);
                }

                @Override
                public void OnSucceed(VideoResponse Result) {
                    // The counts are kept in fields because later like and send actions change
                    // them and updateDataLikeComment stores them.
                    result = Result;


                    CommentCount = result.getcComments();
                    LikeCount = result.getcLike();

                    isLike = Result.isSetLike();
                    isBookmarkVideo = Result.isBookmark();
                    isSetComment = Result.isSetComment();

                    // The comment request goes out before initValues starts the video and before
                    // setValues shows the counts.
                    getCommentList(hobbies_v2.getId());

                    initValues();
                    setValues();


                }

                @Override
                public void OnError(String msg, int code) {

                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);

                }
            }, "hobbies", "getCommentsV2", "", new reqPost(pID), VideoResponse.class);
        } else if (hobbies_v2.getDownloaded()==1){
            // Offline but downloaded: plays the local copy and notes that comments need a
            // connection.
            initValues();
            parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
            ((TextView)parent.findViewById(R.id.txtInfo)).setText("برای دیدن کامنت ها به اینترنت وصل شو 😉");
        }
        else {
            // Offline with nothing downloaded: only a connection error is shown and no video
            // starts.
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));        }
    }



    // گرفتن لیست شرایط گزارش تخلف
    private void getReportListVideo() {

        // Loads the report reasons into nValue's global holder for the report screens; a failure
        // only shows a snackbar, and the empty SendRequest means nothing repeats the call.
        if (new Setting().isNetworkConnect()) {

            Presenter.get_global().GetAction(new IView<ReportResult>() {

                @Override
                public void OnSucceed(ReportResult result) {

                    nValue.getGlobal().setReportItemListVideo(result.getList());

                }

                @Override
                public void OnError(String msg, int code) {

                    MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد. دوباره تلاش کن عزیزم", 1500);
                }

                @Override
                public void SendRequest() {

                }
            }, "hobbies", "getReportReason", "", ReportResult.class);
        } else
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
    }

    /**
     * Loads page 0 of the comments and resets paging: isMore and isFinish go false, the shared
     * counter to 0 and dontCheck to false. Runs on open and after each accepted comment or reply,
     * replacing any placeholders.
     */
    private void getCommentList(int pID) {
        isMore = false;
        isFinish = false;
        forumSingleton.getGlobal().setDontCheck(false);
        forumSingleton.getGlobal().setCommentCounter(0);

        if (new Setting().isNetworkConnect()) {
            ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.rvComment));
            // The progress view covers rvComment until the reply arrives.
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {

                @Override
                public void SendRequest() {
                    getCommentList(pID);
                }

                @Override
                public void OnSucceed(DataModelResponse result) {
                    // commentsList now refers to the server's list, and the shared forumSingleton
                    // list is cleared and given the same page, so getCommentListMore appends later
                    // pages to it.
                    if (commentsListTemp != null) {
                        commentsListTemp.clear();
                    }
                    commentsList.clear();
                    commentsList = result.getList();
                    forumSingleton.getGlobal().getCommentList().clear();
                    forumSingleton.getGlobal().setCommentList(result.getList());
                    ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
                    // An empty page shows the info note and builds no adapter; the send button
                    // creates one when the first comment is added.
                    if (result.getList().isEmpty()) {
                        parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
                    } else {
                        parent.findViewById(R.id.txtInfo).setVisibility(View.GONE);
                        adapterComment = new AdapterComment(commentsList, pID, true, FragVideoPlayerTraining.this, avatar_lists);
                        Setting.SetRecyclerAdapter(((RecyclerView) parent.findViewById(R.id.rvComment)), adapterComment);
                    }
                    // Report reasons are requested only after the comments load.
                    getReportListVideo();
                }

                @Override
                public void OnError(String msg, int code) {

                    // Passes this callback to the progress view's error button; its SendRequest
                    // reruns getCommentList with the same id.
                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن", 1500);
                    ((mProgress) parent.findViewById(R.id.mProgress)).onErrorButton(this);
                }
            }, "hobbies", "getCommentsV2", "", new reqPost(pID, 0), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Fetches the next comment page. With isMore set, the shared counter moves up one and lastPos
     * marks the last comment already shown: after a 10-comment first page the counter goes from 0
     * to 1, lastPos is 9 and the request asks for page 1, since reqPost reads the counter after
     * the increment.
     */
    public void getCommentListMore(int pID) {
        if (new Setting().isNetworkConnect()) {
            if (isMore) {
                forumSingleton.getGlobal().setCommentCounter(forumSingleton.getGlobal().getCommentCounter() + 1);
                lastPos = commentsList.size() - 1;
            }
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {

                @Override
                public void SendRequest() {
                    getCommentListMore(pID);
                }

                @Override
                public void OnSucceed(DataModelResponse result) {
                    ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();

                    // Re-enables the load-more row and clears isLoading so scrolling can trigger
                    // the next page.
                    parent.findViewById(R.id.reLoadMoreCommentPost).setClickable(true);

                    isLoading = false;
                    // An empty page means no more comments: isFinish stops further loads, the row
                    // hides, and relComment, when set, hides its own loading indicator.
                    if (result.getList().isEmpty() || result.getList() == null || result.getList().size() == 0) {
                        // اگر نظری وجود نداشته باشه
                        forumSingleton.getGlobal().setDontCheck(true);
                        parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.GONE);
                        isFinish = true;
                        MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
                        if (relComment != null)
                            relComment.hideMoreLoading();
                    } else {

                        // When isFinish was already set, a non-empty page is handled the same way
                        // and not appended.
                        if (isFinish) {
                            forumSingleton.getGlobal().setDontCheck(true);
                            parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.GONE);
                            MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
                            if (relComment != null) relComment.hideMoreLoading();
                        } else {

                            if (relComment != null) relComment.getRootView().findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
                            // تو فرگمنت باز هم قرار دادیم تا یوزر نظر نده سر جاش بمونه

                            commentsListTemp.clear();
                            // The new page is appended to the shared list, the adapter is rebuilt
                            // from that full list, and the view scrolls to lastPos so the user
                            // stays near the comment they were reading.
                            commentsListTemp.addAll(result.getList());

                            forumSingleton.getGlobal().getCommentList().addAll(commentsListTemp);
                            if (result.getList().isEmpty()) {
                                parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
                            } else {
                                adapterComment = new AdapterComment(forumSingleton.getGlobal().getCommentList(), pID, true, FragVideoPlayerTraining.this, avatar_lists);
                                Setting.SetRecyclerAdapter(((RecyclerView) parent.findViewById(R.id.rvComment)), adapterComment);
                                ((RecyclerView) parent.findViewById(R.id.rvComment)).scrollToPosition(lastPos);
                                forumSingleton.getGlobal().setDontCheck(true);
                                ((mProgress) parent.findViewById(R.id.mProgressComPost)).onSucceed();
                                parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void OnError(String msg, int code) {

                    // Failure clears isLoading and re-enables the row so the user can try again.
                    isLoading = false;
                    parent.findViewById(R.id.reLoadMoreCommentPost).setClickable(true);

                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
                }
            }, "hobbies", "getCommentsV2", "", new reqPost(pID, forumSingleton.getGlobal().getCommentCounter()), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));

        }
    }

    /**
     * Posts a new comment with the item id as a string and the current input text. On any reply
     * the input is cleared and the button restored; a successful result reloads page 0, otherwise
     * the comment is shown as awaiting approval. isSetComment is set either way, turning the
     * comment icon green.
     */
    private void sendComment() {
        if (new Setting().isNetworkConnect()) {
            // Send stays untappable until the server answers.
            parent.findViewById(R.id.btnSend).setClickable(false);
            comment = ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString();
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {
                @Override
                public void SendRequest() {

                    // Retry reposts whatever the input holds at that moment.
                    sendComment();
                }

                @Override
                public void OnSucceed(DataModelResponse result) {
                    isSetComment = true;

                    new Setting().HideKeyBoard();
                    parent.findViewById(R.id.mProgressSend).setVisibility(View.GONE);
                    parent.findViewById(R.id.btnSend).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    ((EditText) parent.findViewById(R.id.edtCooment)).getText().clear();
                    if (result.isSuccess()) {
                        MainActivity.getGlobal().showSnackBar("accept", "مرسی از نظر قشنگت 😍 ", 1500);
                        getCommentList(hobbies_v2.getId());
                    } else {
                        MainActivity.getGlobal().showSnackBar("pending",
                                "عزیزم بعد از تایید نظرتو نشون میدیم 😍",
                                1500);
                    }
                    updateCommentUI();
                    updateUI();
                }

                @Override
                public void OnError(String msg, int code) {

                    parent.findViewById(R.id.mProgressSend).setVisibility(View.GONE);
                    parent.findViewById(R.id.btnSend).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
                }
            }, "hobbies", "sendComments", "", new sendComment(String.valueOf(hobbies_v2.getId()), ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString()), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Posts a reply addressed by the item id, commentID and replyID with the input text, and shows
     * its own progress indicator. A successful result reloads page 0; any reply ends reply mode by
     * clearing isShowReply and isReply.
     */
    public void sendReply() {
        if (new Setting().isNetworkConnect()) {
            parent.findViewById(R.id.mProgressSend).setVisibility(View.VISIBLE);
            ((mProgress) parent.findViewById(R.id.mProgressSend)).sendReq();
            parent.findViewById(R.id.btnSend).setVisibility(View.INVISIBLE);
            parent.findViewById(R.id.btnSend).setClickable(false);
            comment = ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString();
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {
                @Override
                public void SendRequest() {

                    sendReply();
                }

                @Override
                public void OnSucceed(DataModelResponse result) {
                    parent.findViewById(R.id.mProgressSend).setVisibility(View.INVISIBLE);
                    parent.findViewById(R.id.btnSend).setVisibility(View.VISIBLE);
                    isSetComment = true;
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    ((EditText) parent.findViewById(R.id.edtCooment)).getText().clear();

                    new Setting().HideKeyBoard();

                    // Only an accepted reply refreshes the list and counters; otherwise it is
                    // shown as awaiting approval.
                    if (result.isSuccess()) {

                        MainActivity.getGlobal().showSnackBar("accept", "مرسی از نظر قشنگت 😍 ", 1500);
                        getCommentList(hobbies_v2.getId());
                        updateCommentUI();
                        updateUI();
                    } else {
                        MainActivity.getGlobal().showSnackBar("pending",
                                "عزیزم بعد از تایید نظرتو نشون میدیم 😍",
                                1500);
                    }
                    // Ends reply mode on any server answer, so the next send is a plain comment
                    // unless reply mode is set again.
                    isShowReply=false;
                    isReply=false;
                }

                @Override
                public void OnError(String msg, int code) {

                    parent.findViewById(R.id.mProgressSend).setVisibility(View.INVISIBLE);
                    parent.findViewById(R.id.btnSend).setVisibility(View.VISIBLE);

                    parent.findViewById(R.id.btnSend).setClickable(true);

                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
                }
            }, "hobbies", "sendReply", "", new sendReply(hobbies_v2.getId(), commentID, replyID, ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString()), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Repaints every state-dependent icon from the fields: relReply background, download tint
     * (purple when downloaded), send tint, bookmark from isBookmarkVideo, share from isShare and
     * like from isLike, each falling back to the theme color, and ends with the comment icon.
     */
    private void updateUI() {

        parent.findViewById(R.id.relReply).setBackgroundColor(Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#56628a" : "#FFFFFF"));


        if (hobbies_v2.getDownloaded() == 1){
            new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnDownload), R.color.perpul);
        }
       else {
            new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnDownload), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        }
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnSend), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.newGray);


        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);

        if (isBookmarkVideo) {
            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.ic_bookmarked);
        } else {
            (((ImageView) parent.findViewById(R.id.imgBookMark))).setImageResource(R.drawable.bookmark_icon);
            if (mLocalData.getDarkThemeStatus(getContext())) {

                new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBookMark), R.color.colorWhite);
            } else {
                new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBookMark), R.color.blueNafti);
            }
        }

        if (isShare) {
            (((ImageView) parent.findViewById(R.id.imgShare))).setImageResource(R.drawable.share);
        } else {
            (((ImageView) parent.findViewById(R.id.imgShare))).setImageResource(R.drawable.ic_share_post);
            if (mLocalData.getDarkThemeStatus(getContext())) {
                new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgShare), R.color.colorWhite);
            } else {
                new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgShare), R.color.blueNafti);
            }
        }

        if (isLike) {
            ((ImageView) parent.findViewById(R.id.imgLikePost)).setImageResource(R.drawable.ic_liked);
            ((TextView) parent.findViewById(R.id.txtCLikePost)).setTextColor(getResources().getColor(R.color.colorRedLight));
        } else {
            ((ImageView) parent.findViewById(R.id.imgLikePost)).setImageResource(R.drawable.ic_like);
            ((TextView) parent.findViewById(R.id.txtCLikePost)).setTextColor(mLocalData.getDarkThemeStatus(getContext())?getResources().getColor(R.color.colorWhite):getResources().getColor(R.color.blueNafti));
        }
        updateCommentUI();

    }

    /*******************************************************************************************************/
    // cheking Write External permission ctivity

    public boolean isWriteStoragePermissionGranted() {
        // Starts the download and returns true when write access is held. On API 23 and up without
        // it, requests it with code 2 and at once shows a prompt whose agree button re-checks
        // access, downloading if it was granted by then and asking again if not, and returns
        // false. Below API 23 access comes with installation. The file name is a fixed prefix plus
        // the item id.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkPermissionWrite()) {
                String nameVideo = "liomVideo" + hobbies_v2.getId();
                DownloadVideo(linkDL, nameVideo);

                return true;
            } else {
                // بهش اجاره بدیم برای ذخیره سازی
                ActivityCompat.requestPermissions(MainActivity.getGlobal(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(this
                        .getContext())
                        .ButtonWithListeners(true,
                                "",
                                "عزیزم موافقی دفعه دیگه به صورت افلاین ویدیو هارو ببینی؟ 😊 ",
                                "موافقم",
                                "فعلا نه",
                                (view ->
                                {
                                    if (checkPermissionWrite()) {
                                        mAnimation.PressClick(view);
                                        MainActivity.getGlobal().HideMessageBox();
                                        // https
                                        String https = "";
                                        if (!linkDL.startsWith("https")) {
                                            https = linkDL.replaceFirst("^http:", "https:");
                                            linkDL = https;
                                        }
                                        String nameVideo = "liomVideo" + hobbies_v2.getId();
                                        DownloadVideo(linkDL, nameVideo);

                                    } else {
                                        MainActivity.getGlobal().showSnackBar("warning", "عزیزم اول باید بهمون دسترسی بدی 🙄", 1500);
                                        // بهش اجاره بدیم برای ذخیره سازی
                                        ActivityCompat.requestPermissions(MainActivity.getGlobal(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                                    }
                                }),
                                (view ->
                                {
                                    mAnimation.PressClick(view);
                                    MainActivity.getGlobal().HideMessageBox();

                                }),
                                "#FDAE50",
                                R.drawable.ic_folder));
                return false;
            }
        } else { // permission is automatically granted on sdk<23 upon installation

            String nameVideo = "liomVideo" + hobbies_v2.getId();
            DownloadVideo(linkDL, nameVideo);
            Log.v(TAG, "دسترسی داده شده");
            return true;
        }

    }

    /**
     * API 23 and up checks the runtime grant through the activity; older versions grant it at
     * install, so the answer is true.
     */
    private boolean checkPermissionWrite() {
        if (Build.VERSION.SDK_INT >= 23) {
            int result = MainActivity.getGlobal().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;

        } else {
            return true;
        }
    }

    // end cheking Write External permission ctivity
    /*******************************************************************************************************/
    public void DownloadVideo(String URL, String fileName) {
        // Queues the file with the system DownloadManager as fileName plus ".mp4", over Wi-Fi or
        // mobile data, with its notification visible during the download and after it completes.
        if (new Setting().isNetworkConnect()) {


            MainActivity.getGlobal().showSnackBar("accept", "در حال دانلود...", 1500);
            String https = "";
            // A link that does not start with https has its leading "http:" replaced; other links
            // are used as given.
            if (!URL.startsWith("https")) {
                https = URL.replaceFirst("^http:", "https:");
                URL = https;
            }

            Uri uri = Uri.parse(URL);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(fileName);
            // for notification visible after complete download
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Lets the media scanner index the finished file.
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            // Saves under the external root's "Downloads" folder when it already exists, otherwise
            // under "Download"; isFilePresent looks in both.
            if (isFolderDirectory("Downloads")) {
                // نام فولدر جایی که فایل دانلود میشه
                request.setDestinationInExternalPublicDir("Downloads", fileName + ".mp4");
            } else {
                // نام فولدر جایی که فایل دانلود میشه
                request.setDestinationInExternalPublicDir("Download", fileName + ".mp4");
            }
            DownloadManager manager = (DownloadManager) MainActivity.getGlobal().getSystemService(Context.DOWNLOAD_SERVICE);
            request.setMimeType("application/mp4");
            request.allowScanningByMediaScanner();
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            manager.enqueue(request);

            // Passes the item and 1 to GameAssets.onUpdateMusic as soon as the request is queued,
            // before the download finishes.
            new GameAssets(getContext()).onUpdateMusic(getContext(), hobbies_v2, 1);

            // Registers the activity's receiver; the callback below animates the download button
            // and tints it purple when the activity reports completion.
            MainActivity.getGlobal().registerReceiver();

            MainActivity.getGlobal().setFinishDownload(() -> {
                mAnimation.PressClick(parent.findViewById(R.id.btnDownload));
                new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnDownload), R.color.purple);
            });
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }


    /**
     * True when the named folder exists directly under the external storage root.
     */
    private boolean isFolderDirectory(String firstFolder) {
        File file = new File(
                Environment.getExternalStorageDirectory() + "/" + firstFolder);
        return file.exists();
    }
    /*******************************************************************************************************/

    private void updateCommentUI() {
        if (isSetComment) {

            new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgCommentPost), R.color.lightGreen);
            ((ImageView) parent.findViewById(R.id.imgCommentPost)).setImageResource(R.drawable.ic_commented);
            ((TextView) parent.findViewById(R.id.txtcCommentsPost)).setTextColor(getResources().getColor(R.color.lightGreen));


        } else {
            new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgCommentPost), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.blueNafti);
            (((ImageView) parent.findViewById(R.id.imgCommentPost))).setImageResource(R.drawable.ic_comment);
            ((TextView) parent.findViewById(R.id.txtcCommentsPost)).setTextColor(mLocalData.getDarkThemeStatus(getContext())?getResources().getColor(R.color.colorWhite):getResources().getColor(R.color.blueNafti));
        }
    }

    private void setValues() {

        ((TextView) parent.findViewById(R.id.txtDesc)).setText((hobbies_v2.getText()));
        ((TextView) parent.findViewById(R.id.txtPreview)).setText((hobbies_v2.getPreview()));
        ((TextView) parent.findViewById(R.id.txtcCommentsPost)).setText(String.valueOf(CommentCount));
        ((TextView) parent.findViewById(R.id.txtCLikePost)).setText(String.valueOf(LikeCount));
        updateUI();
        updateDataLikeComment();
    }

    // set bookmark, like and share
    private void sendBookmarkLike(String fun) {
        // Posts the named server function for this item: setBookmark, sendLikeP, sendLikeM or
        // sharePost. The matching button fades and is disabled until the reply arrives.
        if (new Setting().isNetworkConnect()) {

            if (fun.equals("setBookmark")) {
                mAnimation.myFadeOutRepeat(parent.findViewById(R.id.imgBookMark), 0, 300);
                parent.findViewById(R.id.imgBookMark).setClickable(false);
            }
            // The "sendLike" prefix covers both like functions.
            if (fun.startsWith("sendLike")) {
                mAnimation.myFadeOutRepeat(parent.findViewById(R.id.btnLike), 0, 300);
                parent.findViewById(R.id.btnLike).setClickable(false);
            } else if (fun.equals("sharePost")) {
                mAnimation.myFadeOutRepeat(parent.findViewById(R.id.imgShare), 0, 300);
                parent.findViewById(R.id.imgShare).setClickable(false);
            }
            Presenter.get_global().PostAction(new IView<globalResult>() {

                // Empty, so a failed call is not repeated automatically.
                @Override
                public void SendRequest() {

                }

                @Override
                public void OnSucceed(globalResult result) {
                    // Bookmark: toggles both local states and passes the toggled value to
                    // GameAssets, then the server result sets the final state, bookmarked on
                    // success and not bookmarked otherwise.
                    if (fun.equals("setBookmark")) {
                        isBookmark = !isBookmark;
                        if (setBookmarks == 0) {
                            setBookmarks = 1;

                        } else setBookmarks = 0;
                        parent.findViewById(R.id.imgBookMark).clearAnimation();
                        parent.findViewById(R.id.imgBookMark).setClickable(true);
                        GameAssets assets = new GameAssets(getContext());
                        assets.onUpdate(getContext(), hobbies_v2, setBookmarks);
                        if (result.isSuccess()) {
                            setBookmarks = 1;
                            isBookmarkVideo = true;
                            (((ImageView) parent.findViewById(R.id.imgBookMark))).setImageResource(R.drawable.ic_bookmarked);
                        } else {
                            setBookmarks = 0;
                            isBookmarkVideo = false;
                            (((ImageView) parent.findViewById(R.id.imgBookMark))).setImageResource(R.drawable.bookmark_icon);

                            if (mLocalData.getDarkThemeStatus(getContext())) {

                                new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBookMark), R.color.colorWhite);
                            } else {
                                new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBookMark), R.color.blueNafti);
                            }

                        }
                    } else if (fun.startsWith("sendLike")) {
                        parent.findViewById(R.id.btnLike).clearAnimation();
                        parent.findViewById(R.id.btnLike).setClickable(true);
                        // Like: isLike flips on any reply, and the count changes only on success,
                        // by +1 for sendLikeP and -1 for sendLikeM (12 becomes 13 after a new
                        // like); the new count is written to the local table.
                        isLike = !isLike;
                        if (result.isSuccess()) {

                            if (fun.equals("sendLikeP")) {
                                LikeCount += 1;
                            } else
                                LikeCount -= 1;
                        }

                        ((TextView) parent.findViewById(R.id.txtCLikePost)).setText(String.valueOf(LikeCount));
                        updateDataLikeComment();
                    } else if (fun.equals("sharePost")) {
                        // Share: the text falls back to the title plus a newline when no share
                        // text is set; the image comes from getImg only when getImage is an empty
                        // string, and share_pic is used otherwise.
                        isShare = true;
                        String shar = hobbies_v2.getShareText() == null ? hobbies_v2.getTitle() + "\n" : hobbies_v2.getShareText();
                        int img = hobbies_v2.getImage() != null && hobbies_v2.getImage().equals("") ? Setting.getImageId(String.valueOf(hobbies_v2.getImg()), getContext()) : R.drawable.share_pic;
                        MainActivity.getGlobal().share(img, shar);
                        parent.findViewById(R.id.imgShare).clearAnimation();
                        parent.findViewById(R.id.imgShare).setClickable(true);
                    }
                    // Repaints all icons so the new bookmark, like and share states show.
                    updateUI();
                }

                @Override
                public void OnError(String msg, int code) {

                    MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد دوباره تلاش کن عزیزم 😬  ", 1500);

                    // On failure only the pressed button's animation stops and it becomes tappable
                    // again; no state changes.
                    if (fun.equals("setBookmark")) {
                        parent.findViewById(R.id.imgBookMark).clearAnimation();
                        parent.findViewById(R.id.imgBookMark).setClickable(true);
                    } else if (fun.startsWith("sendLike")) {
                        parent.findViewById(R.id.btnLike).clearAnimation();
                        parent.findViewById(R.id.btnLike).setClickable(true);
                    } else if (fun.equals("sharePost")) {
                        parent.findViewById(R.id.imgShare).clearAnimation();
                        parent.findViewById(R.id.imgShare).setClickable(true);
                    }
                }
            }, "hobbies", fun, "", new reqPost(hobbies_v2.getId()), globalResult.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /*******************/
    // بررسی اینکه فایل تو حافظه موجود هست یا نه
    public boolean isFilePresent(Hobbies_V2 hobbiesV2) {
        // Looks for the downloaded file in "Download" first, then "Downloads", recording the
        // folder that holds it in videoPath; returns false when neither does.
        String path =Environment.getExternalStoragePublicDirectory("Download")+"/liomVideo" + hobbiesV2.getId() + ".mp4";

        File file = new File(path);

        if (file.exists()) {
            videoPath = "Download";
            return file.exists();
        } else {
            String newPath =Environment.getExternalStoragePublicDirectory("Downloads")+"/liomVideo" + hobbiesV2.getId() + ".mp4";
            File newFile = new File(newPath);
            if (newFile.exists()) {
                videoPath = "Downloads";
                return newFile.exists();
            }
        }
        return false;
    }
    /*******************/

    // connect to service
    private void musicStarted() {
        // BIND_AUTO_CREATE creates the music service if needed, so this screen can pause whatever
        // it plays.
        intentService = new Intent(getContext(), LocalService.class);
        getLifecycleActivity().bindService(intentService, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binds on every start; onStop unbinds, so each visible period holds one binding.
        musicStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        // unbindService throws IllegalArgumentException when the connection is not bound; that
        // case is only printed.
        try {
            getLifecycleActivity().unbindService(connection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * On connect, keeps the service, marks it registered and pauses any music it is playing,
     * switching its notification to the play icon; onBack and mBackPressed resume it.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName classname, IBinder binder) {
            LocalService.LocalBinder mLocalBinder = (LocalService.LocalBinder) binder;
            mService = mLocalBinder.getService();
            isRegisterService = true;

            if (mService.getmPlayer() != null && mService.isPlaying) {
                mService.getmPlayer().pause();
                mService.pauseNotif(R.drawable.play);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // On disconnect, clears the global registration flag, cancels the service notification
            // and drops the binding.
            nValue.getGlobal().isRegisterService = false;
            mService.cancelNotif();
            getLifecycleActivity().unbindService(connection);

        }
    };

    /**
     * Writes the current like and comment counts into the matching tbl_hobby_v2 row for this
     * category and item; nothing happens without a category. With LikeCount 12, CommentCount 3,
     * category 5 and item 40 the statement sets like to 12 and comment to 3 where the type matches
     * the bound value, col_cat = 5 and the id is 40.
     */
    private void updateDataLikeComment() {
        if (catObject == null) return;
        mDataBase db = new mDataBase(getContext());
        // the type value is bound as an argument instead of being concatenated into the SQL
        String sql = "UPDATE tbl_hobby_v2 SET " + mDataBase.ColLike + " = " + LikeCount
                + " , " + mDataBase.ColComment + " = " + CommentCount
                + " where ( " + mDataBase.ColType + " = ?" +
                " and col_cat = " + catObject.getId()
                + " and " + mDataBase.ColID + " = " + hobbies_v2.getId() + " )";
        SQLiteDatabase database = db.getWritableDatabase();
        database.execSQL(sql, new Object[]{catObject.getType()});
        // Closes the helper after the single write.
        db.close();
    }


    /**
     * Set when the permission dialog in loadFromFile is answered; makes the next back press leave
     * at once.
     */
    boolean backVideoIfOffline = false;
    @Override
    public void mBackPressed() {
        // In full screen, back only leaves full screen; after the offline permission dialog it
        // leaves at once; otherwise it asks for confirmation.
        super.mBackPressed();
        if (isFullScreen()) {
            // Forcing portrait and then restoring user orientation turns the screen back upright
            // while still letting the user rotate afterwards.
            getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            if (isBtnFullScreen()) {
                setFullScreen(false);
                setBtnFullScreen(false);
                onSetVideo(false);
            }
        } else if (backVideoIfOffline) {

            // Clears the shared comment list and dontCheck so the next screen using forumSingleton
            // starts fresh.
            forumSingleton.getGlobal().setDontCheck(false);
            forumSingleton.getGlobal().getCommentList().clear();
            if (TAG.equals("PassTime")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
            } else if (TAG.equals("Main")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
            } else if (TAG.equals("Entertaiment")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList()
                        .setType("video")
                        .setModel(modelParent, "Entertaiment").savePage(page));
            } else if (TAG.equals("save")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
            } else if (TAG.equals("CatVideo")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragChildCategoryEntertainment().setCatItem(catObject));
            } else if (TAG.equals("packageClassOnline")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragOnlineClasses().setCatObject(catObject));
            }
            // Resumes music paused when the service connected and switches its notification to the
            // pause icon.
            if (mService.getmPlayer() != null && mService.isPlaying) {
                mService.getmPlayer().start();
                mService.pauseNotif(R.drawable.ic_pause);
            }

            // One-shot: the following back press asks for confirmation again.
            backVideoIfOffline = false;
        } else {

            // Exit runs onBack; cancel just closes the box.
            forumSingleton.getGlobal().setDontCheck(false);
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true,
                    "مطمئنی میخوای خارج بشی؟",
                    "مطمئنی میخوای خارج شی ؟",
                    "خروج",
                    "لغو",
                    view -> {
                        onBack();
                    },
                    view -> {
                        MainActivity.getGlobal().HideMessageBox();
                    },
                    "#ff0000",
                    R.drawable.red_alert));
        }
    }

    /**
     * Opens the screen matching TAG: "Entertaiment" reopens the list with its model and saved
     * page, and the category screens receive catObject. An unmatched TAG opens nothing, but the
     * box still closes and music still resumes.
     */
    private void onBack() {
        if (TAG.equals("PassTime")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
        } else if (TAG.equals("Main")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        } else if (TAG.equals("Entertaiment")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList()
                    .setType("video")
                    .setModel(modelParent, "Entertaiment").savePage(page));
        } else if (TAG.equals("save")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
        } else if (TAG.equals("CatVideo")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragChildCategoryEntertainment().setCatItem(catObject));
        } else if (TAG.equals("packageClassOnline")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragOnlineClasses().setCatObject(catObject));
        }
        MainActivity.getGlobal().HideMessageBox();
        // Resumes music paused when the service connected and switches its notification to the
        // pause icon.
        if (mService.getmPlayer() != null && mService.isPlaying) {
            mService.getmPlayer().start();
            mService.pauseNotif(R.drawable.ic_pause);
        }

    }
}
