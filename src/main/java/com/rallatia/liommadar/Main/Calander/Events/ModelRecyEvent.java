package com.rallatia.liommadar.Main.Calander.Events;

/**
 * One icon of the events bar.
 */
public class ModelRecyEvent {
    int img;

    public ModelRecyEvent(int img) {
        this.img = img;
    }

    public int getImg() {
        return img;
    }
}
