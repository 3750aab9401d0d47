/*
 * Plays one podcast item through a bound LocalService and shows its comment thread, like,
 * bookmark, share and download controls. onCreateView styles the views and wires the listeners,
 * then, when online, getData loads the counts and flags, getCommentList loads the first page of
 * comments, and getReportListPodcast loads the report reasons. onStart binds the service;
 * onServiceConnected hands it the URL and item and registers this fragment as its ChangeOfView
 * callback. From then on the service drives isPlaying, onStartMusic, completeMedia and
 * changeSecondarySeekBar, while the UpdateSongTime runnable polls the position every 100 ms.
 * setModel must run before the view is created, because style and Clicks read hobbies_v2 straight
 * away.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.Music;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Data.Entertaiment.All.FragEntertainmentList;
import com.rallatia.liommadar.Main.Data.Entertaiment.FinishDownload;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif.ChangeOfView;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif.LocalService;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.AdapterVideoPlayer;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.Category.FragChildCategoryEntertainment;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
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
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.Forum.owner_info;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._Core.respons.VideoResponse;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragPodcast extends mFragment implements ChangeOfView {

    /**
     * Root view inflated in onCreateView; every view lookup and listener in the class goes through
     * it, so nothing here may run before onCreateView.
     */
    View parent;
    SeekBar songPrgs;
    private TextView startTime, songTime;
    /**
     * Playback positions in milliseconds: sTime is the last position read by the ticker or set by
     * a skip, and fTime and bTime are the 5000 ms forward and back skip steps.
     */
    private int sTime = 0, fTime = 5000, bTime = 5000;
    /**
     * Stays null until onServiceConnected delivers the binder, so service calls made before
     * binding finishes would fail.
     */
    LocalService mService;
    OutputStream outputStream;
    /**
     * Kept only so that mBackPressed can hand the same list back to FragEntertainmentList.
     */
    List<Hobbies_V2> modelParent;
    /**
     * URL is the media address passed to the service on connect; comment is the last text read
     * from the comment box, used for the item appended optimistically after sending.
     */
    String URL, comment;
    Hobbies_V2 hobbies_v2;
    /**
     * Derived in DownloadMusic from the item link and forced to the https scheme.
     */
    String httpsUrl;
    /**
     * Infinite rotation on the play button that shows loading; stopAnimation ends it.
     */
    ObjectAnimator rotate;
    /**
     * commentID and replyID are sent as the target ids in the sendReply request; this class reads
     * them only at send time.
     */
    public int commentID = 0;
    public int replyID = 0;
    /**
     * Counts come from getData; LikeCount then moves by one on each successful like or unlike, and
     * both are written to the local table by updateDataLikeComment.
     */
    int CommentCount, LikeCount;
    CatObject catObject;
    ImageView forwardbtn, backwardbtn, playbtn;
    public Rel_Item_Comment relComment;
    Rel_Item_CR rel_item_cr;
    /**
     * isFinish marks that a "more" request came back empty, so further page results are ignored
     * until getCommentList resets it.
     */
    public boolean isFinish;
    /**
     * isReply and isShowReply together route the send button to sendReply instead of sendComment.
     */
    public boolean isReply;
    public boolean isShowReply;
    public boolean isMore;
    public boolean isFromComment;
    /**
     * commentsList is the list given to the adapter on the first page, and commentsListTemp holds
     * the latest extra page before it is appended to the forumSingleton list.
     */
    public List<Forum_Item> commentsList = new ArrayList<>(), commentsListTemp = new ArrayList<>(), repliesList = new ArrayList<>();
    /**
     * Index of the last comment before a "more" page is requested; the list scrolls back to it
     * after rebuilding.
     */
    public int lastPos;
    AdapterComment adapterComment;
    AdapterReply adapterReply;
    AdapterVideoPlayer adapterVideoPlayer;
    public boolean isUser;
    /**
     * isLike picks the like action (sendLikeP or sendLikeM), isBookmarkVideo and isShare pick
     * icons, and isSetComment colours the comment counter.
     */
    boolean startDownload, isLike, isSetComment, isBookmark, isBookmarkVideo, isShare;
    public String nameLenght = "";
    VideoResponse result;
    List<avatar_list> avatar_lists = new ArrayList<>();
    /**
     * Bookmark state as 0 or 1, the form passed to GameAssets.onUpdate.
     */
    int setBookmarks = 0;
    public int counterrs = 0;
    /**
     * Selects the fragment that mBackPressed opens: "Entertaiment", "PassTime", "CatPodcast",
     * "Main" or "save"; with any other value, including the empty default, no fragment is started.
     */
    String backPage = "";
    Handler handler;
    Runnable runnable;
    /**
     * Created in musicStarted and reused by onServiceConnected to call stopService on the same
     * component.
     */
    Intent intentService;

    public void setAdapterReply(AdapterReply adapterReply) {
        this.adapterReply = adapterReply;
    }

    public AdapterComment getAdapterComment() {
        return adapterComment;
    }

    public void setAdapterComment(AdapterComment adapterComment) {
        this.adapterComment = adapterComment;
    }

    public void setAdapterVideoPlayer(AdapterVideoPlayer adapterVideoPlayer) {
        this.adapterVideoPlayer = adapterVideoPlayer;
    }

    /**
     * Returns this so it can be chained with the other setters; the stored row view is used to
     * hide the loading indicator and show the "more" button around page requests.
     */
    public FragPodcast setCR(Rel_Item_Comment relComment) {
        this.relComment = relComment;
        return this;
    }

    public void setRel_item_cr(Rel_Item_CR rel_item_cr) {
        this.rel_item_cr = rel_item_cr;
    }

    /**
     * Required before the fragment is shown, since style, Clicks and getData all dereference
     * hobbies_v2; URL is what the service plays, and modelParent is only carried for back
     * navigation.
     */
    public FragPodcast setModel(List<Hobbies_V2> modelParent, Hobbies_V2 hobbies_v2, String URL, boolean startDownload) {
        this.hobbies_v2 = hobbies_v2;
        this.URL = URL;
        this.startDownload = startDownload;
        this.modelParent = modelParent;
        return this;
    }

    /**
     * Returns this for chaining; the value is matched literally in mBackPressed.
     */
    public FragPodcast setBack(String backPage) {
        this.backPage = backPage;
        return this;
    }

    /**
     * A null category (the default) turns updateDataLikeComment into a no-op, and it is also what
     * FragChildCategoryEntertainment receives on back navigation.
     */
    public FragPodcast setCatItem(CatObject catObject) {
        this.catObject = catObject;
        return this;
    }

    public int getRvPosition() {
        return rvPosition;
    }

    public void setRvPosition(int rvPosition) {
        this.rvPosition = rvPosition;
    }

    int rvPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // style must run before Clicks, because it looks up playbtn, forwardbtn, backwardbtn and
        // songPrgs, and Clicks attaches listeners to those fields.
        parent = inflater.inflate(R.layout.frag_podcast, container, false);
        style();
        Clicks();
        // Offline, getData is skipped, so counts, flags and comments keep their defaults and only
        // the info text tells the user why the thread is empty.
        if (new Setting().isNetworkConnect()) {
            getData(hobbies_v2.getId());
        } else {
            parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.txtInfo)).setText("برای دیدن کامنت ها به اینترنت وصل شو \uD83D\uDE09");
        }
        return parent;
    }

    /**
     * Binding is asynchronous: BIND_AUTO_CREATE creates the service if needed, and mService
     * becomes usable only once connection.onServiceConnected runs. It is called from onStart, so
     * each start binds again.
     */
    private void musicStarted() {
        intentService = new Intent(getContext(), LocalService.class);
        getLifecycleActivity().bindService(intentService, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Reports a Metrix event, tints icons for the dark or light theme, caches the view references
     * used by the playback callbacks, and starts the loading spin on the play button before any
     * track has started.
     */
    private void style() {

        Metrix.newEvent("lvjsz");

        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnBackward), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnRepeat), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnForward), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        // A downloaded item (getDownloaded() == 1) gets a purple download icon; every other value
        // gets the theme colour.
        if (hobbies_v2.getDownloaded() == 1) {
            new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnDownload), R.color.perpul);
        } else {
            new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnDownload), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        }
        // Avatars come from offline data and are passed to every AdapterComment built in this
        // class.
        avatar_lists = new OffLineData().ForumAvatars();
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        songPrgs = parent.findViewById(R.id.sBar);
        // Progress starts at 0 and the maximum is set only when isPlaying reports a duration.
        songPrgs.setClickable(false);
        songPrgs.setProgress(0);
        playbtn = parent.findViewById(R.id.btnPlay);
        backwardbtn = parent.findViewById(R.id.btnBackward);
        forwardbtn = parent.findViewById(R.id.btnForward);
        startTime = parent.findViewById(R.id.txtStartTime);
        songTime = parent.findViewById(R.id.txtSongTime);
        // The spin lasts until isPlaying calls stopAnimation, which marks the point at which the
        // service first answers.
        rotate_Clockwise(playbtn);
        parent.findViewById(R.id.relReply).setBackgroundColor(Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#56628a" : "#ffffff"));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtPodcast));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtStartTime));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtSongTime));
        Setting.LoadImageWhitoutSize(getContext(), parent.findViewById(R.id.imgPodcast), hobbies_v2.getImage(), R.drawable.place_holder_n);
        ((TextView) parent.findViewById(R.id.txtPreview)).setText(hobbies_v2.getPreview());
    }

    private void Clicks() {
        parent.findViewById(R.id.relComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the comment area focuses the edit box and forces the soft keyboard open,
                // using the activity's input method service.
                parent.findViewById(R.id.edtCooment).requestFocus();
                InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        playbtn.setOnClickListener(view -> {
            // The connection warning does not stop the click; the call to beforePlay still follows
            // whenever the global bound flag is set.
            if (hobbies_v2.getDownloaded() == 0 && !new Setting().isNetworkConnect()) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }

            // isRegisterService is a shared global flag set in onServiceConnected and cleared on
            // disconnect and in onDestroy; it guards the mService call here.
            if (nValue.getGlobal().isRegisterService) {
                mService.beforePlay();
            }
        });
        // The play button stays unclickable until the service answers through isPlaying or
        // onStartMusic, or until a skip button is pressed.
        playbtn.setClickable(false);
        forwardbtn.setOnClickListener(view -> {
            mAnimation.PressClick(view);
            forward();
        });
        backwardbtn.setOnClickListener(view -> {
            mAnimation.PressClick(view);
            previous();
        });
        // UpdateSongTime's setProgress calls land here with b false, so only user drags seek, but
        // reaching the maximum through the ticker still triggers the restart branch.
        songPrgs.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (mService == null) return;
                if (b)
                    mService.SeekTO(seekBar.getProgress());
                // With looping off, reaching the end seeks to 0 and calls beforePlay with the
                // service flag set to playing, and the padding switches back to the play-icon
                // layout (12sdp on the right).
                if (!mService.isLooping && i == seekBar.getMax()) {
                    mService.SeekTO(0);
                    mService.isPlaying = true;
                    mService.beforePlay();
                    playbtn.setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                            (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),
                            (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._12sdp),
                            (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mService != null && mService.getmPlayer() != null) {
                    if (mService.getmPlayer().isPlaying()) {
                        mService.getmPlayer().seekTo(seekBar.getProgress());
                    }
                }
            }
        });

        parent.findViewById(R.id.btnDownload).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // Three outcomes: already downloaded shows a warning, online goes through the
            // permission check to DownloadMusic, and offline shows the connection box.
            if (hobbies_v2.getDownloaded() == 1) {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم قبلا دانلودش کردی \uD83D\uDE0A", 1500);
            } else if (new Setting().isNetworkConnect()) {
                isWriteStoragePermissionGranted();
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }
        });
        if (hobbies_v2.getDownloaded() == 0 && !new Setting().isNetworkConnect()) {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }

        // canPlay becomes false only for an item that is not downloaded while there is no network;
        // isPlaying then stops the spinner and ignores the rest of every later report.
        if (hobbies_v2.getDownloaded() != 1) {
            if (!new Setting().isNetworkConnect()) {
                canPlay = false;
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }
        } else {
            canPlay = true;
        }


        parent.findViewById(R.id.btnRepeat).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // The toggle changes both the service's isLooping flag, which onProgressChanged and
            // onStartMusic read, and the MediaPlayer's own looping; before binding it does
            // nothing.
            if (mService != null) {
                if (!mService.isLooping) {
                    mService.isLooping = true;
                    new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnRepeat), R.color.perpul);
                    mService.getmPlayer().setLooping(true);
                } else {
                    mService.isLooping = false;
                    new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnRepeat), R.color.veryDarkSorme);
                    mService.getmPlayer().setLooping(false);
                }
            }
        });

        parent.findViewById(R.id.icClose).setOnClickListener(view -> {
            // Disabled for the length of the 500 ms slide so repeated taps cannot start
            // overlapping animations; onAnimationEnd enables it again and clears isShowReply.
            parent.findViewById(R.id.icClose).setClickable(false);
            mAnimation.myTrans_ToBottom(parent.findViewById(R.id.relReply), 0, 500, 1f).setAnimationListener(new Animation.AnimationListener() {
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

        parent.findViewById(R.id.btnSend).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            new Setting().HideKeyBoard();
            if (new Setting().isNetworkConnect()) {
                // The checks run in order: network, then a non-empty profile name, then a text
                // length above 2, so "ab" is rejected and "abc" is sent.
                if (!mLocalData.getName(getContext()).equals("")) {
                    if (((EditText) parent.findViewById(R.id.edtCooment)).getText().toString().length() > 2) {
                        // Used only for the timestamp of the optimistic comment, for example
                        // "14:05".
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        Date date = new Date();
                        // The reply path runs only when both isReply and isShowReply are set; it
                        // slides the reply panel away, posts sendReply and returns before the
                        // comment path.
                        if (isReply) {
                            if (isShowReply) {
                                if (isShowReply) {
                                    mAnimation.myTrans_ToBottom(parent.findViewById(R.id.relReply), 0, 500, 1f).setAnimationListener(new Animation.AnimationListener() {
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
                                    sendReply();
                                }
                                return;
                            }
                        }
                        // sendComment copies the edit box into comment before posting, so the item
                        // appended next carries the same text the server receives; a later
                        // successful reload replaces it.
                        sendComment();
                        commentsList.add(new Forum_Item(comment,
                                new owner_info(mLocalData.getName(getContext()), 0),
                                format.format(date), true, true, 0,  true));
                        parent.findViewById(R.id.txtInfo).setVisibility(View.GONE);
                        // A size of 1 after the append means the thread was empty, so no adapter
                        // exists yet and one is built over commentsList; otherwise the current
                        // adapter is just notified.
                        if (commentsList.size() == 1) {
                            adapterComment = new AdapterComment(commentsList, hobbies_v2.getId(), true, null, null, this, avatar_lists);
                            Setting.SetRecyclerAdapter(parent.findViewById(R.id.rvComment), adapterComment);
                        }
                        adapterComment.notifyDataSetChanged();


                    } else {
                        MainActivity.getGlobal().showSnackBar("warning", "پیام کوتاه است", 2500);
                    }
                } else {
                    MainActivity.getGlobal().showSnackBar("warning", "دوست عزیز برای ارسال نظر ابتدا باید نام خود را در صفحه پروفایل وارد کنید", 2500);
                }
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }
        });

        parent.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                mBackPressed();
            }
        });
        /*ForumAction*/
        {
            parent.findViewById(R.id.imgBookMark).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                sendBookmarkLike("setBookmark");

            });

            parent.findViewById(R.id.btnLike).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                // A liked item sends "sendLikeM" and an unliked one "sendLikeP"; sendBookmarkLike
                // flips isLike after the response.
                String action = isLike ? "sendLikeM" : "sendLikeP";
                sendBookmarkLike(action);
            });

            parent.findViewById(R.id.imgShare).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                sendBookmarkLike("sharePost");
            });
        }


    }

    /**
     * Called by the service when the track finishes: it re-enables play, shows the play icon and
     * moves the bar to the service's final position.
     */
    @Override
    public void completeMedia() {
        playbtn.setClickable(true);
        songPrgs.setProgress(mService.getTimePassedMediaPlayer());
        playbtn.setImageResource(R.drawable.play);
    }

    /**
     * Bound to the main looper so the runnable can touch views; onDestroy and the back paths
     * remove UpdateSongTime from it.
     */
    private Handler hdlr = new Handler(Looper.getMainLooper());
    /**
     * Reads the service position every 100 ms and shows it as minutes and seconds without zero
     * padding, for example 125000 ms giving 2 minutes and 125 - 120 = 5 seconds, shown as "2 : 5
     * ". Clearing the handler before reposting keeps a single pending tick, even when isPlaying
     * posts another one.
     */
    private Runnable UpdateSongTime = new Runnable() {
        public void run() {
            sTime = mService.getTimePassedMediaPlayer();
            startTime.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes(sTime),
                    TimeUnit.MILLISECONDS.toSeconds(sTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(sTime))));
            songPrgs.setProgress(sTime);

            hdlr.removeCallbacksAndMessages(null);
            hdlr.postDelayed(this, 100);
        }
    };

    boolean canPlay = true;

    /**
     * Callback from the service on each play or pause change. When canPlay is false, the spinner
     * is stopped and nothing else changes.
     */
    @Override
    public void isPlaying(boolean isPlay) {
        parent.findViewById(R.id.btnPlay).setClickable(true);
        if (!canPlay) {
            stopAnimation();
            return;
        }
        if (isPlay) {
            // Equal 15sdp side padding centres the pause icon; the paused branch uses 12sdp on the
            // right for the play icon.
            playbtn.setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp));
            songTime.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) mService.getDuration()),
                    TimeUnit.MILLISECONDS.toSeconds((long) mService.getDuration()) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) mService.getDuration()))));
            startTime.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) mService.getTimePassedMediaPlayer()),
                    TimeUnit.MILLISECONDS.toSeconds((long) mService.getTimePassedMediaPlayer()) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) mService.getTimePassedMediaPlayer()))));
            // Posting again on every report is harmless, because UpdateSongTime clears the handler
            // before it reposts itself.
            hdlr.postDelayed(UpdateSongTime, 100);
            songPrgs.setMax((int) mService.getDuration());
            playbtn.setImageResource(R.drawable.ic_pouse);
            // A last buffer report of -1 draws the secondary bar at full length; the default of 0
            // leaves it as set by changeSecondarySeekBar.
            if (seek == -1) {
                songPrgs.setSecondaryProgress((int) mService.getDuration());
            }
        } else {
            playbtn.setImageResource(R.drawable.play);
            playbtn.setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._12sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp));
        }

        stopAnimation();

    }

    /**
     * Rotates 180 degrees to 0 and back, 500 ms each way, with no repeat limit, so it spins until
     * stopAnimation ends it.
     */
    public void rotate_Clockwise(View view) {
        rotate = ObjectAnimator.ofFloat(view, "rotation", 180f, 0f);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setRepeatMode(ValueAnimator.REVERSE);
        rotate.setDuration(500);
        rotate.start();
    }

    /**
     * Listeners are removed first so that ending the animator fires no callbacks; end then cancel
     * leaves it stopped.
     */
    public void stopAnimation() {
        if (rotate != null) {
            rotate.removeAllListeners();
            rotate.end();
            rotate.cancel();
        }
    }

    @Override
    public void forward() {

        playbtn.setClickable(true);
        // Skips only when the target fits inside the track: at 58000 ms of 60000 the target 63000
        // exceeds the duration, so a toast is shown and there is no seek.
        if ((mService.getTimePassedMediaPlayer() + fTime) <= mService.getDuration()) {
            sTime = mService.getTimePassedMediaPlayer() + fTime;
            mService.SeekTO(sTime);
        } else {
            Toast.makeText(getContext(), "کمتر از ۵ ثانیه از زمان موسیقی باقی مانده",
                    Toast.LENGTH_SHORT).show();
        }
        if (!playbtn.isEnabled()) {
            playbtn.setEnabled(true);
        }

    }

    @Override
    public void previous() {
        playbtn.setClickable(true);
        // Uses the stored sTime rather than asking the service, and needs a strictly positive
        // result: 12000 becomes 7000, while 5000 would give 0 and only shows the toast.
        if ((sTime - bTime) > 0) {
            sTime = sTime - bTime;
            mService.SeekTO(sTime);
        } else {
            Toast.makeText(getContext(), "مدت زمان موسیقی کمتر از ۵ ثانیه است",
                    Toast.LENGTH_SHORT).show();

        }
        if (!playbtn.isEnabled()) {
            playbtn.setEnabled(true);
        }
    }

    /**
     * Paints the repeat icon from the service's current looping flag, because a bound service may
     * keep looping across fragment instances, then tells the service the track has started.
     */
    @Override
    public void onStartMusic() {
        parent.findViewById(R.id.btnPlay).setClickable(true);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnRepeat), mService.isLooping ? R.color.perpul : R.color.veryDarkSorme);
        mService.onTrackStart();
    }

    /**
     * Only removes pending handler work when the service and its player exist; it does not pause
     * or release playback.
     */
    private void clearMediaPlayer() {
        if (mService != null) {
            if (mService.getmPlayer() != null) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The cast holds only for a service in this process that returns
            // LocalService.LocalBinder.
            LocalService.LocalBinder binder = (LocalService.LocalBinder) service;
            mService = binder.getService();
            nValue.getGlobal().isRegisterService = true;
            if (nValue.getGlobal().isRegisterService) {
                // Registering this fragment before calling URLS means the service can report play
                // state through ChangeOfView as soon as loading begins.
                mService.setInterFaceChangeViews(FragPodcast.this);
                mService.URLS(URL, hobbies_v2.getText(), hobbies_v2.getImage(), hobbies_v2, FragPodcast.this, null);
            }

            if (mService.isLooping) {
                new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnRepeat), R.color.perpul);
            } else {
                new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnRepeat), R.color.veryDarkSorme);
            }
            assert getLifecycleActivity() != null;
            // stopService removes any started state, so the service's lifetime now follows the
            // binding and it ends once no client is bound.
            getLifecycleActivity().stopService(intentService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            nValue.getGlobal().isRegisterService = false;
            mService.cancelNotif();
            getLifecycleActivity().unbindService(connection);
        }
    };

    /**
     * Loads page 0 of the comment thread and resets the paging state (isMore, isFinish and the
     * singleton counter) so that later "more" requests start from page 1.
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
                    // Reruns the same first-page load for the same item id.
                    getCommentList(pID);
                }

                @Override
                public void OnSucceed(DataModelResponse result) {
                    if (commentsListTemp != null)
                        commentsListTemp.clear();
                    commentsList.clear();
                    // commentsList now refers to the server's list, which is the list the new
                    // adapter receives, so later appends in the send handler show up in that
                    // adapter.
                    commentsList = result.getList();
                    forumSingleton.getGlobal().getCommentList().clear();
                    forumSingleton.getGlobal().setCommentList(result.getList());
                    ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
                    if (result.getList().isEmpty()) {
                        parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
                    } else {
                        adapterComment = new AdapterComment(commentsList, pID, true, null, null, FragPodcast.this, avatar_lists);
                        Setting.SetRecyclerAdapter(parent.findViewById(R.id.rvComment), adapterComment);
                    }
                    // Report reasons are fetched only after a successful first page.
                    getReportListPodcast();
                }

                @Override
                public void OnError(String error, int code) {
                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن", 1500);
                    ((mProgress) parent.findViewById(R.id.mProgress)).onErrorButton(this);
                }
            }, "hobbies", "getCommentsV2", "", new reqPost(pID, 0), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));

        }
    }

    /**
     * Requests the next page when isMore is set, for example with 10 comments shown: counter 0
     * becomes 1, lastPos becomes 9, and page 1 is requested. With isMore false, the current
     * counter is sent again.
     */
    public void getCommentListMore(int pID) {
        if (new Setting().isNetworkConnect()) {
            if (isMore) {
                int counter = forumSingleton.getGlobal().getCommentCounter();
                counter++;
                forumSingleton.getGlobal().setCommentCounter(counter);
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
                    // An empty page sets isFinish, warns that there is nothing more, and hides the
                    // row's loading indicator.
                    if (result.getList() == null || result.getList().isEmpty() || result.getList().size() == 0) {
                        isFinish = true;
                        MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
                        if (relComment != null) {
                            relComment.hideMoreLoading();
                        }
                        return;
                    }
                    // Once isFinish is set, any later page that still arrives is dropped without
                    // being appended.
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
                    commentsListTemp.addAll(result.getList());
                    // Pages pile up in the forumSingleton list, and the adapter is rebuilt over
                    // that list rather than over commentsList.
                    forumSingleton.getGlobal().getCommentList().addAll(commentsListTemp);

                    if (result.getList().isEmpty()) {
                        parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
                    } else {
                        adapterComment = new AdapterComment(forumSingleton.getGlobal().getCommentList(), pID, true, null, null, FragPodcast.this, avatar_lists);
                        // Rebuilding resets the scroll, so the list jumps back to the last comment
                        // that was visible before the page arrived.
                        Setting.SetRecyclerAdapter(parent.findViewById(R.id.rvComment), adapterComment);
                        ((RecyclerView) parent.findViewById(R.id.rvComment)).scrollToPosition(lastPos);
                    }
                }

                @Override
                public void OnError(String error, int code) {
                    if (relComment != null) {
                        relComment.getRootView().findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
                    }
                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
                }
            }, "hobbies", "getCommentsV2", "", new reqPost(pID, forumSingleton.getGlobal().getCommentCounter()), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Posts the typed comment for this item. The text is read into comment synchronously, before
     * the request is queued.
     */
    private void sendComment() {
        if (new Setting().isNetworkConnect()) {
            comment = ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString();
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {
                @Override
                public void SendRequest() {
                    sendComment();
                }

                @Override
                public void OnSucceed(DataModelResponse result) {
                    // isSetComment is set on any response, so the comment counter turns green even
                    // when the server only queues the comment.
                    isSetComment = true;

                    new Setting().HideKeyBoard();
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    ((EditText) parent.findViewById(R.id.edtCooment)).getText().clear();
                    // isSuccess true reloads the thread from page 0; false shows the pending
                    // message and leaves the optimistic item in place.
                    if (result.isSuccess()) {
                        MainActivity.getGlobal().showSnackBar("accept", "مرسی از نظر قشنگت 😍 ", 1500);
                        getCommentList(hobbies_v2.getId());
                    } else {
                        MainActivity.getGlobal().showSnackBar("pending", "عزیزم بعد از تایید نظرتو نشون میدیم 😍", 1500);
                    }
                    updateCommentUI();
                    updateUI();
                }

                @Override
                public void OnError(String error, int code) {
                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
                }
            }, "hobbies", "sendComments", "", new sendComment(String.valueOf(hobbies_v2.getId()), ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString()), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Posts a reply carrying the item id, commentID, replyID and the text. The send button stays
     * disabled until either callback runs.
     */
    public void sendReply() {
        if (new Setting().isNetworkConnect()) {
            parent.findViewById(R.id.btnSend).setClickable(false);
            comment = ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString();
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {
                @Override
                public void SendRequest() {
                    sendReply();
                }

                @Override
                public void OnSucceed(DataModelResponse result) {
                    isSetComment = true;
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    ((EditText) parent.findViewById(R.id.edtCooment)).getText().clear();
                    new Setting().HideKeyBoard();
                    if (result.isSuccess()) {
                        MainActivity.getGlobal().showSnackBar("accept", "مرسی از نظر قشنگت 😍 ", 1500);
                        getCommentList(hobbies_v2.getId());
                        updateCommentUI();
                        updateUI();
                    } else {
                        MainActivity.getGlobal().showSnackBar("pending", "عزیزم بعد از تایید نظرتو نشون میدیم 😍", 1500);
                    }
                    // Both reply flags are cleared on any response, so the next send goes down the
                    // comment path unless they are set again.
                    isShowReply = false;
                    isReply = false;
                }

                @Override
                public void OnError(String error, int code) {
                    parent.findViewById(R.id.btnSend).setClickable(true);
                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
                }
            }, "hobbies", "sendReply", "", new sendReply(hobbies_v2.getId(), commentID, replyID, ((EditText) parent.findViewById(R.id.edtCooment)).getText().toString()), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Fetches the report reasons with a GET and stores them in the shared nValue holder; the empty
     * SendRequest means there is no retry path.
     */
    private void getReportListPodcast() {
        if (new Setting().isNetworkConnect()) {

            Presenter.get_global().GetAction(new IView<ReportResult>() {
                @Override
                public void OnSucceed(ReportResult result) {
                    nValue.getGlobal().setReportItemListVideo(result.getList());
                }

                @Override
                public void OnError(String error, int code) {
                    MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد. دوباره تلاش کن عزیزم ", 1500);

                }

                @Override
                public void SendRequest() {

                }
            }, "hobbies", "getReportReason", "", ReportResult.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Loads the item's counts and like, bookmark and comment flags, then chains getCommentList and
     * setValues. SendRequest reruns the load with the same id.
     */
    public void getData(int pID) {
        if (new Setting().isNetworkConnect()) {
            Presenter.get_global().PostAction(new IView<VideoResponse>() {
                @Override
                public void SendRequest() {
                    getData(pID);
                }

                @Override
                public void OnSucceed(VideoResponse result) {
                    FragPodcast.this.result = result;
                    CommentCount = FragPodcast.this.result.getcComments();
                    LikeCount = FragPodcast.this.result.getcLike();
                    isLike = result.isSetLike();
                    isBookmarkVideo = result.isBookmark();
                    isSetComment = result.isSetComment();
                    getCommentList(hobbies_v2.getId());
                    setValues();
                }

                @Override
                public void OnError(String error, int code) {
                    MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
                }
            }, "hobbies", "getComments", "", new reqPost(pID), VideoResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }
    }

    /**
     * Writes the title and counts, then updates the cached row and repaints the action icons.
     */
    private void setValues() {
        ((TextView) parent.findViewById(R.id.txtPodcast)).setText(hobbies_v2.getText());
        ((TextView) parent.findViewById(R.id.txtcCommentsPost)).setText(String.valueOf(CommentCount));
        ((TextView) parent.findViewById(R.id.txtCLikePost)).setText(String.valueOf(LikeCount));

        updateDataLikeComment();
        updateUI();

    }

    private void updateUI() {
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnSend), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.newGray);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);

        // The bookmark icon follows isBookmarkVideo, which is set by getData and then by bookmark
        // responses.
        if (!isBookmarkVideo) {
            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.bookmark_icon);
            if (mLocalData.getDarkThemeStatus(getContext())) {
                new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgBookMark), R.color.colorWhite);
            } else {
                new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgBookMark), R.color.blueNafti);
            }
        } else {
            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.ic_bookmarked);
        }
        // isShare is set only after a successful share request, so the share icon changes only
        // then.
        if (!isShare) {
            ((ImageView) parent.findViewById(R.id.imgShare)).setImageResource(R.drawable.ic_share_post);
            if (mLocalData.getDarkThemeStatus(getContext())) {
                new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgShare), R.color.colorWhite);
            } else {
                new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgShare), R.color.blueNafti);
            }
        } else {
            ((ImageView) parent.findViewById(R.id.imgShare)).setImageResource(R.drawable.share);
        }

        // Liked shows the filled icon and a red counter; otherwise the theme colour is used.
        if (isLike) {
            ((ImageView) parent.findViewById(R.id.imgLikePost)).setImageResource(R.drawable.ic_liked);
            ((TextView) parent.findViewById(R.id.txtCLikePost)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorRedLight));
        } else {
            ((ImageView) parent.findViewById(R.id.imgLikePost)).setImageResource(R.drawable.ic_like);
            ((TextView) parent.findViewById(R.id.txtCLikePost)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.blueNafti));
        }
        updateCommentUI();
    }

    private void updateCommentUI() {
        // Commented shows a green icon and counter; otherwise the theme colour is used.
        if (isSetComment) {
            new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgCommentPost), R.color.lightGreen);
            ((ImageView) parent.findViewById(R.id.imgCommentPost)).setImageResource(R.drawable.ic_commented);
            ((TextView) parent.findViewById(R.id.txtcCommentsPost)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.lightGreen));
        } else {
            new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgCommentPost), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.blueNafti);
            ((ImageView) parent.findViewById(R.id.imgCommentPost)).setImageResource(R.drawable.ic_comment);
            ((TextView) parent.findViewById(R.id.txtcCommentsPost)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.blueNafti));
        }
    }

    /**
     * Posts one of setBookmark, sendLikeP, sendLikeM or sharePost for this item. The matching
     * control fades and is disabled until a response arrives, which blocks double taps;
     * SendRequest is empty, so a failure offers no retry.
     */
    private void sendBookmarkLike(final String action) {
        if (new Setting().isNetworkConnect()) {

            if (action.equals("setBookmark")) {
                mAnimation.myFadeOutRepeat(parent.findViewById(R.id.imgBookMark), 0, 300);
                parent.findViewById(R.id.imgBookMark).setClickable(false);
            }
            // startsWith covers both like actions, and the else-if means the bookmark case never
            // reaches the share branch.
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
                public void OnSucceed(globalResult res) {
                    if (action.equals("setBookmark")) {
                        // The local toggle is passed to GameAssets first, for example 0 becoming
                        // 1; the icon and flags then follow res.isSuccess(), where true means
                        // bookmarked and false means not.
                        isBookmark = !isBookmark;
                        if (setBookmarks == 0) {
                            setBookmarks = 1;
                        } else {
                            setBookmarks = 0;
                        }
                        parent.findViewById(R.id.imgBookMark).clearAnimation();
                        parent.findViewById(R.id.imgBookMark).setClickable(true);
                        new GameAssets(getContext()).onUpdate(getContext(), hobbies_v2, setBookmarks);

                        if (res.isSuccess()) {
                            setBookmarks = 1;
                            isBookmarkVideo = true;
                            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.ic_bookmarked);
                        } else {
                            setBookmarks = 0;
                            isBookmarkVideo = false;
                            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.bookmark_icon);
                            if (mLocalData.getDarkThemeStatus(getContext())) {
                                new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgBookMark), R.color.colorWhite);
                            } else {
                                new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgBookMark), R.color.blueNafti);
                            }
                        }

                    } else if (action.startsWith("sendLike")) {
                        parent.findViewById(R.id.btnLike).clearAnimation();
                        parent.findViewById(R.id.btnLike).setClickable(true);

                        // isLike flips on every response, but the count changes only on success:
                        // an unliked item at 7 posts sendLikeP and shows 8, and a liked one posts
                        // sendLikeM and drops by one.
                        isLike = !isLike;
                        if (res.isSuccess()) {
                            if (action.equals("sendLikeP")) {
                                LikeCount++;
                            } else {
                                LikeCount--;
                            }
                        }


                        ((TextView) parent.findViewById(R.id.txtCLikePost)).setText(String.valueOf(LikeCount));
                        // Writes the new count to the cached category row, if there is one.
                        updateDataLikeComment();


                    } else if (action.equals("sharePost")) {
                        // Opens the activity's share sheet with the item's share text once the
                        // server has recorded the share.
                        isShare = true;
                        MainActivity.getGlobal().share(R.drawable.share_pic, hobbies_v2.getShareText());
                        parent.findViewById(R.id.imgShare).clearAnimation();
                        parent.findViewById(R.id.imgShare).setClickable(true);

                    }
                    // Repaints every action icon, so the flags set above are reflected regardless
                    // of which action ran.
                    updateUI();
                }

                @Override
                public void OnError(String error, int code) {
                    MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد دوباره تلاش کن عزیزم 😬 ", 1500);
                    // Every action only undoes its own fade and disable on error; no flags or
                    // counts change.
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
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
        }

    }

    /**
     * Starts a download and returns true when the write permission is already held, or below API
     * 23 where none is needed. Otherwise it requests the permission with code 2, shows a dialog
     * and returns false at once without waiting for the answer.
     */
    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissionWrite()) {
                // The download title and file name are "liomMusic" plus the item id, for example
                // "liomMusic42".
                DownloadMusic(hobbies_v2.getLink(), "liomMusic" + hobbies_v2.getId());
                return true;
            } else {
                ActivityCompat.requestPermissions(MainActivity.getGlobal(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true, "", "عزیزم دوست داری دفعه دیگه به صورت افلاین موسیقی هارو گوش کنی؟ \uD83D\uDE0A ",
                        "موافقم", "فعلا نه", (view) -> {
                            // The accept button checks the permission again at tap time: if it has
                            // been granted by then, the download starts; otherwise the user is
                            // warned and asked again.
                            if (checkPermissionWrite()) {
                                mAnimation.PressClick(view);
                                MainActivity.getGlobal().HideMessageBox();
                                DownloadMusic(hobbies_v2.getLink(), "liomMusic" + hobbies_v2.getId());
                            } else {
                                MainActivity.getGlobal().showSnackBar("warning", "عزیزم اول باید بهمون دسترسی بدی 🙄", 1500);
                                ActivityCompat.requestPermissions(MainActivity.getGlobal(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        }, (view) -> {
                            mAnimation.PressClick(view);
                            MainActivity.getGlobal().HideMessageBox();
                        }, "#FDAE50", R.drawable.ic_folder));
                return false;
            }
        } else {
            DownloadMusic(hobbies_v2.getLink(), "liomMusic" + hobbies_v2.getId());
            return true;
        }
    }

    /**
     * Below API 23, permissions are granted at install, so the check is skipped.
     */
    private boolean checkPermissionWrite() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return (MainActivity.getGlobal().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED);
    }

    public void DownloadMusic(String url, String name) {
        MainActivity.getGlobal().showSnackBar("accept", "در حال دانلود...", 1500);
        if (!url.startsWith("https")) {
            httpsUrl = url.replace("http", "https");
        } else {
            httpsUrl = url;
        }
        DownloadManager downloadmanager = (DownloadManager) MainActivity.getGlobal().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(httpsUrl));
        request.setTitle(name);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // If a "Downloads" folder exists at the root of external storage, the file goes there;
        // otherwise it goes to the standard downloads directory, both as name plus ".mp3".
        if (isFolderDirectory("Downloads")) {
            request.setDestinationInExternalPublicDir("Downloads", name + ".mp3");
        } else {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ".mp3");
        }
        request.setMimeType("application/mp3");
        request.allowScanningByMediaScanner();
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // DownloadManager runs the transfer outside the app and shows a notification when it
        // completes; the download may use Wi-Fi or mobile data.
        downloadmanager.enqueue(request);
        MainActivity.getGlobal().registerReceiver();
        // The finish callback taps the download button visually and tints it purple; it refers to
        // this fragment's views.
        MainActivity.getGlobal().setFinishDownload(new FinishDownload() {
            @Override
            public void onFinishDownload() {
                mAnimation.PressClick(parent.findViewById(R.id.btnDownload));
                new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnDownload), R.color.purple);
            }
        });
        // Records the item as downloaded (1) as soon as the request is queued, not when the
        // transfer ends.
        new GameAssets(getContext()).onUpdateMusic(getContext(), hobbies_v2, 1);
    }

    /**
     * Checks a folder directly under the external storage root by name.
     */
    private boolean isFolderDirectory(String folder) {
        File path = new File(Environment.getExternalStorageDirectory() + "/" + folder);
        return path.exists();
    }

    @Override
    public void onStart() {
        super.onStart();
        musicStarted();
    }

    @Override
    public void onDestroy() {
        // The notification is cancelled only once onServiceConnected has set mService. The global
        // bound flag is cleared so the play button stops using the service.
        getLifecycleActivity().unbindService(connection);
        nValue.getGlobal().isRegisterService = false;

        if (mService != null)
            mService.cancelNotif();
        // Stops the position ticker so it no longer posts once the fragment is destroyed.
        hdlr.removeCallbacks(UpdateSongTime);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaves playback running in the service; only pending handler work is dropped.
        clearMediaPlayer();

    }

    /**
     * Writes the bitmap as a quality-100 JPEG to Liommadar/Picture/Pic plus the id, under the
     * app's external files directory. An existing file is never overwritten.
     */
    private void saveToInternalStorage(Bitmap bitmapImage, Hobbies_V2 hobby) {
        File myDir = new File(getLifecycleActivity().getExternalFilesDir(null).getAbsolutePath() + "/Liommadar/Picture/");
        myDir.mkdirs();
        File file = new File(myDir, "Pic" + hobby.getId() + ".jpg");
        if (!file.exists()) {

            try {
                outputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Copies the current like and comment counts into the cached tbl_hobby_v2 row for this
     * category and item.
     */
    private void updateDataLikeComment() {
        // Opened without a category (home, lists, saves, links), there is no cached category row
        // to update.
        if (catObject == null) return;
        mDataBase tb = new mDataBase(getContext());
        // Like and comment counts and the ids are concatenated into the statement, and only the
        // type is bound as a parameter. Only the row matching type, category and item id changes;
        // if no row matches, nothing is updated. This runs on first load and after every like.
        String sql = "UPDATE tbl_hobby_v2 SET " + mDataBase.ColLike + " = " + LikeCount + " , "
                + mDataBase.ColComment + " = " + CommentCount
                + " where ( "
                + mDataBase.ColType + " = ? and "
                + "col_cat = " + catObject.getId() + " and "
                + mDataBase.ColID + " = " + hobbies_v2.getId() + " )";
        tb.getWritableDatabase().execSQL(sql, new Object[]{catObject.getType()});
        // The helper is closed right after the single write.
        tb.close();
    }

    /**
     * Leaves the screen through backPage, first resetting the forum don't-check flag and clearing
     * pending handler work.
     */
    @Override
    public void mBackPressed() {
        forumSingleton.getGlobal().setDontCheck(false);
        clearMediaPlayer();
        // Nothing is asked while mService is not bound. If the track is playing, the user
        // chooses between keeping it in the background and stopping it.
        if (mService != null && mService.getmPlayer() != null && mService.getmPlayer().isPlaying()) {
                // The first button keeps the podcast playing in the background: it stops the
                // ticker, pauses the app's own background sound and navigates.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true, "", "عزیزم دوست داری موسیقی متوقف بشه یا همچنان در حال اجرا باشه در پس زمینه مادرانه؟", "ادامه پخش", "توقف", (view) -> {
                    if (hdlr != null) {
                        hdlr.removeCallbacks(UpdateSongTime);
                    }
                    mAnimation.PressClick(view);
                    MainActivity.getGlobal().HideMessageBox();
                    MainActivity.getGlobal().pauseBackSound();

                    switch (backPage) {
                        case "Entertaiment":
                            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("music").setModel(modelParent, "Entertaiment"));
                            break;
                        case "PassTime":
                            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
                            break;
                        case "CatPodcast":
                            MainActivity.getGlobal().FinishFragStartFrag(new FragChildCategoryEntertainment().setCatItem(catObject));
                            break;
                        case "Main":
                            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                            break;
                        case "save":
                            MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
                            break;
                    }


                }, (view) -> {
                    mService.cancelNotif();
                    mAnimation.PressClick(view);
                    MainActivity.getGlobal().HideMessageBox();
                    if (mService != null) {
                        if (mService.getmPlayer() != null) {
                            if (hdlr != null) {
                                hdlr.removeCallbacks(UpdateSongTime);
                            }
                            nValue.getGlobal().setPlayMusic(false);
                            mService.getmPlayer().pause();
                            if (mLocalData.getBackSound(getContext()) && !nValue.getGlobal().isPlayMusic()) {
                                MainActivity.getGlobal().playBackgroundSound();

                            }

                            if (mService != null) {
                                mService.cancelMediaPlayer();
                            }

                            switch (backPage) {
                                case "Entertaiment":
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("music").setModel(modelParent, "Entertaiment"));
                                    break;
                                case "PassTime":
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
                                    break;
                                case "CatPodcast":
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragChildCategoryEntertainment().setCatItem(catObject));
                                    break;
                                case "Main":
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                                    break;
                                case "save":
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
                                    break;
                            }


                        }
                    }
                }, "#FDAE50", R.drawable.yellow_alert));
            } else {
                // Not playing: a loaded but paused player is released and its notification
                // cancelled, and the background sound resumes when its setting is on and no music
                // is marked as playing.
                if (mService != null) {
                    if (mService.getmPlayer() != null) {
                        if (!mService.getmPlayer().isPlaying()) {
                            mService.cancelMediaPlayer();
                            mService.cancelNotif();
                        }
                    }
                }
                if (mLocalData.getBackSound(getContext()) && !nValue.getGlobal().isPlayMusic()) {
                    MainActivity.getGlobal().playBackgroundSound();

                }
                if (hdlr != null) {
                    hdlr.removeCallbacks(UpdateSongTime);
                }
                switch (backPage) {
                    case "Entertaiment":
                        // Only this path passes savePage(0) to the entertainment list.
                        MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("music").setModel(modelParent, "Entertaiment").savePage(0));
                        break;
                    case "PassTime":
                        MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
                        break;
                    case "CatPodcast":
                        MainActivity.getGlobal().FinishFragStartFrag(new FragChildCategoryEntertainment().setCatItem(catObject));
                        break;
                    case "Main":
                        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                        break;
                    case "save":
                        MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
                        break;
                }
            }
    }

    /**
     * Last buffer percentage from the service; -1 is treated in isPlaying as a fully loaded track.
     */
    int seek = 0;

    /**
     * Converts the buffered percentage to milliseconds for the secondary bar, for example 40
     * percent of 180000 ms giving (40 * 180000) / 100 = 72000.
     */
    @Override
    public void changeSecondarySeekBar(int seek) {
        this.seek = seek;
        songPrgs.setSecondaryProgress((int) (seek * mService.getDuration()) / 100);

    }

}
