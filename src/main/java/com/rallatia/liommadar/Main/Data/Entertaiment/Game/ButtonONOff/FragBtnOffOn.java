package com.rallatia.liommadar.Main.Data.Entertaiment.Game.ButtonONOff;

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
 * The switches game: twelve switches in four rows. A tap flips a switch with a vibration; switching
 * one on also clicks with the chime.
 */
public class FragBtnOffOn extends CustomFragment {

    String back;
    List<Hobbies_V2> list;
    int pos;
    GameAssets gameAssets;
    boolean[] isOn = new boolean[12];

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
        return R.layout.frag_game_btn_off_on;
    }

    @Override
    public void onCreateMyView() {
        gameAssets = new GameAssets(getContext());
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        setHeader();
        LinearLayout linButtons = parent.findViewById(R.id.linButtons);
        float density = getResources().getDisplayMetrics().density;
        for (int row = 0; row < 4; row++) {
            LinearLayout linRow = new LinearLayout(getContext());
            for (int col = 0; col < 3; col++) {
                int index = row * 3 + col;
                ImageView button = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (72 * density), (int) (40 * density));
                params.setMargins((int) (12 * density), (int) (12 * density), (int) (12 * density), (int) (12 * density));
                button.setImageResource(R.drawable.data_game_switch_off);
                button.setOnClickListener(v -> onSwitch((ImageView) v, index));
                linRow.addView(button, params);
            }
            linButtons.addView(linRow);
        }
    }

    private void onSwitch(ImageView button, int index) {
        mAnimation.PressClick(button);
        gameAssets.SetVibrate(25);
        isOn[index] = !isOn[index];
        button.setImageResource(isOn[index] ? R.drawable.data_game_switch_on : R.drawable.data_game_switch_off);
        if (isOn[index]) {
            gameAssets.disableMediaPlayer();
            gameAssets.MediaPlayerViews(false, R.raw.ding);
        }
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
        gameAssets.disableMediaPlayer();
        super.onDestroyView();
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        gameAssets.backFromGame(back, list);
    }
}
