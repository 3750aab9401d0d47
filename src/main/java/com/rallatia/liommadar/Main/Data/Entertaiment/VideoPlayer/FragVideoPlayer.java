/*
 * Plays one video item inside the app's main activity, either streamed from its link or read from
 * a downloaded file, and surrounds it with comment, reply, like, bookmark, share and download
 * controls. Callers configure it through the chained setters (setBack, setModel, setCat, setCR,
 * savePage) before it is shown, because onCreateView reads the item at once. When online, getData
 * loads the item's details, and its success callback runs getCommentList, initValues and setValues
 * to fill the list, start playback and draw the counts. While started, it binds the music service
 * to pause other audio, and for paid items it asks the server again each new playback minute.
 * Leaving goes to the screen named by TAG.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.rallatia.liommadar.Setting.UniversalMediaControllerCustom;
import com.rallatia.liommadar.Setting.UniversalVideoViewCustom;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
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
import com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage.CheckValid;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage.sendCat;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.Forum.owner_info;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._Core.respons.VideoResponse;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends mFragment and overrides its mBackPressed hook. Most fields are shared between the view
 * code and asynchronous network callbacks, so the callbacks assume the inflated view still exists
 * when they run.
 */
public class FragVideoPlayer extends mFragment {
    AdapterComment adapterComment;
    AdapterReply adapterReply;
    CatObject catObject;
    Hobbies_V2 hobbies_v2;
    List<Hobbies_V2> modelParent;
    /**
     * isReply and isShowReply must both be true for btnSend to post a reply instead of a comment.
     * isMore makes getCommentListMore advance the page counter, and isFinish records that a page
     * came back empty.
     */
    public boolean isReply, isMore, isFinish, isUser, isSelf, isShowReply, isFromComment;
    /**
     * Index of the last comment before a page is appended, used to scroll back after rebinding.
     * For example, with 20 comments it is 19.
     */
    public int lastPos;
    Rel_Item_CR rel_item_cr;
    public Rel_Item_Comment relComment;
    VideoResponse result;
    /**
     * Names the screen to return to. onBack and mBackPressed compare it with fixed strings, and
     * "packageClassOnline" also hides bookmark and download and secures the window. The empty
     * default matches none of them.
     */
    String TAG = "";
    /**
     * linkDL is the item's link, copied in onCreateView and rewritten to https before streaming or
     * downloading. comment holds the text last read from the input box.
     */
    String linkDL,comment;

    /**
     * updateUI draws the bookmark, share and like icons from isBookmarkVideo, isShare and isLike,
     * so it has to run after any of them change.
     */
    boolean isLike, isBookmarkVideo, isBookmark, isLandScape, isFullScreen, isShare, isSetComment, isOnStart;
    /**
     * Bookmark value written to local storage through GameAssets.onUpdate, kept at 0 or 1. It
     * starts from the item's bookmark field in initValues.
     */
    int setBookmarks = 0;
    /**
     * Counts taken from the server response. sendBookmarkLike adjusts LikeCount, and
     * updateDataLikeComment stores both counts in the local database.
     */
    int LikeCount, CommentCount;
    /**
     * repliesList receives replies added locally before the server answers.
     */
    public List<Forum_Item> repliesList = new ArrayList<>();
    /**
     * Scratch copy of each further comment page before it is appended to the shared forum list.
     */
    public List<Forum_Item> commentsListTemp = new ArrayList<>();
    /**
     * First page of comments, replaced as a whole each time getCommentList succeeds.
     */
    public List<Forum_Item> commentsList = new ArrayList<>();

    public String nameLenght = "";
    /**
     * Ids sent with a reply by sendReply. Both stay 0 unless they are set from outside before the
     * send.
     */
    public int commentID = 0;
    public int replyID = 0;
    public int counterrs = 0;
    /**
     * Avatar list loaded from offline data in setClicks and handed to every comment adapter.
     */
    List<avatar_list> avatar_lists = new ArrayList<>();
    int rvPosition = 0;
    /**
     * List page of the calling screen, handed back when returning to FragEntertainmentList. It
     * stays -1 if savePage was never called.
     */
    int page = -1;
    /**
     * counter is the last sampled playback position in milliseconds. mult is the next whole minute
     * that triggers a purchase check (see onCheckBuy).
     */
    long counter = 0;
    long mult = 1;
    /**
     * Both handlers are tied to the looper of the thread that creates the fragment. handlerValid
     * runs the purchase polling, and handler runs the delayed fallback in localVideo.
     */
    Handler handlerValid = new Handler();
    Handler handler = new Handler(Looper.myLooper());
    String stringUri;

    public int getRvPosition() {
        return rvPosition;
    }

    public void setRvPosition(int rvPosition) {
        this.rvPosition = rvPosition;
    }

    /**
     * Stored so the send handler can call notifyDataSetChanged after adding a local reply. While
     * this is null, that refresh is skipped.
     */
    public void setAdapterReply(AdapterReply adapterReply) {
        this.adapterReply = adapterReply;
    }

    /**
     * Replaced whenever getCommentList, getCommentListMore or the first locally added comment
     * binds a new adapter.
     */
    public void setAdapterComment(AdapterComment adapterComment) {
        this.adapterComment = adapterComment;
    }

    public void setRel_item_cr(Rel_Item_CR rel_item_cr) {
        this.rel_item_cr = rel_item_cr;
    }

    UniversalVideoViewCustom mVideoView;
    UniversalMediaControllerCustom mMediaController;

    /**
     * Each chained setter returns this, so a caller can configure the fragment and hand it over in
     * one expression.
     */
    public FragVideoPlayer setBack(String TAG) {
        this.TAG = TAG;
        return this;
    }

    /**
     * hobbies_v2 is the item to play and must be set before onCreateView. modelParent is passed
     * back to FragEntertainmentList on return.
     */
    public FragVideoPlayer setModel(List<Hobbies_V2> modelParent, Hobbies_V2 hobbies_v2) {
        this.hobbies_v2 = hobbies_v2;
        this.modelParent = modelParent;
        return this;
    }

    /**
     * catObject is needed by the purchase check and by the return to category or class screens. It
     * is also used in the local database update, which is skipped when catObject is null.
     */
    public FragVideoPlayer setCat(CatObject catObject) {
        this.catObject = catObject;
        return this;
    }

