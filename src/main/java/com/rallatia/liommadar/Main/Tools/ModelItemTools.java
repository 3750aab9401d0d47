/*
 * Plain holder for one checklist row: the five-argument constructor or the setters fill it, and
 * each getter returns its field unchanged, with no checks on any value.
 */
package com.rallatia.liommadar.Main.Tools;

/**
 * One row of the tools' checklists (hospital bag, sismoony, doctor questions): title, text, tag,
 * category, type, state, done flag and id.
 */
public class ModelItemTools {
    /**
     * Stays 0 until setId is called, because neither constructor sets it.
     */
    int id;
    String title;
    String text;
    String tag;
    String cat;
    /**
     * Neither constructor sets it, so it stays null until setType is called.
     */
    String type;
    int state;
    /**
     * Stored as an int, not a boolean, and both constructors leave it at 0.
     */
    int done;

    public ModelItemTools() {
    }

    public ModelItemTools(String title, String text, String tag, String cat, int state) {
        this.title = title;
        this.text = text;
        this.tag = tag;
        this.cat = cat;
        this.state = state;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }
}
