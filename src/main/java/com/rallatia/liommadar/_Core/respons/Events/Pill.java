package com.rallatia.liommadar._Core.respons.Events;

/**
 * A pill the user can mark on a day. self is true for pills the user added herself; click is the
 * selection on screen and insertedBefore tells whether it is already stored for the day.
 */
public class Pill {
    int id;
    String name;
    String description;
    boolean click;
    boolean insertedBefore;
    boolean self;

    public Pill() {
    }

    public Pill(int id, String name, boolean self) {
        this.id = id;
        this.name = name;
        this.self = self;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isInsertedBefore() {
        return insertedBefore;
    }

    public void setInsertedBefore(boolean insertedBefore) {
        this.insertedBefore = insertedBefore;
    }

    public boolean isSelf() {
        return self;
    }
}
