/*
 * A fragment base class that plays one video in a PlayerView through an ExoPlayer and can insert a
 * Tapsell VAST ad via an IMA ads loader. A subclass sets the source first, either with setLink or
 * with localVideo, and may call setAddTapsell. It then calls initializeVideoPlayer, which finds
 * the view, builds the loader and hands off to initializePlayer to build and start the player. The
 * lifecycle overrides pause and resume the view at stages chosen by SDK level, and onDestroyView
 * frees the player and the loader. onConfigurationChanged keeps the full-screen window flag and
 * the full-screen fields in step with orientation and reports the state through the
 * IsFullScreenChange callback.
 */
package com.rallatia.liommadar.Setting;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.IsFullScreenChange;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import ir.tapsell.sdk.Tapsell;

import java.io.File;

public class mVideoParent extends mFragment {

    private PlayerView playerView;

    private IsFullScreenChange IsFullScreenChange;

    private SimpleExoPlayer player;
    private ImaAdsLoader adsLoader;

    /**
     * Both flags are set together on rotation, but their setters let a subclass change each one
     * alone.
     */
    private boolean isFullScreen;
    private boolean isBtnFullScreen;

    private String link;
    private boolean addTapsell;

    /**
     * Name of the public directory that holds local videos; isFilePresent replaces it with
     * "Download" or "Downloads" when it finds the file there.
     */
    String videoPath = "Liom";

    /**
     * link must already be set, because initializePlayer parses it and Uri.parse throws
     * NullPointerException on null.
     */
    public void initializeVideoPlayer(View view,int idPlayer,IsFullScreenChange IsFullScreenChange) {
        this.IsFullScreenChange = IsFullScreenChange;

        MultiDex.install(MainActivity.getGlobal());

        playerView = view.findViewById(idPlayer);

        // Built before initializePlayer because the media source factory's provider lambda returns
        // this field.
        adsLoader = new ImaAdsLoader.Builder(MainActivity.getGlobal()).build();

        initializePlayer();
    }
    /**
     * Detaches the loader and the view before releasing, then nulls player so onResume's player ==
     * null check treats it as gone.
     */
    private void releasePlayer() {
        if (adsLoader != null) {
            adsLoader.setPlayer(null);
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }
    protected void initializePlayer() {


        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(MainActivity.getGlobal()
                        , Util.getUserAgent(MainActivity.getGlobal(), getString(R.string.app_name)));

        DefaultMediaSourceFactory mediaSourceFactory;

        // The provider ignores the ad configuration and returns the same loader for every item;
        // playerView hosts the ad UI.
        mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory)
                .setAdsLoaderProvider(configuration -> adsLoader).setAdViewProvider(playerView);

        player = new SimpleExoPlayer.Builder(MainActivity.getGlobal()).setMediaSourceFactory(mediaSourceFactory).build();

        playerView.setPlayer(player);
        adsLoader.setPlayer(player);


        Uri videoUrl = Uri.parse(link);
        Uri adTagUri = Uri.parse(Tapsell.getVastTag("YOUR_TAPSELL_ZONE_ID"));

        // Without a network connection ads stay off from now on
        if (!new Setting().isNetworkConnect()) {
            addTapsell = false;
        }

        MediaItem item;
        // Only when addTapsell is still true after the network check does the item carry the ad
        // tag, so IMA plays the ad with the video.
        if (addTapsell) {
            item = new MediaItem.Builder()
                    .setUri(videoUrl)
                    .setAdTagUri(adTagUri)
                    .build();
        } else {
            item = new MediaItem.Builder()
                    .setUri(videoUrl)
                    .build();
        }


        // prepare starts loading, and playWhenReady makes playback begin as soon as enough is
        // buffered.
        player.setMediaItem(item);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the view is resumed here and paused in onStop; at 23 or below that happens
        // in onResume and onPause instead.
        if (Util.SDK_INT > 23&& playerView != null) {
            Log.e("aaaaaaaaaaaaa", "onStart");
            playerView.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Above API 23 this also resumes the view once the player has been released.
        if ((Util.SDK_INT <= 23 || player == null) && playerView != null) {
            playerView.onResume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23 && playerView != null) {
            playerView.onPause();
            player.pause();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23 && playerView != null) {
            playerView.onPause();
            player.pause();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The player is released before the loader, then the window leaves full screen and returns
        // to portrait.
        releasePlayer();
        if (adsLoader != null) {
            adsLoader.release();
        }
        getLifecycleActivity().getWindow().clearFlags(WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        getLifecycleActivity().setRequestedOrientation(ActivityInfo
                .SCREEN_ORIENTATION_PORTRAIT);

    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only after initializeVideoPlayer has supplied a callback; an orientation that is
        // neither landscape nor portrait keeps the flags and reports the current value.
        if (IsFullScreenChange != null) {

            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isFullScreen = true;
                isBtnFullScreen = true;
                getLifecycleActivity().getWindow().addFlags(WindowManager.LayoutParams
                        .FLAG_FULLSCREEN);

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                isFullScreen = false;
                isBtnFullScreen = false;
                getLifecycleActivity().getWindow().clearFlags(WindowManager.LayoutParams
                        .FLAG_FULLSCREEN);

            }
            IsFullScreenChange.change(isFullScreen);

        }
    }

    /**
     * Without write permission link stays unchanged. The directory comes from whatever videoPath
     * holds after isFilePresent. For example, with id 7 and Download/liomVideo7.mp4 present, link
     * becomes the file URI of that path. If the file is in neither directory, videoPath keeps its
     * earlier value, initially "Liom".
     */
    public void localVideo(int idMovie) {

        boolean hasPermission = checkPermissionWrite();
        if (hasPermission) {
            isFilePresent(idMovie);
            String path = Environment.getExternalStoragePublicDirectory(videoPath)
                    + "/liomVideo" + idMovie + ".mp4";

            Uri fileUri = Uri.fromFile(new File(path));
            try {
                link = fileUri.toString();

            } catch (IllegalArgumentException e) {

                e.printStackTrace();

            } catch (Exception e) {
                System.out.println("Exception of type : " + e.toString());
                e.printStackTrace();

            }
        }
    }


    /**
     * Below API 23, permissions are granted at install, so there is nothing to check at runtime.
     */
    private boolean checkPermissionWrite() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            return MainActivity.getGlobal().checkSelfPermission(Manifest.permission.
                    WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Looks in "Download" before "Downloads", and the first match sets videoPath. It returns true
     * only if a file exists; otherwise videoPath is left as it was.
     */
    public boolean isFilePresent(int idMovie) {
        String path = Environment.getExternalStoragePublicDirectory("Download") + "/liomVideo" + idMovie + ".mp4";
        File file = new File(path);
        if (file.exists()) {
            videoPath ="Download"   ;
            return file.exists();
        } else {
            String path2 = Environment.getExternalStoragePublicDirectory("Downloads") + "/liomVideo" + idMovie + ".mp4";
            File file2 = new File(path2);
            if (file2.exists()) {
                videoPath  = "Downloads";
                return file2.exists();
            }

            return false;
        }

    }

    public SimpleExoPlayer getExoPlayer() {
        return player;
    }
    public boolean isFullScreen() {
        return isFullScreen;
    }
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public PlayerView getPlayerView() {
        return playerView;
    }
    public void setBtnFullScreen(boolean btnFullScreen) {
        isBtnFullScreen = btnFullScreen;
    }
    public boolean isBtnFullScreen() {
        return isBtnFullScreen;
    }
    public void setAddTapsell(boolean addTapsell) {
        this.addTapsell = addTapsell;
    }
}
