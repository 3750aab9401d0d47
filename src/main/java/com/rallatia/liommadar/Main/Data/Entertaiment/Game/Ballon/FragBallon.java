package com.rallatia.liommadar.Main.Data.Entertaiment.Game.Ballon;

import android.view.View;

import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

/**
 * The balloon game ("#badkonak"): every tap blows the balloon up a little with a light vibration;
 * past two and a half times its size it pops with a long vibration and the chime, and a new
 * balloon fades in.
 */
public class FragBallon extends CustomFragment {

    String back;
    List<Hobbies_V2> list;
    int pos;
    GameAssets gameAssets;
    float scale = 1f;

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
        return R.layout.frag_game_ballon;
    }

    @Override
    public void onCreateMyView() {
        gameAssets = new GameAssets(getContext());
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        setHeader();
        parent.findViewById(R.id.relGame).setOnClickListener(v -> onPump());
        parent.findViewById(R.id.imgBalloon).setOnClickListener(v -> onPump());
    }

    private void onPump() {
        View balloon = parent.findViewById(R.id.imgBalloon);
        scale += 0.15f;
        if (scale > 2.5f) {
            scale = 1f;
            gameAssets.SetVibrate(150);
            gameAssets.disableMediaPlayer();
            gameAssets.MediaPlayerViews(false, R.raw.ding);
            balloon.animate().cancel();
            balloon.setScaleX(scale);
            balloon.setScaleY(scale);
            balloon.setAlpha(0f);
            balloon.animate().alpha(1f).setDuration(600).start();
        } else {
            gameAssets.SetVibrate(15);
            balloon.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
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
