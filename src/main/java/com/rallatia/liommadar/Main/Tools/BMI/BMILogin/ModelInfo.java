package com.rallatia.liommadar.Main.Tools.BMI.BMILogin;

/**
 * The BMI figure carried to the result: its drawable and size.
 */
public class ModelInfo {
    int img;
    int width;
    int height;

    public ModelInfo() {
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
