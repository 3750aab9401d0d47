package com.rallatia.liommadar.Main.Data.Entertaiment.Game.Light;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

/**
 * The colour light game ("#colorBtn"): a row of colour buttons; a tap on one fades the big light
 * into that colour and lets it pulse once, with a light vibration.
 */
public class FragLight extends CustomFragment {

    String back;
    List<Hobbies_V2> list;
    int pos;
    GameAssets gameAssets;
    int color = Color.WHITE;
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
        return R.layout.frag_game_light;
    }

    @Override
    public void onCreateMyView() {
        gameAssets = new GameAssets(getContext());
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        setHeader();
        LinearLayout linColors = parent.findViewById(R.id.linColors);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        String[] colors = {"#FFF176", "#F48FB1", "#80DEEA", "#A5D6A7", "#CE93D8", "#FFFFFF"};
        for (String c : colors) {
            View button = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor(c));
            button.setBackground(circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, 0, size / 8, 0);
            button.setOnClickListener(v -> onColor(v, Color.parseColor(c)));
            linColors.addView(button, params);
        }
    }

    private void onColor(View button, int newColor) {
        mAnimation.PressClick(button);
        gameAssets.SetVibrate(20);
        ImageView imgLight = parent.findViewById(R.id.imgLight);
        if (animator != null)
            animator.cancel();
        animator = ValueAnimator.ofArgb(color, newColor);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            color = (int) a.getAnimatedValue();
            imgLight.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        });
        animator.start();
        imgLight.animate().scaleX(1.15f).scaleY(1.15f).setDuration(400)
                .withEndAction(() -> imgLight.animate().scaleX(1f).scaleY(1f).setDuration(400).start()).start();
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
