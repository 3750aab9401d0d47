/*
 * Pairs a tip's image resource with its text; the class only reads them after the constructor sets
 * them.
 */
package com.rallatia.liommadar.Main.Tools.Diagnosis.Prevent;

/**
 * One prevention tip: its picture and text.
 */
public class ModelPrevent {
    int img;
    String text;

    public ModelPrevent(int img, String text) {
        this.img = img;
        this.text = text;
    }

    public int getImg() {
        return img;
    }

    public String getText() {
        return text;
    }
}
