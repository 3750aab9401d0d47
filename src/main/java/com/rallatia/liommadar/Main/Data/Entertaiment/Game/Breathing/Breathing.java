package com.rallatia.liommadar.Main.Data.Entertaiment.Game.Breathing;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

/**
 * The breathing exercise: after Start, a circle grows for four seconds (breathe in), stays
 * (hold), shrinks for four seconds (breathe out) and stays again, over and over until Stop. Each
 * step is named under the circle and marked by the chime and a light vibration.
 */
public class Breathing extends CustomFragment {

    String back;
    List<Hobbies_V2> list;
    int pos;
    GameAssets gameAssets;
    static final String[] PHASES = {"دم", "نگه دار", "بازدم", "نگه دار"};
    Handler handler = new Handler(Looper.getMainLooper());
    boolean isRunning;
    int phase;

    Runnable breath = new Runnable() {
        @Override
        public void run() {
            View imgBreath = parent.findViewById(R.id.imgBreath);
            gameAssets.SetVibrate(30);
            gameAssets.disableMediaPlayer();
            gameAssets.MediaPlayerViews(false, R.raw.ding);
            ((TextView) parent.findViewById(R.id.txtBreath)).setText(PHASES[phase]);
            if (phase == 0)
                imgBreath.animate().scaleX(1.8f).scaleY(1.8f).setDuration(4000).start();
            else if (phase == 2)
                imgBreath.animate().scaleX(1f).scaleY(1f).setDuration(4000).start();
            phase = (phase + 1) % PHASES.length;
            handler.postDelayed(this, 4000);
        }
    };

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
        return R.layout.frag_game_breathing;
    }

    @Override
    public void onCreateMyView() {
        gameAssets = new GameAssets(getContext());
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        setHeader();
        parent.findViewById(R.id.txtStart).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            isRunning = !isRunning;
            ((TextView) v).setText(isRunning ? "توقف" : "شروع");
            handler.removeCallbacks(breath);
            if (isRunning) {
                phase = 0;
                handler.post(breath);
            } else {
                View imgBreath = parent.findViewById(R.id.imgBreath);
                imgBreath.animate().cancel();
                imgBreath.setScaleX(1f);
                imgBreath.setScaleY(1f);
                ((TextView) parent.findViewById(R.id.txtBreath)).setText("");
            }
        });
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
        handler.removeCallbacks(breath);
        gameAssets.disableMediaPlayer();
        super.onDestroyView();
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        gameAssets.backFromGame(back, list);
    }
}
