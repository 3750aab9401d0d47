package com.rallatia.liommadar.Other.Rules;

/**
 * One rule: title, description and the drawable shown beside it.
 */
public class ModelRules {
    String title;
    String description;
    int img;

    public ModelRules(String title, String description, int img) {
        this.title = title;
        this.description = description;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImg() {
        return img;
    }
}
