package com.rallatia.liommadar.Other.Signs;

/**
 * One sign the user can tick: id, title, icon, check (0 or 1), type (before, now, psychic,
 * secretions or other) and image (drawable name, also its sync key).
 */
public class ModelSign {
    int id;
    String title;
    String icon;
    int check;
    String type;
    String image;

    public ModelSign() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
