/*
 * Builds the dialog form of an advertisement from an ad_item: a title corner, an optional topic
 * line, an action button, and either a still image or a streamed video. The constructor does all
 * setup in order: it inflates the layout, fills the texts and colours, wires the button, fills the
 * media area through setContent, and then sets up how the dialog can be closed. When the item has
 * a wait time, a countdown keeps back navigation blocked and only then enables the close controls;
 * without one, tapping the black backdrop closes the dialog at once.
 */
package com.rallatia.liommadar.AdZone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CountDownEvent;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;
import com.rallatia.liommadar.Setting.UniversalVideoViewCustom;

public class RelAdZoneDialog extends RelativeLayout {

    /**
     * NORMAL_DIALOG hides the topic line; any other value, including NORMAL_DIALOG_WITH_TEXT,
     * shows it.
     */
    public static int NORMAL_DIALOG = 100;
    public static int NORMAL_DIALOG_WITH_TEXT = 140;
    int dialogSize;
    ad_item item;
    UniversalVideoViewCustom mVideoView;
    /**
     * The video address after its scheme has been rewritten to https, as passed to the video view.
     */
    String linkDL;
    /**
     * Last fullscreen flag reported by the video view's scale-change callback.
     */
    boolean isFullScreen;

    public RelAdZoneDialog(Context context, ad_item ad_item, int dialogSize) {
        super(context);
        this.dialogSize = dialogSize;
        this.item = ad_item;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.rel_ad_zone_dialog, this, true);

        mVideoView = findViewById(R.id.videoView);
        if (dialogSize == NORMAL_DIALOG) {
            findViewById(R.id.txtTopic).setVisibility(GONE);
        } else {
            findViewById(R.id.txtTopic).setVisibility(VISIBLE);
        }
        ((TextView) findViewById(R.id.txtAcceptRemember)).setText(item.getBtnText());
        ((TextView) findViewById(R.id.txtTopic)).setText(item.getText());
        ((TextView) findViewById(R.id.txtCorner)).setText(item.getTitle());

        findViewById(R.id.txtAcceptRemember).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(item.getBtnColor()), Color.parseColor(item.getBtnColor()),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));

        findViewById(R.id.txtAcceptRemember).setOnClickListener(view -> {
            // The press animation is started but not waited for, so the dialogs close and the
            // action opens immediately; unlike the banner, this button does not count the ad.
            mAnimation.PressClick(view);

            if (MainActivity.getGlobal().isMainDialogShow) {
                MainActivity.getGlobal().hideMainDialogs();
            }
            if (MainActivity.getGlobal().showAdDialog) {
                MainActivity.getGlobal().hideAdDialog();
            }
            // Same routing as the banner: any action starting with "http", including "https",
            // opens through ACTION_VIEW, and everything else goes to DeepLinks.
            if (item.getAction().startsWith("http")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAction()));
                getContext().startActivity(i);
            } else {
                new DeepLinks(item.getAction()).onStart();
            }

        });
        findViewById(R.id.txtCorner).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor(item.getTitleColor()), Color.parseColor(item.getTitleColor()), Color.parseColor(item.getTitleColor()), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        // Runs before the timer setup, so the media starts loading or playing while the countdown
        // is being configured.
        setContent(item.getIsVideo());

        // With a positive wait time, imgBlack gets no click listener until onFinish, so the
        // backdrop cannot close the dialog before the countdown ends.
        if (item.getWaitTime() > 0) {
            findViewById(R.id.relTimer).setVisibility(VISIBLE);

            Setting.countDownTimer(item.getWaitTime(), new CountDownEvent() {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The back-block flag is set again on every tick and is cleared only in
                    // onFinish; the timer text shows the raw millisUntilFinished value,
                    // unformatted.
                    nValue.getGlobal().setBlockBack(true);
                    findViewById(R.id.txtTimer).setVisibility(VISIBLE);
                    ((TextView) findViewById(R.id.txtTimer)).setText(String.valueOf(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    nValue.getGlobal().setBlockBack(false);
                    findViewById(R.id.txtTimer).clearAnimation();
                    findViewById(R.id.txtTimer).setVisibility(GONE);
                    // Once the countdown ends, both the backdrop and the timer badge close the ad
                    // dialog, and the badge icon changes to the cancel image.
                    findViewById(R.id.imgBlack).setOnClickListener(view -> MainActivity.getGlobal().hideAdDialog());
                    ((ImageView) findViewById(R.id.imgTimer)).setImageResource(R.drawable.cancel_avatar);
                    findViewById(R.id.relTimer).setOnClickListener(view -> MainActivity.getGlobal().hideAdDialog());
                    Setting.removeCountDown();
                }

            });

        } else {
            // No wait time: the timer badge is hidden and the backdrop closes the dialog straight
            // away.
            findViewById(R.id.relTimer).setVisibility(GONE);
            findViewById(R.id.imgBlack).setOnClickListener(view -> MainActivity.getGlobal().hideAdDialog());
        }


    }


    private void setContent(int isVideo) {
        // Only the value 1 selects video; 0 or any other value shows the still image.
        if (isVideo == 1) {// is video
            findViewById(R.id.imgLogo).setVisibility(GONE);
            findViewById(R.id.framLayout).setVisibility(VISIBLE);

            linkDL = item.getImg();

            if (!linkDL.startsWith("https")) {
                linkDL = linkDL.replaceFirst("^http", "https");

            }
            mVideoView.setVideoPath(linkDL);

            mVideoView.setVideoViewCallback(new UniversalVideoViewCustom.VideoViewCallback() {
                @Override
                public void onScaleChange(boolean isFullscreen) {

                    isFullScreen = isFullscreen;
                    // Every scale change records the reported flag and then calls setFullscreen
                    // with false.
                    mVideoView.setFullscreen(false, 1);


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

            // Playback is requested straight after the path and callback are set, during
            // construction.
            mVideoView.start();


        } else {
            findViewById(R.id.imgLogo).setVisibility(VISIBLE);
            findViewById(R.id.framLayout).setVisibility(GONE);

            // The image path loads item.getImg() into imgLogo, with place_holder_b passed as the
            // placeholder drawable.
            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgLogo), item.getImg(), R.drawable.place_holder_b);

        }
    }
}