    public FragVideoPlayer setCR(Rel_Item_Comment relComment) {
        this.relComment = relComment;
        return this;
    }

    public FragVideoPlayer savePage(int page) {
        this.page = page;
        return this;
    }

    /**
     * Public directory name used to build the local file path. isFilePresent overwrites it with
     * the folder where the file is found.
     */
    String videoPath = "Liommadar";
    Intent intentService;
    /**
     * isRegisterService and mService are set when the music service connects. mService is
     * dereferenced when leaving, so the service must have connected by then.
     */
    boolean isRegisterService;
    LocalService mService;
    /**
     * When true, mBackPressed leaves at once without the confirmation dialog. It is set while a
     * local file cannot be played and cleared once it can.
     */
    boolean backVideoIfOffline = false;

    /**
     * Root of the inflated layout. Every later findViewById goes through it, including those in
     * network callbacks.
     */
    View parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_video_player, container, false);
        parent = view;
        // For online class packages, bookmark and download are hidden and FLAG_SECURE keeps the
        // window out of screenshots and screen recordings.
        if (TAG.equals("packageClassOnline")) {
            view.findViewById(R.id.imgBookMark).setVisibility(View.GONE);
            view.findViewById(R.id.btnDownload).setVisibility(View.GONE);
            getLifecycleActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            // The flag belongs to the activity's window, not to the fragment, so it is cleared
            // here in case an earlier screen set it.
            getLifecycleActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Reports a named event through the Metrix library each time the view is created.
        Metrix.newEvent("acgjj");
        mVideoView = view.findViewById(R.id.videoView);
         mMediaController = view.findViewById(R.id.media_controller);
        // The controller is attached before any video path is set, so it controls whichever source
        // initValues picks.
        mVideoView.setMediaController(mMediaController);
        // With no network and downloaded equal to 1, the local file plays at once and txtInfo
        // explains that comments need a connection. Any other nonzero downloaded value loads
        // nothing while offline.
        if (!new Setting().isNetworkConnect() && hobbies_v2.getDownloaded() != 0) {
            if (hobbies_v2.getDownloaded() == 1) {
                initValues();
                view.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.txtInfo)).setText("برای دیدن کامنت ها به اینترنت وصل شو \uD83D\uDE09");
            }
        } else {
            // When online, or when the item was never downloaded, the details request starts
            // playback on success. Offline with downloaded 0 ends in the connection error box
            // inside getData.
            getData(hobbies_v2.getId());
        }
        // Draws the icons from the default false flags for now. setValues redraws them once the
        // server state arrives.
        updateUI();
        setClicks();
        MainActivity.getGlobal().blcokCharacter(view.findViewById(R.id.edtCooment));
        // Assigned after the offline branch above. That branch reaches only localVideo, which
        // reads linkDL later, in its delayed streaming fallback.
        linkDL = hobbies_v2.getLink();
        // Control icons are tinted white in the dark theme and dark blue otherwise. The same rule
        // repeats for each control below.
        new Setting().changeSvgColor(getContext(), view.findViewById(R.id.btnBackward), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite :R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), view.findViewById(R.id.btnForward), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite :R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), view.findViewById(R.id.btnRotate), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite :R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), view.findViewById(R.id.btnQuality), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite :R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), view.findViewById(R.id.btnRepeat),mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite :R.color.colorDarkBlue);

        // Tapping the comment area focuses the input box and forces the soft keyboard open.
        view.findViewById(R.id.relComment).setOnClickListener(view1 -> {
            view.findViewById(R.id.edtCooment).requestFocus();
            InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        });
        // Only the offline branch has set isBookmark at this point, through initValues. Online it
        // is still false here.
        if (isBookmark) {
            ((ImageView) view.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.blue_bookmark);
        } else {
            ((ImageView) view.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.bookmark_icon);
        }
        Setting.setTypeFace(((TextView) view.findViewById(R.id.txtDesc)));
        // onScaleChange stretches the view to fill the screen in fullscreen and otherwise restores
        // a height of 150sdp at full width. The playback callbacks are left empty.
        mVideoView.setVideoViewCallback(new UniversalVideoViewCustom.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                isFullScreen = isFullscreen;
                if (isFullscreen) {
                    ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mVideoView.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._150sdp);
                    mVideoView.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) { // Video pause
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) { // Video start/resume to play
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {// steam start loading
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {// steam end loading
            }
        });
        // Any nonzero vip value starts the per-minute purchase polling, which needs catObject.
        if (hobbies_v2.getVip() != 0) onCheckBuy();
        return view;
    }

    /**
     * Every second it samples the playback position and reschedules itself for as long as the
     * screen's view exists. Each time playback passes a new whole minute, the server is asked whether
     * the item is still bought. Example: at 60000 ms the check runs and mult becomes 2, so the
     * next check waits for 120000 ms.
     */
    private void onCheckBuy() {
        handlerValid.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A single tick can fire at most one check. For example, seeking to 200000 ms with
                // mult 1 fires checks on three consecutive ticks, as mult climbs to 4.
                counter = mVideoView.getCurrentPosition();
                if (counter >= mult * 60000) {
                    mult += 1;
                    CheckValid();
                }
                // Drops any queued copy of this runnable before the recursive call posts a fresh
                // one, so only one poll stays pending.
                handlerValid.removeCallbacks(this);
                // Stops once the screen is left.
                if (getView() != null) onCheckBuy();
            }
        }, 1 * 1000);
    }

    /**
     * Asks the "hobbies"/"checkValid" endpoint whether the category in catObject is still bought.
     * Errors are ignored, so polling simply goes on. When getBought() is 0, playback pauses and a
     * message box leaves the screen when its button is tapped.
     */
    private void CheckValid() {
        Presenter.get_global().PostAction(
                new IView<CheckValid>() {
                    @Override
                    public void SendRequest() {

                    }

                    @Override
                    public void OnSucceed(CheckValid result) {
                        if (result.getBought() == 0) {
                            mVideoView.pause();
                            MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ExitButtonWithClick("connectionError", "مشکلی پیش اومده ، لطفا با پشتیبانی تماس بگیر!!", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MainActivity.getGlobal().HideMessageBox();
                                    onBack();
                                }
                            }).setTextBtnOk("باشه"));
                            // Separate timer that closes the box and leaves after 3000 ms, whether
                            // or not the button was tapped.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MainActivity.getGlobal().HideMessageBox();
                                    handler.removeCallbacks(this);
                                    onBack();
                                }
                            }, 3000);
                        }
                    }

                    @Override
                    public void OnError(String message, int CodeError) {
                    }
                }, "hobbies", "checkValid", "", new sendCat(catObject.getId()), CheckValid.class
        );
    }

    /**
     * Wires the click handlers for send, download, closing the reply panel, bookmark, like and
     * share. It runs once from onCreateView, after parent is set.
     */
    private void setClicks() {
        avatar_lists = new OffLineData().ForumAvatars();

        parent.findViewById(R.id.btnSend).setOnClickListener(view -> {
            // A send needs a network connection, a profile name other than empty or the guest
            // name, and more than two characters of text. For example, a two-character message is
            // rejected with a warning.
            if (new Setting().isNetworkConnect()) {
                if (mLocalData.getName(getContext()).equals("") || mLocalData.getName(getContext()).equals("کاربر مهمان")) {
                    MainActivity.getGlobal().showSnackBar("warning", "قبل از ازرسال نظر ، اسمت تو پروفایل ثبت کن ", 2500);
                } else {
                    if (((EditText) parent.findViewById(R.id.edtCooment)).getText().toString().length() > 2) {
                        parent.findViewById(R.id.mProgressSend).setVisibility(View.VISIBLE);
                        ((mProgress) parent.findViewById(R.id.mProgressSend)).sendReq();
                        parent.findViewById(R.id.btnSend).setVisibility(View.INVISIBLE);
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        java.util.Date resultdate = new java.util.Date();
                        // Reply path. The reply panel slides down, the text is added to
                        // repliesList at once with the current HH:mm time, and then sendReply
                        // posts it.
                        if (isReply && isShowReply) {
                            if (isShowReply) {
                                counterrs = 0;
                                mAnimation.myTrans_ToBottom(parent.findViewById(R.id.relReply), 0, 500, 1).setAnimationListener(new Animation.AnimationListener() {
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
                                // The stored avatar value is parsed as an int, so it has to be a
                                // decimal number string.
                                repliesList.add(new Forum_Item(comment, new owner_info(mLocalData.getName(getContext()), Integer.parseInt(mLocalData.getAvatarTallar(getContext()))), sdf.format(resultdate), true, true, 0, true));
                                if (adapterReply != null) {
                                    adapterReply.notifyDataSetChanged();
                                }
                                sendReply();
                            }

                        } else {
                            // sendComment runs first because it reads the input box into comment,
                            // which the local item below then uses.
                            sendComment();
                            commentsList.add(new Forum_Item(comment, new owner_info(mLocalData.getName(getContext()), Integer.parseInt(mLocalData.getAvatarTallar(getContext()))), sdf.format(resultdate), true, true, 0, true));
                            // A size of 1 means the list was empty and had no adapter yet, so one
                            // is created and bound. Larger lists keep their adapter.
                            if (commentsList.size() == 1) {
                                adapterComment = new AdapterComment(commentsList, hobbies_v2.getId(), true, null, this, null, avatar_lists);
                                Setting.SetRecyclerAdapter(parent.findViewById(R.id.rvComment), adapterComment);
                            }
                        }
                    } else {
                        MainActivity.getGlobal().showSnackBar("warning", "پیام کوتاه است", 2500);
                    }
                }
            } else {
                MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }
        });
        // Paid items with vip 1 hide the download button, and its click handler also returns early
        // for them.
        if (hobbies_v2.getVip() == 1)
            parent.findViewById(R.id.btnDownload).setVisibility(View.GONE);


        parent.findViewById(R.id.btnDownload).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            if (hobbies_v2.getVip() == 1) return;
            // Already downloaded items only show a warning. Otherwise, with network, the
            // permission check decides whether to download now.
            if (hobbies_v2.getDownloaded() == 1) {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم قبلا دانلودش کردی 😊", 1500);
                return;
            }
            if (new Setting().isNetworkConnect()) {
                isWriteStoragePermissionGranted();
            } else
                MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        });
        parent.findViewById(R.id.icClose).setOnClickListener(view -> {

            // The close button is disabled during the slide so repeated taps cannot start a second
            // animation. onAnimationEnd turns it back on.
            parent.findViewById(R.id.icClose).setClickable(false);
            mAnimation.myTrans_ToBottom(parent.findViewById(R.id.relReply), 0, 500, 1).setAnimationListener(new Animation.AnimationListener() {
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
        parent.findViewById(R.id.imgBookMark).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            sendBookmarkLike("setBookmark");
        });
        parent.findViewById(R.id.btnLike).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // The action string is also the endpoint name: "sendLikeM" when already liked and
            // "sendLikeP" otherwise.
            sendBookmarkLike(isLike ? "sendLikeM" : "sendLikeP");
        });
        parent.findViewById(R.id.imgShare).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            sendBookmarkLike("sharePost");
        });
    }

    /**
     * Prepares playback. It pauses the app's background sound when that is enabled, maps the
     * item's bookmark field 1 to true and 1 (any other value to false and 0), then streams items
     * with downloaded 0 and plays the local file for the rest.
     */
    private void initValues() {
        if (mLocalData.getBackSound(getContext()))
            MainActivity.getGlobal().pauseBackSound();
        if (hobbies_v2.getBookmark() == 1) {
            isBookmark = true;
            setBookmarks = 1;
        } else {
            isBookmark = false;
            setBookmarks = 0;
        }

        if (hobbies_v2.getDownloaded() == 0) {
            loadFromInternet();
        } else {
            localVideo();
        }
    }

    public void loadFromInternet() {
        if (!linkDL.startsWith("https")) {
            linkDL = linkDL.replaceFirst("^http", "https");
        }
        mVideoView.setVideoPath(linkDL);
        mVideoView.start();
    }

    /**
     * Posts the item id to "hobbies"/"getCommentsV2" to fetch its details. Without a network, it
     * plays a downloaded copy or shows the connection error box.
     */
    public void getData(int pID) {
        if (new Setting().isNetworkConnect()) {
            Presenter.get_global().PostAction(new IView<VideoResponse>() {
                                                  @Override
                                                  public void SendRequest() {
                                                      // SendRequest repeats the same call with the same
                                                      // id.
                                                      getData(pID);
                                                  }

                                                  @Override
                                                  public void OnSucceed(VideoResponse result) {
                                                      // Caches the counts and the like, bookmark and
                                                      // comment flags first, because getCommentList,
                                                      // initValues and setValues all read them.
                                                      FragVideoPlayer.this.result = result;
                                                      CommentCount = FragVideoPlayer.this.result.getcComments();
                                                      LikeCount = FragVideoPlayer.this.result.getcLike();
                                                      isLike = result.isSetLike();
                                                      isBookmarkVideo = result.isBookmark();

                                                      isSetComment = result.isSetComment();
                                                      getCommentList(hobbies_v2.getId());
                                                      initValues();
                                                      setValues();
                                                  }

                                                  @Override
                                                  public void OnError(String error, int errorCode) {
                                                      MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
                                                  }
                                              }
                    , "hobbies", "getCommentsV2", "", new reqPost(pID), VideoResponse.class);
        } else {

            // Offline with a downloaded copy, it plays locally and tells the user that comments
            // need a connection.
            if (hobbies_v2.getDownloaded() == 1) {
                initValues();
                parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
                ((TextView) parent.findViewById(R.id.txtInfo)).setText("برای دیدن کامنت ها به اینترنت وصل شو \uD83D\uDE09");
            } else {
                MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }
        }
    }


    /**
     * Fetches report reasons with a GET request and stores them in the shared nValue holder for
     * later use by the report UI. It runs after each successful comment load.
     */
    private void getReportListVideo() {
        if (new Setting().isNetworkConnect()) {
            Presenter.get_global().GetAction(new IView<ReportResult>() {

                @Override
                public void OnSucceed(ReportResult result) {
                    nValue.getGlobal().setReportItemListVideo(result.getList());
                }

                @Override
                public void OnError(String error, int errorCode) {
                    MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد. دوباره تلاش کن عزیزم", 1500);
                }

                @Override
                public void SendRequest() {

                }
            }, "hobbies", "getReportReason", "", ReportResult.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }
    /**
     * Reloads the first comment page from scratch. It clears isMore and isFinish, resets the
     * shared page counter to 0 and clears dontCheck, then requests page 0 with a progress view
     * over rvComment.
     */
    private void getCommentList(int pID) {
        isMore = false;
        isFinish = false;
        forumSingleton.getGlobal().setDontCheck(false);
        forumSingleton.getGlobal().setCommentCounter(0);
        if (new Setting().isNetworkConnect()) {
            ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.rvComment));
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {
                                                  @Override
                                                  public void SendRequest() {
                                                      getCommentList(pID);

                                                  }

                                                  @Override
                                                  public void OnSucceed(DataModelResponse responseModel) {
                                                      if (commentsListTemp != null) {
                                                          commentsListTemp.clear();
                                                      }
                                                      // The old list is cleared before being replaced, so
                                                      // an adapter still holding that list instance shows
                                                      // nothing until the new adapter is bound.
                                                      commentsList.clear();
                                                      commentsList = responseModel.getList();
                                                      forumSingleton.getGlobal().getCommentList().clear();
                                                      forumSingleton.getGlobal().setCommentList(responseModel.getList());
                                                      ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
                                                      // An empty page shows txtInfo and binds no adapter.
                                                      // Otherwise a fresh adapter wraps the new list.
                                                      if (responseModel.getList().isEmpty()) {
                                                          parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
                                                      } else {
                                                          parent.findViewById(R.id.txtInfo).setVisibility(View.GONE);
                                                          adapterComment = new AdapterComment(commentsList, pID, true, null, FragVideoPlayer.this, null, avatar_lists);
                                                          Setting.SetRecyclerAdapter((RecyclerView) parent.findViewById(R.id.rvComment), adapterComment);
                                                      }
                                                      getReportListVideo();
                                                  }

                                                  @Override
                                                  public void OnError(String error, int errorCode) {
                                                      // onErrorButton receives this IView, whose
                                                      // SendRequest runs getCommentList again for the same
                                                      // id.
                                                      MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن", 1500);
                                                      ((mProgress) parent.findViewById(R.id.mProgress)).onErrorButton(this);
                                                  }
                                              }
                    , "hobbies", "getCommentsV2", "", new reqPost(pID,0), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Loads the next comment page. The page number comes from the shared forum counter, which is
     * read when the request body is built, after any increment.
     */
    public void getCommentListMore(int pID) {
        if (new Setting().isNetworkConnect()) {
            if (isMore) {
                // For example, with isMore set and the counter at 0, it becomes 1 and page 1 is
                // requested. lastPos marks the current last comment.
                forumSingleton.getGlobal().setCommentCounter(forumSingleton.getGlobal().getCommentCounter() + 1);
                lastPos = commentsList.size() - 1;
            }
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {
                                                  @Override
                                                  public void SendRequest() {
                                                      getCommentListMore(pID);

                                                  }

                                                  @Override
                                                  public void OnSucceed(DataModelResponse responseModel) {
                                                      ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
                                                      // A non-empty page is appended to the shared forum
                                                      // comment list. An empty page sets isFinish and
                                                      // shows the no-more-posts warning.
                                                      if (!responseModel.getList().isEmpty() && responseModel.getList() != null && responseModel.getList().size() != 0) {
                                                          // Once isFinish is set, later non-empty pages are
                                                          // ignored and only the warning is shown.
                                                          if (isFinish) {
                                                              MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
                                                              if (relComment != null) {
                                                                  relComment.hideMoreLoading();
                                                              }
                                                              return;
                                                          }
                                                          if (relComment != null) {
                                                              relComment.getRootView().findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
                                                          }
                                                          commentsListTemp.clear();
                                                          commentsListTemp.addAll(responseModel.getList());
                                                          forumSingleton.getGlobal().getCommentList().addAll(commentsListTemp);
                                                          if (responseModel.getList().isEmpty()) {
                                                              parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
                                                          } else {
                                                              // The new adapter wraps the whole shared list, first
                                                              // page plus appended pages, and the view scrolls
                                                              // back to lastPos.
                                                              adapterComment = new AdapterComment(forumSingleton.getGlobal().getCommentList(), pID, true, null, FragVideoPlayer.this, null, avatar_lists);
                                                              Setting.SetRecyclerAdapter((RecyclerView) parent.findViewById(R.id.rvComment), adapterComment);
                                                              ((RecyclerView) parent.findViewById(R.id.rvComment)).scrollToPosition(lastPos);
                                                          }
                                                      } else {
                                                          isFinish = true;

                                                          MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
                                                          if (relComment != null) {
                                                              relComment.hideMoreLoading();
                                                          }
                                                      }
                                                  }

                                                  @Override
                                                  public void OnError(String error, int errorCode) {
                                                      if (relComment != null) {
                                                          relComment.getRootView().findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
                                                      }
                                                      // Undoes the page increment so the same page is
                                                      // requested on the next try.
                                                      if (isMore) {
                                                          forumSingleton.getGlobal().setCommentCounter(forumSingleton.getGlobal().getCommentCounter() - 1);
                                                      }

                                                      MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
                                                  }
                                              }
                    , "hobbies", "getCommentsV2", "", new reqPost(pID, forumSingleton.getGlobal().getCommentCounter()), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Posts the input text as a comment on the current item. btnSend stays unclickable until the
     * request returns.
     */
    private void sendComment() {
        if (new Setting().isNetworkConnect()) {
            parent.findViewById(R.id.btnSend).setClickable(false);
            comment = ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString();
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {
                @Override
                public void SendRequest() {
                    sendComment();
                }

                @Override
                public void OnSucceed(DataModelResponse responseModel) {
                    isSetComment = true;
                    new Setting().HideKeyBoard();
                    parent.findViewById(R.id.mProgressSend).setVisibility(View.GONE);
                    parent.findViewById(R.id.btnSend).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    ((EditText) parent.findViewById(R.id.edtCooment)).getText().clear();
                    // isSuccess reloads the whole list to show the new comment. Otherwise a
                    // "pending" snackbar is shown and the list is left as it is. The comment icon
                    // turns green either way, because isSetComment is already true.
                    if (responseModel.isSuccess()) {
                        MainActivity.getGlobal().showSnackBar("accept", "مرسی از نظر قشنگت 😍 ", 1500);
                        getCommentList(hobbies_v2.getId());
                    } else {
                        MainActivity.getGlobal().showSnackBar("pending", "عزیزم بعد از تایید نظرتو نشون میدیم 😍", 1500);
                    }
                    updateCommentUI();
                    updateUI();
                }

                @Override
                public void OnError(String error, int errorCode) {
                    parent.findViewById(R.id.mProgressSend).setVisibility(View.GONE);
                    parent.findViewById(R.id.btnSend).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
                }
            }, "hobbies", "sendComments", "", new sendComment(String.valueOf(hobbies_v2.getId()), ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString()), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }


    /**
     * Posts the input text as a reply to commentID and replyID. It shows the same progress state
     * as the send handler, so it can also be started from outside.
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
                public void OnSucceed(DataModelResponse responseModel) {
                    parent.findViewById(R.id.mProgressSend).setVisibility(View.INVISIBLE);
                    parent.findViewById(R.id.btnSend).setVisibility(View.VISIBLE);
                    isSetComment = true;
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    ((EditText) parent.findViewById(R.id.edtCooment)).getText().clear();
                    new Setting().HideKeyBoard();
                    if (responseModel.isSuccess()) {
                        MainActivity.getGlobal().showSnackBar("accept", "مرسی از نظر قشنگت 😍 ", 1500);
                        getCommentList(hobbies_v2.getId());
                        updateCommentUI();
                        updateUI();
                    } else {
                        MainActivity.getGlobal().showSnackBar("pending", "عزیزم بعد از تایید نظرتو نشون میدیم 😍", 1500);
                    }
                    // Both reply flags are cleared after any answer, so the next send goes out as
                    // a plain comment.
                    isShowReply = false;
                    isReply = false;
                }

                @Override
                public void OnError(String error, int errorCode) {
                    parent.findViewById(R.id.mProgressSend).setVisibility(View.INVISIBLE);
                    parent.findViewById(R.id.btnSend).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
                }
            }, "hobbies", "sendReply", "", new sendReply(hobbies_v2.getId(), commentID, replyID, ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString()), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Redraws the reply panel background, the download, send, bookmark, share and like icons, and
     * the like count color from the current flags and theme, then the comment icon.
     */
    private void updateUI() {
        // The reply panel background is "#56628a" in the dark theme and white otherwise.
        parent.findViewById(R.id.relReply).setBackgroundColor(Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#56628a" : "#FFFFFF"));

        // A downloaded item shows its download icon in purple as a done marker.
        if (hobbies_v2.getDownloaded() == 1) {
            new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnDownload), R.color.perpul);
        } else {
            new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnDownload), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite :R.color.colorDarkBlue);
        }
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnSend), mLocalData.getDarkThemeStatus(getContext()) ? R.color.white :R.color.newGray);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        if (!isBookmarkVideo) {
            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.bookmark_icon);
            if (mLocalData.getDarkThemeStatus(getContext())) new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBookMark), R.color.colorWhite);
            else new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBookMark), R.color.blueNafti);
        } else {
            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.ic_bookmarked);
        }
        if (!isShare) {
            ((ImageView) parent.findViewById(R.id.imgShare)).setImageResource(R.drawable.ic_share_post);
            if (mLocalData.getDarkThemeStatus(getContext())) new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgShare), R.color.colorWhite);
            else new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgShare), R.color.blueNafti);
        } else {
            ((ImageView) parent.findViewById(R.id.imgShare)).setImageResource(R.drawable.share);
        }

        if (isLike) {
            ((ImageView) parent.findViewById(R.id.imgLikePost)).setImageResource(R.drawable.ic_liked);
            ((TextView) parent.findViewById(R.id.txtCLikePost)).setTextColor(getResources().getColor(R.color.colorRedLight));
        } else {
            ((ImageView) parent.findViewById(R.id.imgLikePost)).setImageResource(R.drawable.ic_like);
            ((TextView) parent.findViewById(R.id.txtCLikePost)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? getResources().getColor(R.color.colorWhite) : getResources().getColor(R.color.blueNafti));
        }

       updateCommentUI();
    }


    /**
     * Starts the download when write permission is held, naming it "liomVideo" plus the item id.
     * For example, id 42 is saved as liomVideo42.mp4. The return value only tells whether the
     * download started right away.
     */
    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkPermissionWrite()) {
                DownloadVideo(linkDL, "liomVideo" + hobbies_v2.getId());
                return true;
            } else {
                // Requests the permission with code 2 and shows an explanation box at the same
                // time. The box's confirm button checks the permission again before downloading.
                ActivityCompat.requestPermissions(MainActivity.getGlobal(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ButtonWithListeners(true, "", "عزیزم موافقی دفعه دیگه به صورت افلاین ویدیو هارو ببینی؟ \uD83D\uDE0A ", "موافقم", "فعلا نه", v -> {
                    // The user may have granted the permission from the system prompt by now. If
                    // not, tapping confirm asks again.
                    if (checkPermissionWrite()) {
                        mAnimation.PressClick(v);
                        MainActivity.getGlobal().HideMessageBox();
                        if (!linkDL.startsWith("https")) {
                            linkDL = linkDL.replaceFirst("^http:", "https:");
                        }
                        DownloadVideo(linkDL, "liomVideo" + hobbies_v2.getId());
                    } else {
                        MainActivity.getGlobal().showSnackBar("warning", "عزیزم اول باید بهمون دسترسی بدی \uD83D\uDE44", 1500);
                        ActivityCompat.requestPermissions(MainActivity.getGlobal(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    }
                }, v -> {
                    mAnimation.PressClick(v);
                    MainActivity.getGlobal().HideMessageBox();
                }, "#FDAE50", R.drawable.ic_folder));
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            DownloadVideo(linkDL, "liomVideo" + hobbies_v2.getId());

            Log.v(TAG, "دسترسی داده شده");
            return true;
        }
    }

    /**
     * Returns true below Android M, where storage permission is granted at install time, or when
     * the write permission is currently held.
     */
    private boolean checkPermissionWrite() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || MainActivity.getGlobal().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Queues the file in the system DownloadManager as "<name>.mp4", with a notification on
     * completion and both Wi-Fi and mobile networks allowed.
     */
    public void DownloadVideo(String url, String hobbies_v2Name) {
        if (new Setting().isNetworkConnect()) {
            MainActivity.getGlobal().showSnackBar("accept", "در حال دانلود...", 1500);
            if (!url.startsWith("https")) {
                url = url.replaceFirst("^http:", "https:");
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(hobbies_v2Name);
            if (Build.VERSION.SDK_INT >= 11) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            // Uses the "Downloads" folder when it exists at the root of external storage, and
            // "Download" otherwise.
            if (isFolderDirectory("Downloads")) {
                request.setDestinationInExternalPublicDir("Downloads", hobbies_v2Name + ".mp4");
            } else {
                request.setDestinationInExternalPublicDir("Download", hobbies_v2Name + ".mp4");
            }
            DownloadManager manageDown = (DownloadManager) MainActivity.getGlobal().getSystemService(Context.DOWNLOAD_SERVICE);
            request.setMimeType("application/mp4");
            request.allowScanningByMediaScanner();
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            manageDown.enqueue(request);
            // The item is marked downloaded in local data as soon as the request is queued, not
            // when the file finishes.
            new GameAssets(getContext()).onUpdateMusic(getContext(), hobbies_v2, 1);
            MainActivity.getGlobal().registerReceiver();

            // Called by MainActivity when the download finishes. It taps-animates the download
            // button and tints it purple.
            MainActivity.getGlobal().setFinishDownload(() -> {
                mAnimation.PressClick(parent.findViewById(R.id.btnDownload));
                new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnDownload), R.color.purple);
            });
        } else {
            MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Checks whether a directory with this name exists directly under the external storage root.
     */
    private boolean isFolderDirectory(String pMainPath) {
        return (new File(Environment.getExternalStorageDirectory() + "/" + pMainPath)).exists();
    }

    /**
     * Shows the green commented icon and count color when isSetComment is true, and the theme's
     * neutral colors otherwise.
     */
    private void updateCommentUI() {
        if (isSetComment) {
            new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgCommentPost), R.color.lightGreen);
            ((ImageView) parent.findViewById(R.id.imgCommentPost)).setImageResource(R.drawable.ic_commented);
            ((TextView) parent.findViewById(R.id.txtcCommentsPost)).setTextColor(getResources().getColor(R.color.lightGreen));
        } else {
            new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgCommentPost), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite :R.color.blueNafti);
            ((ImageView) parent.findViewById(R.id.imgCommentPost)).setImageResource(R.drawable.ic_comment);
            ((TextView) parent.findViewById(R.id.txtcCommentsPost)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? getResources().getColor(R.color.colorWhite) : getResources().getColor(R.color.blueNafti));
        }
    }

    /**
     * Fills the description, preview and count texts, redraws the icons and stores the counts
     * locally. It runs only after getData succeeds.
     */
    private void setValues() {
        ((TextView) parent.findViewById(R.id.txtDesc)).setText(hobbies_v2.getText());
        ((TextView) parent.findViewById(R.id.txtPreview)).setText(hobbies_v2.getPreview());
        ((TextView) parent.findViewById(R.id.txtcCommentsPost)).setText(String.valueOf(CommentCount));
        ((TextView) parent.findViewById(R.id.txtCLikePost)).setText(String.valueOf(LikeCount));
        updateUI();
        updateDataLikeComment();
    }

    /**
     * Sends one of the bookmark, like or share actions as the endpoint name. The tapped button
     * fades and stays unclickable until the request returns.
     */
    private void sendBookmarkLike(final String action) {
        if (new Setting().isNetworkConnect()) {
            if (action.equals("setBookmark")) {
                mAnimation.myFadeOutRepeat(parent.findViewById(R.id.imgBookMark), 0, 300);
                parent.findViewById(R.id.imgBookMark).setClickable(false);
            }
            if (action.startsWith("sendLike")) {
                mAnimation.myFadeOutRepeat(parent.findViewById(R.id.btnLike), 0, 300);
                parent.findViewById(R.id.btnLike).setClickable(false);
            } else if (action.equals("sharePost")) {
                mAnimation.myFadeOutRepeat(parent.findViewById(R.id.imgShare), 0, 300);
                parent.findViewById(R.id.imgShare).setClickable(false);
            }
            Presenter.get_global().PostAction(new IView<globalResult>() {
                @Override
                public void SendRequest() {

                }

                @Override
                public void OnSucceed(globalResult responseModel) {

                    // The local copy gets the toggled setBookmarks value first. The server's
                    // isSuccess then decides the final icon and resets setBookmarks to 1 or 0.
                    if (action.equals("setBookmark")) {
                        isBookmark = !isBookmark;
                        if (setBookmarks == 0) {
                            setBookmarks = 1;
                        } else {
                            setBookmarks = 0;
                        }
                        parent.findViewById(R.id.imgBookMark).clearAnimation();
                        parent.findViewById(R.id.imgBookMark).setClickable(true);
                        new GameAssets(getContext()).onUpdate(getContext(), hobbies_v2, setBookmarks);

                        if (responseModel.isSuccess()) {
                            setBookmarks = 1;
                            isBookmarkVideo = true;
                            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.ic_bookmarked);
                        } else {
                            setBookmarks = 0;
                            isBookmarkVideo = false;
                            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.bookmark_icon);
                            if (mLocalData.getDarkThemeStatus(getContext())) new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBookMark), R.color.colorWhite);
                            else new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBookMark), R.color.blueNafti);
                        }
                    } else if (action.startsWith("sendLike")) {
                        parent.findViewById(R.id.btnLike).clearAnimation();
                        parent.findViewById(R.id.btnLike).setClickable(true);
                        // isLike flips on any answer, but the count changes only when isSuccess.
                        // For example, 5 likes with "sendLikeP" succeeding becomes 6, which is
                        // displayed and stored.
                        isLike = !isLike;
                        if (responseModel.isSuccess()) {
                            if (action.equals("sendLikeP")) {
                                LikeCount += 1;
                            } else {
                                LikeCount -= 1;
                            }
                        }
                        ((TextView) parent.findViewById(R.id.txtCLikePost)).setText(String.valueOf(LikeCount));
                        updateDataLikeComment();
                    } else if (action.equals("sharePost")) {
                        // Only this branch ever sets isShare to true, which switches the share
                        // icon in updateUI.
                        isShare = true;
                        // Uses the item's share text, or the title plus a newline when there is
                        // none. Without a remote image the item's own drawable (img) is shared.
                        MainActivity.getGlobal().share((hobbies_v2.getImage() != null && hobbies_v2.getImage().equals("")) ? Setting.getImageId(String.valueOf(hobbies_v2.getImg()), getContext()) : R.drawable.share_pic, hobbies_v2.getShareText() == null ? hobbies_v2.getTitle() + "\n" : hobbies_v2.getShareText());
                        parent.findViewById(R.id.imgShare).clearAnimation();
                        parent.findViewById(R.id.imgShare).setClickable(true);
                    }
                    updateUI();
                }

                @Override
                public void OnError(String error, int errorCode) {
                    MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد دوباره تلاش کن عزیزم 😬  ", 1500);
                    if (action.equals("setBookmark")) {
                        parent.findViewById(R.id.imgBookMark).clearAnimation();
                        parent.findViewById(R.id.imgBookMark).setClickable(true);
                    } else if (action.startsWith("sendLike")) {
                        parent.findViewById(R.id.btnLike).clearAnimation();
                        parent.findViewById(R.id.btnLike).setClickable(true);
                    } else if (action.equals("sharePost")) {
                        parent.findViewById(R.id.imgShare).clearAnimation();
                        parent.findViewById(R.id.imgShare).setClickable(true);
                    }
                }
            }, "hobbies", action, "", new reqPost(hobbies_v2.getId()), globalResult.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    public FragVideoPlayer() {
        // Required empty public constructor
    }

    /**
     * Plays the downloaded file once write permission is held. Without it, it asks the user and
     * can fall back to streaming.
     */
    public void localVideo() {
        if (checkPermissionWrite()) {
            // Called for its side effect of pointing videoPath at the folder that holds the file.
            isFilePresent(hobbies_v2);
            backVideoIfOffline = false;
            File file;
            String pathH;
            pathH = Environment.getExternalStoragePublicDirectory(videoPath) + "/liomVideo" + hobbies_v2.getId() + ".mp4";
            file = new File(pathH);
            Uri path = Uri.fromFile(file);

            try {
                parent.findViewById(R.id.videoView).setVisibility(View.VISIBLE);
                // Places relAllItems below framLayout so the item list sits under the visible
                // video.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.findViewById(R.id.relAllItems).getLayoutParams();
                params.addRule(RelativeLayout.BELOW, R.id.framLayout);
                parent.findViewById(R.id.relAllItems).setLayoutParams(params);
                stringUri = path.toString();
                mVideoView.setVideoPath(stringUri);
                isOnStart = true;
                // Playback starts when the player reports it is prepared. isOnStart records that a
                // local start was set up.
                mVideoView.setOnPreparedListener(mediaPlayer -> mVideoView.start());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                System.out.println("Exception of type : " + e.toString());
                e.printStackTrace();
            }
        } else {
            // Hands this fragment to MainActivity before asking for permission. Agreeing requests
            // permission with code 4 and sets backVideoIfOffline.
            MainActivity.getGlobal().setFragVideoPlayer(this);
            MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(MainActivity.getGlobal())).ButtonWithListeners(true, "", "عزیزم این فایل تو دستگاهت وجود داره ، باید به ما اجازه ی دسترسی به فایلاتو بدی که بتونیم پخشش کنیم \uD83D\uDE0A ", "موافقم", "موافق نیستم", v -> {
                backVideoIfOffline = true;
                MainActivity.getGlobal().HideMessageBox();
                ActivityCompat.requestPermissions(MainActivity.getGlobal(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            }, v -> {
                MainActivity.getGlobal().HideMessageBox();

                // Declining waits 350 ms and then streams if online. Otherwise a connection error
                // box leaves the screen through mBackPressed, with backVideoIfOffline set so no
                // confirmation appears.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (new Setting().isNetworkConnect()) {
                            loadFromInternet();
                        } else {
                            backVideoIfOffline = true;
                            MainActivity.getGlobal().backToFragMusicPodcastVideo = true;
                            MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(MainActivity.getGlobal())).ExitButtonWithClick("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو ", v2 -> {
                                MainActivity.getGlobal().backToFragMusicPodcastVideo = false;
                                MainActivity.getGlobal().HideMessageBox();
                                mBackPressed();
                                backVideoIfOffline = false;
                            }));
                        }

                        mAnimation.PressClick(v);
                    }
                }, 350);
            }, "#FDAE50", R.drawable.ic_folder));
        }


    }

    /**
     * Looks for "liomVideo<id>.mp4" first in the public Download directory, then in "Downloads".
     * It returns whether the last checked path exists. For example, id 7 checks
     * ".../Download/liomVideo7.mp4" first.
     */
    public boolean isFilePresent(Hobbies_V2 hobbies_v2) {
        String path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                        "/liomVideo" + hobbies_v2.getId() + ".mp4";
        File file = new File(path);

        if (file.exists()) {
            videoPath = Environment.DIRECTORY_DOWNLOADS;
            return file.exists();
        }
        path =
                Environment.getExternalStoragePublicDirectory("Downloads") +
                        "/liomVideo" + hobbies_v2.getId() + ".mp4";
        file = new File(path);

        if (file.exists()) {
            videoPath = "Downloads";
        }
        return file.exists();
    }

    /**
     * On connection, it keeps the service and pauses its player if it is playing, switching the
     * notification icon to play. On disconnection, it clears the shared flag, cancels the
     * notification and unbinds.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LocalService.LocalBinder binder = (LocalService.LocalBinder) service;
            mService = binder.getService();
            isRegisterService = true;
            if (mService.getmPlayer() != null && mService.isPlaying) {
                mService.getmPlayer().pause();
                mService.pauseNotif(R.drawable.play);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            nValue.getGlobal().isRegisterService = false;
            mService.cancelNotif();
            getLifecycleActivity().unbindService(connection);
        }
    };

    /**
     * BIND_AUTO_CREATE creates the music service if it is not running, so the connection callback
     * always gets a binder to inspect.
     */
    private void musicStarted() {
        intentService = new Intent(getContext(), LocalService.class);
        getLifecycleActivity().bindService(intentService, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Binding on every start means other audio is paused each time the screen becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        musicStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        // unbindService throws IllegalArgumentException when the connection is not bound, for
        // example after the disconnect callback has already unbound it.
        try {
            getLifecycleActivity().unbindService(connection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the current like and comment counts into the local tbl_hobby_v2 row matching the
     * category type, the category id and the item id. It opens and closes the database on each
     * call.
     */
    private void updateDataLikeComment() {
        if (catObject == null) return;
        mDataBase base = new mDataBase(getContext());
        String sql = "UPDATE tbl_hobby_v2 SET " + mDataBase.ColLike + " = " + LikeCount + " , " + mDataBase.ColComment + " = " + CommentCount
                + " where ( " + mDataBase.ColType + " = ?" + " and col_cat = " + catObject.getId() + " and " + mDataBase.ColID + " = " + hobbies_v2.getId() + " )";
        // The category type is bound as a parameter. The numeric ids are concatenated into the
        // statement text.
        base.getWritableDatabase().execSQL(sql, new Object[]{catObject.getType()});
        base.close();
    }

    /**
     * Back goes through up to three stages. Fullscreen is left first. Then, when
     * backVideoIfOffline is set, the screen is left directly. Otherwise a confirmation box appears
     * whose exit button runs onBack.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Exiting fullscreen shows relAllItems again and restores the 150sdp height used in
        // onScaleChange.
        if (isFullScreen) {
            isFullScreen = false;
            mVideoView.setFullscreen(false, 1);
            ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
            parent.findViewById(R.id.relAllItems).setVisibility(View.VISIBLE);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._150sdp);
            mVideoView.setLayoutParams(layoutParams);
        } else if (backVideoIfOffline) {
            forumSingleton.getGlobal().setDontCheck(false);
            forumSingleton.getGlobal().getCommentList().clear();

            if (TAG.equals("PassTime")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
            } else if (TAG.equals("Main")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
            } else if (TAG.equals("Entertaiment")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("video").setModel(modelParent, "Entertaiment").savePage(page));
            } else if (TAG.equals("save")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
            } else if (TAG.equals("CatVideo")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragChildCategoryEntertainment().setCatItem(catObject));
            } else if (TAG.equals("packageClassOnline")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragOnlineClasses().setCatObject(catObject));
            }
            if (mService.getmPlayer() != null && mService.isPlaying) {
                mService.getmPlayer().start();
                mService.pauseNotif(R.drawable.ic_pause);
            }
            backVideoIfOffline = false;
        } else {
            forumSingleton.getGlobal().setDontCheck(false);
            MainActivity.getGlobal().ShowMessageBox((new RelMessageBox(getContext())).ButtonWithListeners(true, "مطمئنی میخوای خارج بشی؟", "مطمئنی میخوای خارج شی ؟", "خروج", "لغو", v -> onBack(), v -> MainActivity.getGlobal().HideMessageBox(), "#ff0000", R.drawable.red_alert));
        }
    }

    /**
     * Pausing the video whenever the fragment pauses keeps it from playing behind other screens or
     * a locked device.
     */
    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    /**
     * Opens the screen named by TAG. For example, "save" opens FragSaves, and "CatVideo" opens the
     * category screen for catObject. An unmatched TAG opens nothing, but the message box is still
     * hidden and the music is still resumed.
     */
    private void onBack() {
        if (TAG.equals("PassTime")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
        } else if (TAG.equals("Main")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        } else if (TAG.equals("Entertaiment")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("video").setModel(modelParent, "Entertaiment").savePage(page));
        } else if (TAG.equals("save")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
        } else if (TAG.equals("CatVideo")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragChildCategoryEntertainment().setCatItem(catObject));
        } else if (TAG.equals("packageClassOnline")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragOnlineClasses().setCatObject(catObject));
        }
        MainActivity.getGlobal().HideMessageBox();
        // Resumes the bound music service's player and shows the pause icon in its notification
        // when the service reports isPlaying.
        if (mService.getmPlayer() != null && mService.isPlaying) {
            mService.getmPlayer().start();
            mService.pauseNotif(R.drawable.ic_pause);
        }
    }
}
