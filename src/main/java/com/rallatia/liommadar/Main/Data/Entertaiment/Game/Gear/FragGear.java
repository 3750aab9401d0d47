package com.rallatia.liommadar.Main.Data.Entertaiment.Game.Gear;

import android.view.MotionEvent;
import android.view.View;

import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

/**
 * The gear game: dragging a finger across the screen turns the big gear, and the two small gears
 * it drives turn the other way, faster by the ratio of their sizes. Every eighth of a turn gives a
 * light tick of vibration.
 */
public class FragGear extends CustomFragment {

    String back;
    List<Hobbies_V2> list;
    int pos;
    GameAssets gameAssets;
    float lastX;
    float rotation;
    int lastStep;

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
        return R.layout.frag_game_gear;
    }

    @Override
    public void onCreateMyView() {
        gameAssets = new GameAssets(getContext());
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        setHeader();
        parent.findViewById(R.id.relGame).setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    onTurn(event.getX() - lastX);
                    lastX = event.getX();
                    return true;
            }
            return false;
        });
    }

    private void onTurn(float dx) {
        rotation += dx / 2;
        parent.findViewById(R.id.imgGear1).setRotation(rotation);
        parent.findViewById(R.id.imgGear2).setRotation(-rotation * 160 / 110);
        parent.findViewById(R.id.imgGear3).setRotation(-rotation * 160 / 110);
        int step = (int) (rotation / 45);
        if (step != lastStep) {
            lastStep = step;
            gameAssets.SetVibrate(10);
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
