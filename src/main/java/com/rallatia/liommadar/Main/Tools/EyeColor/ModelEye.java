package com.rallatia.liommadar.Main.Tools.EyeColor;

/**
 * One eye colour: its drawable, colour, label and chance ("75%", or "" for the parents' lists).
 */
public class ModelEye {
    int img;
    int color;
    String txtColor;
    String percent;

    public ModelEye(int img, int color, String txtColor, String percent) {
        this.img = img;
        this.color = color;
        this.txtColor = txtColor;
        this.percent = percent;
    }

    public int getImg() {
        return img;
    }

    public int getColor() {
        return color;
    }

    public String getTxtColor() {
        return txtColor;
    }

    public String getPercent() {
        return percent;
    }
}
