package com.rallatia.liommadar.Main.Data.Entertaiment.Game.Bulb;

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
 * The bulbs game: nine bulbs in a 3x3 grid. A tap switches a bulb on or off with a short vibration;
 * when all nine are lit the chime plays and they all go dark again.
 */
public class FragBulb extends CustomFragment {

    String back;
    List<Hobbies_V2> list;
    int pos;
    GameAssets gameAssets;
    boolean[] isOn = new boolean[9];

    /**
     * back is where the back key leads: "Main", "PassTime", "Entertaiment" (the game list, with
     * list) or "save". list and pos are the game list and this game's row in it; list is null when
     * the home screen opens the game on its own, and then no bookmark is offered.
     */
    public mFragment setBack(String back, List<Hobbies_V2> list, int pos) {
        this.back = back;
        this.list = list;
        this.pos = pos;
        return this;
    }

    @Override
    public int layout() {
        return R.layout.frag_game_bulb;
    }

    @Override
    public void onCreateMyView() {
        gameAssets = new GameAssets(getContext());
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        setHeader();

        LinearLayout linBulbs = parent.findViewById(R.id.linBulbs);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        for (int row = 0; row < 3; row++) {
            LinearLayout linRow = new LinearLayout(getContext());
            for (int col = 0; col < 3; col++) {
                int index = row * 3 + col;
                ImageView bulb = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(size / 6, size / 6, size / 6, size / 6);
                bulb.setImageResource(R.drawable.data_game_bulb_off);
                bulb.setOnClickListener(v -> onBulb((ImageView) v, index));
                linRow.addView(bulb, params);
            }
            linBulbs.addView(linRow);
        }
    }

    private void onBulb(ImageView bulb, int index) {
        mAnimation.PressClick(bulb);
        gameAssets.SetVibrate(30);
        isOn[index] = !isOn[index];
        bulb.setImageResource(isOn[index] ? R.drawable.data_game_bulb_on : R.drawable.data_game_bulb_off);
        for (boolean on : isOn)
            if (!on)
                return;
        // Every bulb is lit: the chime plays and the grid starts dark again.
        gameAssets.disableMediaPlayer();
        gameAssets.MediaPlayerViews(false, R.raw.ding);
        LinearLayout linBulbs = parent.findViewById(R.id.linBulbs);
        for (int i = 0; i < isOn.length; i++) {
            isOn[i] = false;
            ((ImageView) ((LinearLayout) linBulbs.getChildAt(i / 3)).getChildAt(i % 3)).setImageResource(R.drawable.data_game_bulb_off);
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
