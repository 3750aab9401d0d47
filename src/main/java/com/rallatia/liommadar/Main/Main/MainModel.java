package com.rallatia.liommadar.Main.Main;

/**
 * One home tile: its tag (what it opens) and its drawable.
 */
public class MainModel {
    String tag;
    int img;

    public MainModel(String tag, int img) {
        this.tag = tag;
        this.img = img;
    }

    public String getTag() {
        return tag;
    }

    public int getImg() {
        return img;
    }
}
