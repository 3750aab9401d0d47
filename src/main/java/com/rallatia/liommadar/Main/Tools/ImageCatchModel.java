package com.rallatia.liommadar.Main.Tools;

/**
 * A cached image row: id, pregnancy week, type and address.
 */
public class ImageCatchModel {
    int id;
    int week;
    String type;
    String url;

    public void setId(int id) {
        this.id = id;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
