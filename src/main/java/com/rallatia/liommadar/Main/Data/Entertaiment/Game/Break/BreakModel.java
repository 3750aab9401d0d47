package com.rallatia.liommadar.Main.Data.Entertaiment.Game.Break;

import android.widget.ImageView;

/**
 * One moving picture of the break game and its speed.
 */
public class BreakModel {
    int speed;
    ImageView views;

    public BreakModel(int speed, ImageView views) {
        this.speed = speed;
        this.views = views;
    }

    public ImageView getViews() {
        return views;
    }

    public int getSpeed() {
        return speed;
    }
}
