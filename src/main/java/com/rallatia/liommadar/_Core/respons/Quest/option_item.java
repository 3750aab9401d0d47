/*
 * Read-only answer option made of an id and its display text.
 */
package com.rallatia.liommadar._Core.respons.Quest;

public class option_item {
    int id;
    String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
