package com.rallatia.liommadar.Setting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * The app's video view (platform VideoView) with a UniversalMediaControllerCustom for its
 * controls, a callback for play, pause, buffering and fullscreen changes, and a fullscreen mode
 * that turns the screen and hides the status bar.
 */
public class UniversalVideoViewCustom extends VideoView {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private UniversalMediaControllerCustom mediaController;
    private VideoViewCallback videoViewCallback;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private boolean fullscreen = false;

    public UniversalVideoViewCustom(Context context) {
        super(context);
        init();
    }

    public UniversalVideoViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UniversalVideoViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setOnInfoListener((player, what, extra) -> {
                if (videoViewCallback != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
                        videoViewCallback.onBufferingStart(player);
                    else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
                        videoViewCallback.onBufferingEnd(player);
                }
                return false;
            });
            if (mediaController != null)
                mediaController.updateState();
            if (onPreparedListener != null)
                onPreparedListener.onPrepared(mp);
        });
        super.setOnCompletionListener(mp -> {
            if (mediaController != null)
                mediaController.onComplete();
            if (onCompletionListener != null)
                onCompletionListener.onCompletion(mp);
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setMediaController(UniversalMediaControllerCustom controller) {
        mediaController = controller;
        controller.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        videoViewCallback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (videoViewCallback != null)
            videoViewCallback.onStart(mediaPlayer);
        if (mediaController != null)
            mediaController.updateState();
    }

    @Override
    public void pause() {
        super.pause();
        if (videoViewCallback != null)
            videoViewCallback.onPause(mediaPlayer);
        if (mediaController != null)
            mediaController.updateState();
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Fullscreen turns the screen to landscape, leaving it turns back to portrait.
     */
    public void setFullscreen(boolean fullscreen) {
        setFullscreen(fullscreen, fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Enters or leaves fullscreen with the given screen orientation (ActivityInfo constant), then
     * tells the controller and the callback.
     */
    public void setFullscreen(boolean fullscreen, int screenOrientation) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(screenOrientation);
            if (fullscreen)
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        this.fullscreen = fullscreen;
        if (mediaController != null)
            mediaController.updateState();
        if (videoViewCallback != null)
            videoViewCallback.onScaleChange(fullscreen);
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
