/*
 * Plays one music item through the bound LocalService and shows its image, text, progress bar,
 * time labels and play/pause state, using ChangeOfView callbacks that the service makes into this
 * fragment. Call setModel, and setBack if back navigation is wanted, before the fragment is shown.
 * onCreateView wires the controls, onStart binds the service, and onServiceConnected registers
 * this fragment as the listener and hands the URL and item to the service. The service then
 * enables the controls and updates the UI through onStartMusic, isPlaying, changeSecondarySeekBar
 * and completeMedia, while the UpdateSongTime loop refreshes progress every 100 ms. Downloading
 * goes through DownloadManager once storage permission is granted, and back navigation picks its
 * target screen from backPage.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Data.Entertaiment.All.FragEntertainmentList;
import com.rallatia.liommadar.Main.Data.Entertaiment.FinishDownload;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif.ChangeOfView;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif.LocalService;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.FragSaves.FragSaves;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import ir.metrix.Metrix;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragMusic extends mFragment implements ChangeOfView {

    String httpsMusic;
    /**
     * Current playback position in milliseconds. It is static, so every instance shares it.
     * UpdateSongTime sets it on each tick, and forward and previous read and move it.
     */
    private static int sTime;
    /**
     * Fast-forward step in milliseconds, used by forward.
     */
    private static int fTime = 5000;
    /**
     * Rewind step in milliseconds, used by previous.
     */
    private static int bTime = 5000;
    private TextView startTime, songTime;
    /**
     * Created with the looper of the constructing thread. It schedules UpdateSongTime, and its
     * callbacks are removed in onDestroyView and on back navigation.
     */
    private final Handler hdlr = new Handler();
    private SeekBar songPrgs;
    public ImageView backwardbtn, forwardbtn;
    public ImageView playbtn;
    String backPage = "";
    Hobbies_V2 hobbies_v2;
    ObjectAnimator rotate;
    /**
     * Bookmark state: 1 means bookmarked and 0 means not. It is copied from the item, toggled by
     * the bookmark button and saved through GameAssets.onUpdate.
     */
    int isBookmark;

    Runnable runnable;

    Handler handler;
    String URL;
    List<Hobbies_V2> modelParent;
    private View parent;

    /**
     * Builder-style setter returning this. Call it before the view is created, because
     * onCreateView reads hobbies_v2 and onServiceConnected passes URL to the service.
     */
    public FragMusic setModel(List<Hobbies_V2> modelParent, Hobbies_V2 model, String URL,boolean startDownload) {
        hobbies_v2 = model;
        this.URL = URL;
        this.startDownload = startDownload;
        this.modelParent = modelParent;

        return this;
    }

    LocalService mService;

    Intent intentService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    boolean startDownload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.frag_music, container, false);
        parent = mainView;
        Metrix.newEvent("afofw");
        // Marks the music screen as shown. onPause clears the flag and onResume sets it again.
        nValue.getGlobal().setFragMusic(true);
        // Pauses the app's background sound when that setting is on, so it does not play over the
        // track. Back navigation may restart it.
        if (mLocalData.getBackSound(getContext())) {
            MainActivity.getGlobal().pauseBackSound();
        }
        Setting.LoadImageWhitoutSize(getContext(), mainView.findViewById(R.id.imgLogo), hobbies_v2.getImage(), R.drawable.place_holder_n);
        isBookmark = hobbies_v2.getBookmark();
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        ((TextView) mainView.findViewById(R.id.txtDescBottom)).setText(hobbies_v2.getText());
        Setting.setTypeFace(mainView.findViewById(R.id.txtDescBottom));
        Setting.setTypeFace(mainView.findViewById(R.id.txtStartTime));
        Setting.setTypeFace(mainView.findViewById(R.id.txtSongTime));
        backwardbtn = mainView.findViewById(R.id.btnBackward);
        forwardbtn = mainView.findViewById(R.id.btnForward);
        playbtn = mainView.findViewById(R.id.btnPlay);
        startTime = mainView.findViewById(R.id.txtStartTime);
        songTime = mainView.findViewById(R.id.txtSongTime);
        songPrgs = mainView.findViewById(R.id.sBar);
        // The bar starts at zero. Its maximum is set only when the service first reports playing
        // (see isPlaying).
        songPrgs.setClickable(false);
        songPrgs.setProgress(0);
        // Keeps the play button spinning until the first isPlaying callback calls stopAnimation.
        rotate_Clockwise(playbtn);
        if (isBookmark == 1) {
            ((ImageView) mainView.findViewById(R.id.btnBookMark)).setImageResource(R.drawable.blue_bookmark);
        } else {
            ((ImageView) mainView.findViewById(R.id.btnBookMark)).setImageResource(R.drawable.bookmark_icon);
        }
        // Icons are tinted white in the dark theme and dark blue otherwise. The lines below follow
        // the same rule.
        new Setting().changeSvgColor(getContext(), mainView.findViewById(R.id.btnBookMark), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite: R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), mainView.findViewById(R.id.imgShare), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite: R.color.DrakBlueThem);

        new Setting().changeSvgColor(getContext(), mainView.findViewById(R.id.btnBackward), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite: R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), mainView.findViewById(R.id.btnForward), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite: R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), mainView.findViewById(R.id.btnRepeat), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite: R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), mainView.findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite: R.color.DrakBlueThem);

        // A downloaded item shows the download icon in the highlight colour.
        if (hobbies_v2.getDownloaded() == 1) {
            new Setting().changeSvgColor(getContext(), mainView.findViewById(R.id.btnDownload), R.color.perpul);
        } else {
            new Setting().changeSvgColor(getContext(), mainView.findViewById(R.id.btnDownload), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite: R.color.colorDarkBlue);
        }


        playbtn.setOnClickListener(v -> {

            // Warns when the item is not downloaded and the device is offline. The play request
            // below is still sent if the service is registered.
            if (hobbies_v2.getDownloaded() == 0)
                if (!new Setting().isNetworkConnect()) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));

                }

            if (nValue.getGlobal().isRegisterService)
                mService.beforePlay();


        });
        // Play stays disabled until the service reports through onStartMusic or isPlaying. forward
        // and previous also re-enable it.
        playbtn.setClickable(false);

        forwardbtn.setOnClickListener(v -> {
            // using the fast forward function
            mAnimation.PressClick(v);
            forward();

        });

        backwardbtn.setOnClickListener(v -> {
            // pressing the backward button
            // then seeking back in the song
            mAnimation.PressClick(v);
            previous();
        });


        mainView.findViewById(R.id.btnRepeat).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // Looping is toggled on both the service flag and its player, so they agree. The icon
            // turns highlighted when looping is on and dark when it is off. Nothing happens before
            // the service connects.
            if (mService != null) {
                if (!mService.isLooping) {
                    mService.isLooping = true;
                    new Setting().changeSvgColor(getContext(), mainView.findViewById(R.id.btnRepeat), R.color.perpul);
                    mService.getmPlayer().setLooping(true);
                } else {
                    mService.isLooping = false;
                    new Setting().changeSvgColor(getContext(), mainView.findViewById(R.id.btnRepeat), R.color.veryDarkSorme);
                    mService.getmPlayer().setLooping(false);
                }
            }
        });

        mainView.findViewById(R.id.btnBookMark).setOnClickListener(v -> {
            mAnimation.PressClick(v);

            // Flips between 0 and 1, swaps the icon, re-tints it and saves the new value for this
            // item.
            if (isBookmark == 0) {
                isBookmark = 1;
                ((ImageView) mainView.findViewById(R.id.btnBookMark)).setImageResource(R.drawable.blue_bookmark);
                new Setting().changeSvgColor(getContext(), mainView.findViewById(R.id.btnBookMark), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite: R.color.DrakBlueThem);

            } else {
                isBookmark = 0;
                ((ImageView) mainView.findViewById(R.id.btnBookMark)).setImageResource(R.drawable.bookmark_icon);
                new Setting().changeSvgColor(getContext(), mainView.findViewById(R.id.btnBookMark), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite: R.color.DrakBlueThem);
            }
            new GameAssets(getContext()).onUpdate(getContext(), hobbies_v2, isBookmark);


        });

        mainView.findViewById(R.id.relBackBtn).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();
        });


        mainView.findViewById(R.id.imgShare).setOnClickListener(v -> {

            mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {


                    int drawable = R.drawable.share_pic;

                    // The shared image stays share_pic unless getImage is non-null and empty, in
                    // which case a resource id is looked up from getImg. The share text falls back
                    // to the title plus a newline when no share text is set.
                    if (hobbies_v2.getImage() != null && hobbies_v2.getImage().equals(""))
                        drawable = Setting.getImageId(hobbies_v2.getImg(), getContext());


                    MainActivity.getGlobal().share(drawable,
                            (hobbies_v2.getShareText() == null ?
                                    hobbies_v2.getTitle() + "\n" : hobbies_v2.getShareText()));


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        });

        songPrgs.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress can change before the service connects, so those events are ignored.
                if (mService == null) return;


                // Only drags by the user seek. Programmatic updates from UpdateSongTime must not
                // seek, or they would feed back into the player.
                if (fromUser) {
                    mService.SeekTO(seekBar.getProgress());
                }

                // When not looping and progress reaches the maximum, playback is rewound to 0,
                // flagged as playing and beforePlay is called again. The button gets the same
                // padding as the paused state in isPlaying.
                if (!mService.isLooping) {
                    if (progress == seekBar.getMax()) {
                        mService.SeekTO(0);
                        mService.isPlaying = true;
                        mService.beforePlay();
                        playbtn.setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._12sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp));
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release, seeks the player directly to the final thumb position, but only
                // while it is playing.
                if (mService != null && mService.getmPlayer() != null && mService.getmPlayer().isPlaying()) {
                    mService.getmPlayer().seekTo(seekBar.getProgress());
                }

            }
        });


        mainView.findViewById(R.id.btnDownload).setOnClickListener(v -> {

            // An item already downloaded only gets a notice. Otherwise the network is checked, and
            // then the permission flow may start the download.
            if (hobbies_v2.getDownloaded() == 1) {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم قبلا دانلودش کردی 😊", 1500);

            } else {

                if (!new Setting().isNetworkConnect())
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
                else
                    isWriteStoragePermissionGranted();

            }
        });

        if (hobbies_v2.getDownloaded() == 0)
            if (!new Setting().isNetworkConnect()) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }


        // canPlay becomes false only when the item is not downloaded and the device is offline.
        // isPlaying then skips every UI update except stopping the spinner.
        if (hobbies_v2.getDownloaded() == 1)
            canPlay = true;
        else {
            if (!new Setting().isNetworkConnect()) {
                canPlay = false;
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }
        }
        return mainView;
    }

    /**
     * Receives the LocalService instance once binding succeeds, and tears down state if the
     * service's process goes away.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder binder) {

            LocalService.LocalBinder localBinder = (LocalService.LocalBinder) binder;
            mService = localBinder.getService();
            // This flag is what the play button checks before calling mService.beforePlay.
            nValue.getGlobal().isRegisterService = true;


            if (nValue.getGlobal().isRegisterService) {
                mService.setInterFaceChangeViews(FragMusic.this);

                // Registers this fragment for view callbacks and gives the service the stream URL,
                // text, image and item so it can prepare playback.
                mService.URLS(URL, hobbies_v2.getText(), hobbies_v2.getImage(),hobbies_v2,null, FragMusic.this);

            }
            // Restores the repeat icon colour from the service's looping flag, which can outlive
            // this fragment.
            if (mService.isLooping) {
                new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnRepeat), R.color.perpul);
            } else {
                new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnRepeat), R.color.veryDarkSorme);
            }


            // stopService leaves the service running while this binding exists, so playback
            // continues until it is unbound.
            getLifecycleActivity().stopService(intentService);

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clears the registration flag and the notification, then unbinds.
            nValue.getGlobal().isRegisterService = false;
            mService.cancelNotif();
            getLifecycleActivity().unbindService(connection);
        }
    };



    @Override
    public void onStart() {
        super.onStart();
        // Binding happens on every onStart, so returning to the fragment reconnects to the
        // service.
        musicStarted();
    }

    boolean canPlay = true;


    private void musicStarted() {
        intentService = new Intent(getContext(), LocalService.class);
        // BIND_AUTO_CREATE creates LocalService if it is not already running. The result arrives
        // in connection.onServiceConnected.
        getLifecycleActivity().bindService(intentService, connection, Context.BIND_AUTO_CREATE);
    }


    public void rotate_Clockwise(View lyt) {
        // Rotates the view from 180 to 0 degrees in 500 ms, reversing forever, until stopAnimation
        // ends it.
        rotate = ObjectAnimator.ofFloat(lyt, "rotation", 180, 0);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setRepeatMode(ValueAnimator.REVERSE);
        rotate.setDuration(500);

        rotate.start();
    }


    public void stopAnimation() {

        if (rotate != null) {
            rotate.removeAllListeners();
            // end snaps the view to its final rotation of 0, and cancel then makes sure the
            // animator is stopped.
            rotate.end();
            rotate.cancel();
        }
    }

    /**
     * Sets the key the back handler switches on: "PassTime", "Main", "Entertaiment" or "save". Any
     * other value leaves the screen in place.
     */
    public FragMusic setBack(String back) {
        backPage = back;
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // handler and runnable are only cleared here, and only when handler is set.
        if (handler != null)
            handler.removeCallbacks(runnable);

        nValue.getGlobal().setFragMusic(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        nValue.getGlobal().setFragMusic(true);
    }

    @Override
    public void onDestroyView() {
        // Stops the polling loop so it does not touch views that are being destroyed.
        hdlr.removeCallbacks(UpdateSongTime);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unbinds, clears the registration flag and removes the notification. The service keeps
        // playing only if something else keeps it running.
        getLifecycleActivity().unbindService(connection);
        nValue.getGlobal().isRegisterService = false;
        if (mService != null)
            mService.cancelNotif();

        super.onDestroy();
    }


    @Override
    public void onStartMusic() {
        // Called by the service when the track starts. It enables play, syncs the repeat icon and
        // tells the service the track has started.
        parent.findViewById(R.id.btnPlay).setClickable(true);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnRepeat), mService.isLooping ? R.color.perpul : R.color.veryDarkSorme);
        playbtn.setClickable(true);
        mService.onTrackStart();
    }

    int seek = 0;

    /**
     * Takes a buffering percentage and converts it to milliseconds for the secondary bar. For
     * example, 40 with a 200000 ms duration gives 80000.
     */
    @Override
    public void changeSecondarySeekBar(int persent) {
        // A non-zero value later lets isPlaying fill the whole secondary bar.
        seek = persent;
        songPrgs.setSecondaryProgress((persent * mService.getDuration()) / 100);

    }

    @Override
    public void completeMedia() {

        // At completion the bar jumps to the player's final position and the button shows the play
        // icon.
        songPrgs.setProgress(mService.getTimePassedMediaPlayer());

        playbtn.setImageResource(R.drawable.play);

    }

    /**
     * Service callback for play and pause. Playing widens the right padding to 15sdp and shows the
     * pause icon, while paused uses 12sdp and the play icon.
     */
    @Override
    public void isPlaying(boolean isPlaying) {
        parent.findViewById(R.id.btnPlay).setClickable(true);
        if (canPlay) {


            if (isPlaying) {
                playbtn.setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp));


                // Formats as minutes and remaining seconds without zero padding. For example,
                // 125000 ms gives toMinutes 2, toSeconds 125 minus 120 is 5, so the text is "2 : 5
                // ".
                songTime.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes((long) mService.getDuration()),
                        TimeUnit.MILLISECONDS.toSeconds((long) mService.getDuration()) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) mService.getDuration()))));

                startTime.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes((long) mService.getTimePassedMediaPlayer()),
                        TimeUnit.MILLISECONDS.toSeconds((long) mService.getTimePassedMediaPlayer()) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) mService.getTimePassedMediaPlayer()))));


                // Starts the UpdateSongTime loop. The loop removes its own pending copies, so
                // repeated calls here do not stack.
                hdlr.postDelayed(UpdateSongTime, 100);
                // The bar's maximum is the duration in milliseconds, so progress values are
                // playback positions.
                songPrgs.setMax(mService.getDuration());
                playbtn.setImageResource(R.drawable.ic_pouse);

                if (seek != 0)
                    songPrgs.setSecondaryProgress(mService.getDuration());
            } else {

                playbtn.setImageResource(R.drawable.play);
                playbtn.setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._12sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp));


            }

        }
        // Runs in every case, including when canPlay is false, so the loading spin always stops on
        // the first callback.
        stopAnimation();

    }

    @Override
    public void forward() {
        // check if we can go forward at 5 seconds before
        // end of song
        playbtn.setClickable(true);
        // Seeks ahead only if the new position is still within the track. For example, 10000 +
        // 5000 = 15000 is allowed on a 200000 ms track, while a 12000 ms track shows the toast
        // instead.
        if ((mService.getTimePassedMediaPlayer() + fTime) <= mService.getDuration()) {
            // forward song
            sTime = mService.getTimePassedMediaPlayer() + fTime;
            mService.SeekTO(sTime);

        } else {
            // cannot go forward 5 seconds
            Toast.makeText(getContext(), "کمتر از ۵ ثانیه از زمان موسیقی باقی مانده",
                    Toast.LENGTH_SHORT).show();
        }

        if (!playbtn.isEnabled()) {
            playbtn.setEnabled(true);
        }
    }


    @Override
    public void previous() {
        // check if seekBackward time is greater than 0 sec

        playbtn.setClickable(true);

        // Uses sTime, the last polled or stepped position, not a fresh read from the player. For
        // example, 12000 rewinds to 7000, while 5000 gives 0, which is not greater than 0, so the
        // toast is shown.
        if ((sTime - bTime) > 0) {
            // rewind song
            sTime = sTime - bTime;
            mService.SeekTO(sTime);
        } else {
            // cannot go back 5 seconds
            Toast.makeText(getContext(), "مدت زمان موسیقی کمتر از ۵ ثانیه است",
                    Toast.LENGTH_SHORT).show();
        }
        if (!playbtn.isEnabled()) {
            playbtn.setEnabled(true);
        }
    }


    /**
     * Returns true when the download starts at once. On API 23 and above without permission, it
     * requests WRITE_EXTERNAL_STORAGE with request code 2, shows a dialog and returns false.
     */
    public boolean isWriteStoragePermissionGranted() {

        if (Build.VERSION.SDK_INT >= 23) {
            if (checkPermissionWrite()) {
                DownloadMusic(hobbies_v2.getLink(), "liomMusic" + hobbies_v2.getId());
                return true;
            } else {
                ActivityCompat.requestPermissions(MainActivity.getGlobal(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true, "", "عزیزم دوست داری دفعه دیگه به صورت افلاین موسیقی هارو گوش کنی؟ 😊 ", "موافقم", "فعلا نه", v -> {

                    // The accept button downloads only if permission has been granted in the
                    // meantime. Otherwise it warns and asks for permission again.
                    if (checkPermissionWrite()) {

                        mAnimation.PressClick(v);
                        MainActivity.getGlobal().HideMessageBox();
                        DownloadMusic(hobbies_v2.getLink(), "liomMusic" + hobbies_v2.getId());

                    } else {

                        MainActivity.getGlobal().showSnackBar("warning", "عزیزم اول باید بهمون دسترسی بدی 🙄", 1500);

                        ActivityCompat.requestPermissions(MainActivity.getGlobal(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    }


                }, v -> {

                    mAnimation.PressClick(v);
                    MainActivity.getGlobal().HideMessageBox();

                }, "#FDAE50", R.drawable.ic_folder));

                return false;
            }
        } else {
            //permission is automatically granted on sdk<23 upon installation
            DownloadMusic(hobbies_v2.getLink(), "liomMusic" + hobbies_v2.getId());

            return true;
        }
    }

    private boolean checkPermissionWrite() {

        // Below API 23 write permission is treated as granted, matching the install-time
        // permission model of those versions.
        return Build.VERSION.SDK_INT < 23 ||
                MainActivity.getGlobal().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void DownloadMusic(String linkMusic, String title) {

        if (!linkMusic.startsWith("https")) {
            httpsMusic = linkMusic.replace("http", "https");
        } else {
            httpsMusic = linkMusic;
        }
        DownloadManager downloadManager;
        downloadManager = (DownloadManager) MainActivity.getGlobal().getSystemService(Context.DOWNLOAD_SERVICE);


        // The file is saved as title plus ".mp3". With the title built by the caller, item id 7
        // gives "liomMusic7.mp3".
        DownloadManager.Request request2 = new DownloadManager.Request(Uri.parse(httpsMusic));
        // title for notification
        request2.setTitle(title);
        request2.allowScanningByMediaScanner();
        request2.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // Saves into an existing "Downloads" folder at the external storage root if there is one,
        // and falls back to "Download" otherwise.
        if (isFolderDirectory("Downloads"))
            request2.setDestinationInExternalPublicDir("Downloads", title + ".mp3");
        else
            request2.setDestinationInExternalPublicDir("Download", title + ".mp3");

        request2.setMimeType("application/mp3");
        request2.allowScanningByMediaScanner();
        // The download may use either Wi-Fi or mobile data.
        request2.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        downloadManager.enqueue(request2);


        // Registers the activity's completion receiver. The listener set below recolours the
        // download button when it fires.
        MainActivity.getGlobal().registerReceiver();

        MainActivity.getGlobal().setFinishDownload(new FinishDownload() {
            @Override
            public void onFinishDownload() {
                mAnimation.PressClick(parent.findViewById(R.id.btnDownload));

                new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnDownload), R.color.purple);
            }
        });
        // Marks the item as downloaded (value 1) as soon as the request is queued, before the
        // download completes.
        new GameAssets(getContext()).onUpdateMusic(getContext(), hobbies_v2, 1);

    }

    /**
     * Checks only that the path exists under the external storage root. It does not check that it
     * is a directory.
     */
    private boolean isFolderDirectory(String folder) {
        File rootDir = new File(Environment.getExternalStorageDirectory() + "/" + folder);

        return rootDir.exists();

    }

    @Override
    public void mBackPressed() {
        // The base back handling runs first, then this method decides whether the player keeps
        // running before it navigates.
        super.mBackPressed();
        if (mService != null && mService.getmPlayer() != null && mService.getmPlayer().isPlaying()) {

            // While a track is playing, the user chooses between continuing in the background and
            // stopping. Both choices stop the UI polling and navigate by backPage.
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true, "", "عزیزم دوست داری موسیقی متوقف بشه یا همچنان در حال اجرا باشه در پس زمینه مادرانه؟", "ادامه پخش", "توقف", v -> {

                mAnimation.PressClick(v);
                MainActivity.getGlobal().HideMessageBox();


                // When playback continues, the app's background sound is paused so the two do not
                // overlap.
                MainActivity.getGlobal().pauseBackSound();

                if (hdlr != null)
                    hdlr.removeCallbacks(UpdateSongTime);

                switch (backPage) {
                    case "PassTime":
                        MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
                        break;
                    case "Main":
                        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                        break;
                    case "Entertaiment":
                        MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("music").setModel(modelParent, "Entertaiment"));
                        break;
                    case "save":
                        MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
                        break;
                }


            }, v -> {
                // Stopping removes the notification and releases the player. Background sound
                // comes back only when its setting is on and no other music is flagged as playing.
                mService.cancelNotif();

                mAnimation.PressClick(v);

                if (hdlr != null)
                    hdlr.removeCallbacks(UpdateSongTime);


                MainActivity.getGlobal().HideMessageBox();
                if (mService != null) {
                    mService.cancelMediaPlayer();
                    if (mLocalData.getBackSound(getContext()))
                        if (!nValue.getGlobal().isPlayMusic())
                            MainActivity.getGlobal().playBackgroundSound();

                    switch (backPage) {
                        case "PassTime":
                            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
                            break;
                        case "Main":
                            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                            break;
                        case "Entertaiment":
                            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("music").setModel(modelParent, "Entertaiment"));
                            break;
                        case "save":
                            MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
                            break;
                    }


                }

            }, "#FDAE50", R.drawable.yellow_alert));

        } else {
            // With nothing playing, an idle player is released together with its notification
            // before leaving the screen.
            if (mService != null && mService.getmPlayer() != null && !mService.getmPlayer().isPlaying()) {
                mService.cancelMediaPlayer();
                mService.cancelNotif();
            }
            if (mLocalData.getBackSound(getContext()))
                if (!nValue.getGlobal().isPlayMusic())
                    MainActivity.getGlobal().playBackgroundSound();
            if (hdlr != null)
                hdlr.removeCallbacks(UpdateSongTime);
            switch (backPage) {
                case "PassTime":
                    MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
                    break;
                case "Main":
                    MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                    break;
                case "Entertaiment":
                    // Only this path passes savePage(1) when returning to the entertainment list.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("music").setModel(modelParent, "Entertaiment").savePage(1));
                    break;
                case "save":
                    MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
                    break;
            }

        }
    }


    /**
     * Polling loop: reads the player position every 100 ms, stores it in sTime and updates the
     * start label and progress bar.
     */
    private final Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {

            sTime = mService.getTimePassedMediaPlayer();
            startTime.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) sTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) sTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) sTime))));
            songPrgs.setProgress(sTime);

            // Removing pending copies before reposting keeps exactly one loop alive, even after
            // isPlaying has posted it several times.
            hdlr.removeCallbacks(UpdateSongTime);
            hdlr.postDelayed(this, 100);
        }


    };
}
