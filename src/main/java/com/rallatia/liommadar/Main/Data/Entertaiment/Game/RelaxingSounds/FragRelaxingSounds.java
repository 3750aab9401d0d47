package com.rallatia.liommadar.Main.Data.Entertaiment.Game.RelaxingSounds;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

/**
 * The relaxing sounds: a list of sounds, each played in a loop by a tap and stopped by another; one
 * sound plays at a time. While one plays the app's own background sound is paused, and it comes
 * back when the sound stops or the screen is left (if it is switched on and no music is playing).
 */
public class FragRelaxingSounds extends CustomFragment {

    String back;
    List<Hobbies_V2> list;
    int pos;
    GameAssets gameAssets;
    String[] names = {"آوای آرام", "زنگ آرام"};
    int[] sounds = {R.raw.back_sound, R.raw.ding};
    int playing = -1;
    boolean pausedBackSound;

    /**
     * back is where the back key leads: "Main", "PassTime", "Entertaiment" (the game list, with
     * list) or "save". list and pos are the game list and this game's row in it; list is null when
     * the game opens without a list, and then no bookmark is offered.
     */
    public mFragment setBack(String back, List<Hobbies_V2> list, int pos) {
        this.back = back;
        this.list = list;
        this.pos = pos;
        return this;
    }

    @Override
    public int layout() {
        return R.layout.frag_game_relaxing_sounds;
    }

    @Override
    public void onCreateMyView() {
        gameAssets = new GameAssets(getContext());
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        setHeader();
        LinearLayout linSounds = parent.findViewById(R.id.linSounds);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < sounds.length; i++) {
            int index = i;
            LinearLayout linSound = new LinearLayout(getContext());
            linSound.setGravity(Gravity.CENTER_VERTICAL);
            linSound.setBackgroundResource(R.drawable.data_game_sound_card);
            linSound.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
            ImageView imgPlay = new ImageView(getContext());
            imgPlay.setImageResource(R.drawable.play);
            linSound.addView(imgPlay, new LinearLayout.LayoutParams((int) (32 * density), (int) (32 * density)));
            TextView txtName = new TextView(getContext());
            txtName.setText(names[i]);
            txtName.setTextColor(Color.parseColor("#424242"));
            txtName.setTextSize(16);
            txtName.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            linSound.addView(txtName);
            linSound.setOnClickListener(v -> onSound(index));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (240 * density), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) (8 * density), 0, (int) (8 * density));
            linSounds.addView(linSound, params);
        }
    }

    private void onSound(int index) {
        mAnimation.PressClick(((LinearLayout) parent.findViewById(R.id.linSounds)).getChildAt(index));
        gameAssets.SetVibrate(20);
        gameAssets.disableMediaPlayer();
        if (playing == index) {
            playing = -1;
            resumeBackSound();
        } else {
            if (mLocalData.getBackSound(getContext())) {
                MainActivity.getGlobal().pauseBackSound();
                pausedBackSound = true;
            }
            gameAssets.MediaPlayerViews(true, sounds[index]);
            playing = index;
        }
        LinearLayout linSounds = parent.findViewById(R.id.linSounds);
        for (int i = 0; i < linSounds.getChildCount(); i++)
            ((ImageView) ((LinearLayout) linSounds.getChildAt(i)).getChildAt(0)).setImageResource(i == playing ? R.drawable.ic_pause : R.drawable.play);
    }

    private void resumeBackSound() {
        if (pausedBackSound && mLocalData.getBackSound(getContext()) && !nValue.getGlobal().isPlayMusic())
            MainActivity.getGlobal().playBackgroundSound();
        pausedBackSound = false;
    }

    /**
     * Back key, title and bookmark. The bookmark is written through GameAssets.onUpdate into
     * tbl_hobby_v2 and tbl_hobby_save.
     */
    private void setHeader() {
        gameAssets.setGameHeader(this, parent, list, pos);
    }

    @Override
    public void onDestroyView() {
        resumeBackSound();
        gameAssets.disableMediaPlayer();
        super.onDestroyView();
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        gameAssets.backFromGame(back, list);
    }
}
