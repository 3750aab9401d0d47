/*
 * Draws one voice message of the chat and drives its download and playback through the IPlayVoice
 * callback, keyed by the row's list position. Download and play state live on the message item
 * itself (isDownload, isDownloading, isPlay, time passed), so onStart can rebuild the row from the
 * item on every bind. onStart must run before any click or seek, because it sets the item,
 * position, list and size that the handlers and setStyleOfMedia read. A tap starts a download, or
 * toggles playback once the voice is downloaded. Dragging the seek bar pauses playback and stores
 * the new position on the item.
 */
package com.rallatia.liommadar.Main.Moshavere.MessageMoshaver;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.recorder.IPlayVoice;
import com.rallatia.liommadar._Core.requset.Moshavere.doctor;
import com.rallatia.liommadar._Core.respons.Moshavere.moshaver_messgae_item;

import java.util.List;

public class RelItemVoice extends CustomRel implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private moshaver_messgae_item modelChat;
    private List<moshaver_messgae_item> listChat;
    /**
     * List size at bind time; together with position, it marks the last row.
     */
    private int sizeOfList;
    private int position;
    private IPlayVoice iPlayVoice;
    private ImageView imgPlay;
    private SeekBar seekBar;
    private CircularProgressBar progressBarDownload;
    private RelativeLayout relParentVoice;
    private ImageView imgUser;
    private ImageView imgServer;
    private TextView txtDuration;
    private doctor doctor;
    private int userImageResource;

    public RelItemVoice(Context context, IPlayVoice iPlayVoice,int userImageResource,doctor doctor) {
        super(context, R.layout.rel_item_voice);
        this.doctor = doctor;
        this.iPlayVoice = iPlayVoice;
        this.userImageResource = userImageResource;
        imgPlay = findViewById(R.id.imgPlay);
        seekBar = findViewById(R.id.seekBar);
        imgUser = findViewById(R.id.imgUser);
        imgServer = findViewById(R.id.imgServer);
        txtDuration = findViewById(R.id.txtTimeDuration);
        relParentVoice = findViewById(R.id.relParentVoice);
        progressBarDownload = findViewById(R.id.prDownload);
        imgPlay.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * The list state is stored before setStyleOfMedia runs, because that method reads position,
     * listChat and sizeOfList.
     */
    public void onStart(List<moshaver_messgae_item> item, int position, int size) {
        this.sizeOfList = size;
        listChat = item;
        this.position = position;
        modelChat = item.get(position);
        setStyleOfMedia(modelChat);
        // There are three states. Downloaded shows play or pause and sets the seek bar to the time
        // passed. Downloading shows the download icon and the progress ring. Otherwise the row
        // shows the download icon with no ring.
        if (modelChat.isDownload()) {
            onMusicLoaded();
            imgPlay.setImageResource((modelChat.isPlay() ? R.drawable.ic_pause : R.drawable.ic_play1));
            // The duration string is parsed as a long and becomes the seek bar's maximum. A time
            // passed at or past it is reported to the player through finish().
            long duration = Long.parseLong(modelChat.getDuration());
            seekBar.setMax((int) duration);
            seekBar.setProgress(modelChat.getTimePassed());
            if (modelChat.getTimePassed() >= duration) {
                iPlayVoice.finish();
            }
        } else if (modelChat.isDownloading()) {
            imgPlay.setImageResource(R.drawable.ic_file_download);
            onMusicLoading(modelChat);
        } else {
            onMusicLoaded();
            imgPlay.setImageResource(R.drawable.ic_file_download);
        }
        // While playing, the label shows the time passed; otherwise it shows the full duration.
        // The value is divided by 1000 before formatting, so 65000 becomes 65.
        long durationToSet = (modelChat.isPlaying() ? modelChat.getTimePassed() : Long.parseLong(modelChat.getDuration()));
        txtDuration.setText(Setting.GetTimerString((int) (durationToSet / 1000)));
    }

    private void onMusicLoading(moshaver_messgae_item modelChat) {
        progressBarDownload.setVisibility(VISIBLE);
        // A progress of 0 is drawn as 10, so the ring is never empty while it spins.
        progressBarDownload.setProgress(modelChat.getPercentOfDownload() == 0 ? 10 : modelChat.getPercentOfDownload());
        progressBarDownload.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim));
    }

    private void onMusicLoaded() {
        progressBarDownload.clearAnimation();
        progressBarDownload.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPlay:
                // When downloaded, a tap flips the play flag and releases the player if it holds
                // another row. It then either plays this item's text value at this position or
                // pauses.
                if (modelChat.isDownload()) {
                    modelChat.setPlaying(!modelChat.isPlay());
                    if (position != iPlayVoice.getCurrentPosition()) {
                        iPlayVoice.release();
                    }
                    if (modelChat.isPlay()) {
                        iPlayVoice.play(modelChat.getText(), position);
                    } else {
                        iPlayVoice.pause();
                    }
                } else if (!modelChat.isDownloading()) {
                    // When neither downloaded nor downloading, a tap starts the spinner and asks
                    // the player to download this position. Taps during a download do nothing.
                    progressBarDownload.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim));
                    progressBarDownload.setVisibility(VISIBLE);
                    if (position != iPlayVoice.getCurrentPosition()) {
                        iPlayVoice.release();
                    }
                    iPlayVoice.startDownload(position);
                }
                break;

        }
    }

    private void setStyleOfMedia(moshaver_messgae_item item) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relParentVoice.getLayoutParams();
        int margin20 = (int) getResources().getDimension(R.dimen._20sdp);
        int margin10 = (int) getResources().getDimension(R.dimen._10sdp);
        int margin5 = (int) getResources().getDimension(R.dimen._5sdp);
        // setMargins takes left, top, right, bottom, so user bubbles get 20 on the left and doctor
        // bubbles get 20 on the right.
        layoutParams.setMargins(item.getIsUser() == 1 ? margin20 : 0, margin10, item.getIsUser() == 1 ? 0 : margin20, margin5);
        // A rule of 0 clears the rule set for the other sender, because a recycled row may have
        // held the other kind of message.
        layoutParams.addRule(item.getIsUser() == 1 ? RelativeLayout.END_OF : RelativeLayout.START_OF, 0);
        layoutParams.addRule(item.getIsUser() == 1 ? RelativeLayout.START_OF : RelativeLayout.END_OF, (item.getIsUser() == 1 ? R.id.imgUser : R.id.imgServer));
        relParentVoice.setLayoutParams(layoutParams);
        relParentVoice.setBackgroundResource(item.getIsUser() == 1 ? R.drawable.shape_green_light : (mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light));
        imgUser.setVisibility((item.getIsUser() == 1 ? VISIBLE : GONE));
        imgServer.setVisibility((item.getIsUser() == 0 ? VISIBLE : GONE));
        imgUser.setImageResource(userImageResource);
        // Only the last row loads the doctor image, and only when a doctor was given. Other rows
        // group avatars like text rows, hiding one with INVISIBLE when the next message has the
        // same sender.
        if (position + 1 == sizeOfList){
            if(doctor != null){
                Setting.LoadImageWhitoutSize(getContext(),(ImageView) findViewById(R.id.imgServer),doctor.getImage() != null ? doctor.getImage() : "",R.drawable.place_holder_s);
            }
        }else{
            if(listChat.get(position).getIsUser() == 1 && listChat.get(position + 1).getIsUser() == 1){
                imgUser.setVisibility(View.INVISIBLE);
            }else if (listChat.get(position).getIsUser() == 1 && listChat.get(position + 1).getIsUser() != 1){
                imgUser.setVisibility(View.VISIBLE);
            }

            if(listChat.get(position).getIsUser() == 0 && listChat.get(position + 1).getIsUser() == 0){
                imgServer.setVisibility(View.INVISIBLE);
            }else if (listChat.get(position).getIsUser() == 0 && listChat.get(position + 1).getIsUser() != 0){
                imgServer.setVisibility(View.VISIBLE);
            }
        }

        imgPlay.setColorFilter(item.getIsUser() == 1 ? getResources().getColor(R.color.veryDarkSorme) : getResources().getColor(R.color.white));
        imgPlay.setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(item.getIsUser() == 1 ? "#C3EAE4" : "#414A6A"), 0, 200));
        txtDuration.setTextColor(item.getIsUser() == 1 ? getResources().getColor(R.color.veryDarkSorme) : getResources().getColor(R.color.white));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only a user drag on a downloaded message acts. It clears the playing flag, stores the
        // new time, and pauses the player if it is on this row.
        if (b && modelChat.isDownload()) {
            modelChat.setPlaying(false);
            modelChat.setTimePassed(i);
            if (iPlayVoice.getCurrentPosition() == position) {
                iPlayVoice.pause();
            }
        }
    }

    /**
     * Required by OnSeekBarChangeListener; there is nothing to do here.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
