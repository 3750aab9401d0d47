/*
 * Mutable holder for one scheduled notification. It is built with the empty constructor and filled
 * through setters. Date and time are kept as separate strings, and no format is checked here.
 */
package com.rallatia.liommadar._Core.respons;

/**
 * One scheduled notification: id, name, text, date and time.
 */
public class NotifModel {
    /**
     * Stays 0 until setNotifId is called, so an unset id reads as 0.
     */
    int notifId;
    String name;
    String text;
    String date;
    String time;

    public NotifModel() {
    }

    public int getNotifId() {
        return notifId;
    }

    public void setNotifId(int notifId) {
        this.notifId = notifId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
