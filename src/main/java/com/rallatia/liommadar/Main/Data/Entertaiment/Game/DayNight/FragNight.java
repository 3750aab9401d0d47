package com.rallatia.liommadar.Main.Data.Entertaiment.Game.DayNight;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

/**
 * The night and day game: a tap on the sky turns day into night or back, fading the sky's colour
 * and swapping the sun and the moon, with a light vibration.
 */
public class FragNight extends CustomFragment {

    String back;
    List<Hobbies_V2> list;
    int pos;
    GameAssets gameAssets;
    static final int DAY = Color.parseColor("#81D4FA");
    static final int NIGHT = Color.parseColor("#1A237E");
    boolean isNight;
    ValueAnimator animator;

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
        return R.layout.frag_game_night;
    }

    @Override
    public void onCreateMyView() {
        gameAssets = new GameAssets(getContext());
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        setHeader();
        parent.findViewById(R.id.relGame).setOnClickListener(v -> onToggle());
    }

    private void onToggle() {
        isNight = !isNight;
        gameAssets.SetVibrate(20);
        if (animator != null)
            animator.cancel();
        animator = ValueAnimator.ofArgb(isNight ? DAY : NIGHT, isNight ? NIGHT : DAY);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> parent.setBackgroundColor((int) a.getAnimatedValue()));
        animator.start();
        ImageView imgSky = parent.findViewById(R.id.imgSky);
        imgSky.animate().alpha(0f).setDuration(500).withEndAction(() -> {
            imgSky.setImageResource(isNight ? R.drawable.data_game_moon : R.drawable.data_game_sun);
            ((TextView) parent.findViewById(R.id.txtSky)).setText(isNight ? "شب" : "روز");
            ((TextView) parent.findViewById(R.id.txtSky)).setTextColor(isNight ? Color.WHITE : Color.parseColor("#424242"));
            imgSky.animate().alpha(1f).setDuration(500).start();
        }).start();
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
        if (animator != null)
            animator.cancel();
        gameAssets.disableMediaPlayer();
        super.onDestroyView();
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        gameAssets.backFromGame(back, list);
    }
}
