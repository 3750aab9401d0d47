/*
 * Holds a group title and its signs; the list is kept and returned as passed, so changes to it
 * show through getSigns.
 */
package com.rallatia.liommadar.Other.Signs;

import java.util.List;

/**
 * A group of signs under one title.
 */
public class ModelMainSigns {
    String title;
    List<ModelSign> signs;

    public ModelMainSigns(String title, List<ModelSign> signs) {
        this.title = title;
        this.signs = signs;
    }

    public String getTitle() {
        return title;
    }

    public List<ModelSign> getSigns() {
        return signs;
    }
}
