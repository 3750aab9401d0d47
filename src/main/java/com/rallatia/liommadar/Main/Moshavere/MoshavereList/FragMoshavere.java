/*
 * Shows a grid of items built from offline data, with an intro video above it, and wires the
 * activity header's left button to the ticket list. onCreateView inflates the layout, locks
 * portrait, sets header and footer, builds the grid of RelItemMoshavere cells, then prepares the
 * video. The video plays on its own only while mLocalData says it hasn't been seen.
 * setStyleVideoBtn keeps the pause field and the play/pause button look in step. Back clears a
 * flag in nValue and returns to FragMain.
 */
package com.rallatia.liommadar.Main.Moshavere.MoshavereList;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Moshavere.Ticket.FragTicketList;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.UniversalMediaControllerCustom;
import com.rallatia.liommadar.Setting.UniversalVideoViewCustom;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragMoshavere extends mFragment {

    View parent;
    ImageView imgState;
    UniversalVideoViewCustom mVideoView;
    UniversalMediaControllerCustom mMediaController;
    /**
     * Mirrors the button state: true when the button shows play. setStyleVideoBtn writes it and
     * the button click flips it.
     */
    boolean pause;

    List<ModelMoshavere> modelMoshaveres = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view1 = inflater.inflate(R.layout.frag_moshavere, container, false);
        parent = view1;

        Metrix.newEvent("gtmlr");
        MainActivity.getGlobal().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        nValue.getGlobal().setFooterStart("moshavere");
        // Must be found before onSetVideo and setStyleVideoBtn run, as both use it.
        imgState = view1.findViewById(R.id.imgState);

        MainActivity.getGlobal().setHeaderForMainPage("moshavere", "مشاوره", "مشاوره", null);
        MainActivity.getGlobal().setHeaderAndFooter(true, "مشاوره", true);

        RecyclerView rvMoshavereList = view1.findViewById(R.id.rvMoshavereList);

        // Each cell is a RelItemMoshavere bound to its ModelMoshavere, laid out as a grid with a
        // span count of 2.
        new CustomAdapter.RecyclerBuilder<>(getContext(), rvMoshavereList, new OffLineData().setOfflineMoshavere())
                .setView(() -> new RelItemMoshavere(getContext()))
                .setBind((p, v, model, item, adapter) ->
                        model.onStart(v.get(p)))
                .spanSize(true, 2, position -> {
                    // Positions 0 and 1 take one span each, so they share the first row; every
                    // later item takes both spans, e.g. position 2 fills a row alone.
                    if (position == 0 || position == 1) {
                        return 1;
                    }
                    return 2;
                }).build();

        // The left button belongs to the activity header, so it is rebound each time this fragment
        // builds its view.
        MainActivity.getGlobal().findViewById(R.id.txtLeft).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new FragTicketList());
        });

        // Assigns mVideoView and mMediaController, so it must run before the start call below.
        onSetVideo();

        // On a first visit the video starts at once with the pause icon shown; after the user has
        // paused it once, later visits show the play icon and wait.
        if (!mLocalData.isSeenVideo(getContext())) {
            setStyleVideoBtn(false);
            mVideoView.start();
        } else {
            setStyleVideoBtn(true);
        }

        return view1;
    }

    private void onSetVideo() {
        //video
        mVideoView = parent.findViewById(R.id.videoView);
        mMediaController = (UniversalMediaControllerCustom) parent.findViewById(R.id.media_controller);
        // Completion only switches the button back to play; it does not record the video as seen.
        mMediaController.onCompletePlayVideo(() -> setStyleVideoBtn(true));
        mVideoView.setMediaController(mMediaController);
        String uri = Setting.getRawPath(R.raw.moshavere);
        mVideoView.setVideoURI(Uri.parse(uri));
        // Sets the position to 24000 before either the automatic start or a button press starts
        // playback.
        mVideoView.seekTo(24000);
        imgState.setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // Pausing from this button is the only shown path that marks the video as seen.
            pause = !pause;
            setStyleVideoBtn(pause);
            if (!pause) {
                mVideoView.start();
            } else {
                mLocalData.setSeenVideo(getContext(), true);
                mVideoView.pause();
            }
        });
    }

    private void setStyleVideoBtn(boolean isPause) {
        // Keeping pause in step here means the next click toggles from what the button actually
        // shows.
        pause = isPause;
        int pause_color = Color.parseColor("#ffb31a");
        int start_color = Color.parseColor("#cccccc");
        // Paused shows the play icon on one colour and playing shows the pause icon on the other;
        // both gradient ends get the same colour, so the background is solid and rounded by the
        // _50sdp dimension.
        imgState.setImageResource(isPause ? R.drawable.play : R.drawable.ic_pause);
        imgState.setBackground(Setting.setBackGradiantFullRad(getContext(), isPause ? pause_color : start_color,
                isPause ? pause_color : start_color,
                MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Clears the buy flag held in nValue before leaving for FragMain.
        nValue.getGlobal().setBuyMoshavere(false);
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
    }
}
