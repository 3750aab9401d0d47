/*
 * Plays one hobby video in a fragment and overlays a finish dialog in the relDialog container when
 * playback ends or the user backs out. setModel must run before the view is created, because
 * onCreateMyView reads the link from the given item. onCreateMyView then wires the controller, the
 * completion listener and the resize callback before loadFromInternet starts streaming. The
 * isFullScreen and isFinished flags are shared between those callbacks and mBackPressed.
 */
package com.rallatia.liommadar.Main.Main.Lift;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.UniversalMediaControllerCustom;
import com.rallatia.liommadar.Setting.UniversalVideoViewCustom;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import ir.metrix.Metrix;

import java.util.List;

public class FragVideoLift extends CustomFragment {
    boolean isFullScreen;
    /**
     * True while the finish dialog sits in relDialog, so neither the completion listener nor back
     * handling adds a second copy.
     */
    boolean isFinished;
    List<Hobbies_V2> modelParent;
    Hobbies_V2 hobbies_v2;
    String linkDL;

    @Override
    public int layout() {
        return R.layout.frag_video_player_lift;
    }

    UniversalVideoViewCustom mVideoView;
    UniversalMediaControllerCustom mMediaController;

    /**
     * Returns this so setup can be chained onto construction; it must be called before the view is
     * created.
     */
    public FragVideoLift setModel(List<Hobbies_V2> modelParent, Hobbies_V2 hobbies_v2) {
        this.hobbies_v2 = hobbies_v2;
        this.modelParent = modelParent;
        return this;
    }

    @Override
    public void onCreateMyView() {
        Metrix.newEvent("vaxiu");
        // block screenshots and screen recording of the video
        getLifecycleActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mVideoView = parent.findViewById(R.id.videoView);
        mMediaController = parent.findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);

        linkDL = hobbies_v2.getLink();

        // Shows the finish dialog only while isFinished is unset, then sets it. The 500 ms
        // fade-in's animation is cleared when it ends, so nothing stays attached to the container.
        mVideoView.setOnCompletionListener(mediaPlayer -> {
            if (!isFinished) {
                isFinished = true;
                ((RelativeLayout) parent.findViewById(R.id.relDialog)).addView(new RelFinishVideoDIalog(getContext(), hobbies_v2, this));
                Setting.OnAnimationEnd(mAnimation.myFadeIn(parent.findViewById(R.id.relDialog), 0, 500), () -> parent.findViewById(R.id.relDialog).clearAnimation());
            }
        });

        mVideoView.setVideoViewCallback(new UniversalVideoViewCustom.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                // Records the mode so mBackPressed can leave fullscreen first. Fullscreen fills
                // the parent; otherwise the view returns to full width and a fixed 150sdp height.
                FragVideoLift.this.isFullScreen = isFullscreen;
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
            public void onPause(MediaPlayer mediaPlayer) {
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {
            }
        });
        loadFromInternet();

    }


    public void loadFromInternet() {
        // force the link to https
        if (!linkDL.startsWith("https")) {
            linkDL = linkDL.replaceFirst("^http:", "https:");
        }

        mVideoView.setVideoPath(linkDL);
        mVideoView.start();
    }


    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Back presses are handled in priority order: first leave fullscreen and restore the
        // 150sdp height, otherwise close an open finish dialog, otherwise open it. From normal
        // playback, one press shows the dialog and a second press removes it.
        if (isFullScreen) {
            isFullScreen = false;
            mVideoView.setFullscreen(false, 1);
            ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._150sdp);
            mVideoView.setLayoutParams(layoutParams);
        } else if (isFinished) {
            isFinished = false;
            ((RelativeLayout) parent.findViewById(R.id.relDialog)).removeAllViews();
        } else {
            isFinished = true;
            ((RelativeLayout) parent.findViewById(R.id.relDialog)).addView(new RelFinishVideoDIalog(getContext(), hobbies_v2, this));
            Setting.OnAnimationEnd(mAnimation.myFadeIn(parent.findViewById(R.id.relDialog), 0, 500), () -> parent.findViewById(R.id.relDialog).clearAnimation());
        }
    }
}
