package com.rallatia.liommadar.Main.Data.Entertaiment.Game.Break;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The popping game ("#ballon"): six coloured balloons rise from the bottom of the screen, each at
 * its own speed (one BreakModel per balloon). A tap pops a balloon with a vibration and the chime,
 * counts it and sends it back to the bottom; a balloon that leaves the top starts again too.
 */
public class FragBreak extends CustomFragment {

    String back;
    List<Hobbies_V2> list;
    int pos;
    GameAssets gameAssets;
    List<BreakModel> breakModels = new ArrayList<>();
    Handler handler = new Handler(Looper.getMainLooper());
    Random random = new Random();
    int score;

    /**
     * Moves every balloon up by its speed about sixty times a second.
     */
    Runnable move = new Runnable() {
        @Override
        public void run() {
            for (BreakModel model : breakModels) {
                ImageView balloon = model.getViews();
                balloon.setTranslationY(balloon.getTranslationY() - model.getSpeed());
                if (balloon.getTranslationY() < -balloon.getHeight())
                    restart(balloon);
            }
            handler.postDelayed(this, 16);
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
        return R.layout.frag_game_break;
    }

    @Override
    public void onCreateMyView() {
        gameAssets = new GameAssets(getContext());
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        setHeader();
        gameAssets.setHeight();
        RelativeLayout relGame = parent.findViewById(R.id.relGame);
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        String[] colors = {"#EF5350", "#AB47BC", "#42A5F5", "#66BB6A", "#FFCA28", "#FF7043"};
        for (int i = 0; i < colors.length; i++) {
            ImageView balloon = new ImageView(getContext());
            balloon.setImageResource(R.drawable.data_game_balloon);
            balloon.setColorFilter(Color.parseColor(colors[i]), PorterDuff.Mode.SRC_IN);
            relGame.addView(balloon, new RelativeLayout.LayoutParams(size, size));
            restart(balloon);
            // The first rise is staggered so the balloons do not come up in one row.
            balloon.setTranslationY(gameAssets.height + i * size * 1.5f);
            balloon.setOnClickListener(v -> onBreak((ImageView) v));
            breakModels.add(new BreakModel(3 + random.nextInt(6), balloon));
        }
        handler.post(move);
    }

    /**
     * Puts the balloon below the bottom edge at a random column.
     */
    private void restart(ImageView balloon) {
        balloon.setX(random.nextInt(Math.max(1, gameAssets.width - balloon.getLayoutParams().width)));
        balloon.setTranslationY(gameAssets.height);
    }

    private void onBreak(ImageView balloon) {
        gameAssets.SetVibrate(40);
        gameAssets.disableMediaPlayer();
        gameAssets.MediaPlayerViews(false, R.raw.ding);
        score++;
        ((TextView) parent.findViewById(R.id.txtScore)).setText(String.valueOf(score));
        restart(balloon);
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
        handler.removeCallbacks(move);
        gameAssets.disableMediaPlayer();
        super.onDestroyView();
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        gameAssets.backFromGame(back, list);
    }
}
