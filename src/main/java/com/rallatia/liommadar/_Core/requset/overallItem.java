package com.rallatia.liommadar._Core.requset;

/**
 * One mood ("overall") value and the drawable that shows it.
 */
public class overallItem {
    int id;
    int img;

    public overallItem(int id, int img) {
        this.id = id;
        this.img = img;
    }

    public int getId() {
        return id;
    }

    public int getImg() {
        return img;
    }
}
