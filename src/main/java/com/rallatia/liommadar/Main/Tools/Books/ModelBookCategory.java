package com.rallatia.liommadar.Main.Tools.Books;

/**
 * One book category: id, icon (drawable name), a banner and its label.
 */
public class ModelBookCategory {
    int id;
    String icon;
    String banner;
    String text;

    public ModelBookCategory(int id, String icon, String banner, String text) {
        this.id = id;
        this.icon = icon;
        this.banner = banner;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
