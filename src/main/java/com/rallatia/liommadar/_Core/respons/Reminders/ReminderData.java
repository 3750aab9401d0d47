/*
 * Holds one reminder as plain fields, each with a getter and a setter. Nothing here checks the
 * codes or formats, so callers must keep them. The week days exist twice, as daysReminderList and
 * as the daysReminder text, and setting one never updates the other.
 */
package com.rallatia.liommadar._Core.respons.Reminders;

import java.util.List;

/**
 * One reminder (row of tbl_Reminders). flag is its on/off state, isCustome tells a general (1) from
 * a custom (2) reminder, sound 2 plays the alarm sound, time is "H:m", backColor/backColor2 are hex
 * colours without '#', and the week days come as a list or as their JSON text.
 */
public class ReminderData {
    int id;
    /**
     * These int codes read 0 until set. For isCustome, 0 is neither the general (1) nor the custom
     * (2) code, and for sound it is not 2, so no alarm sound.
     */
    int flag;
    String text;
    String date;
    /**
     * With an "H:m" pattern, 7:05 is written "7:5", so compare parsed hours and minutes rather
     * than the strings.
     */
    String time;
    int isCustome;
    int sound;
    /**
     * Because the '#' is left out, a colour such as "FF8800" needs it prefixed before
     * Color.parseColor can read it.
     */
    String backColor, backColor2;
    String descc;
    String tag;
    /**
     * Stays null until setDaysReminderList runs, so check for null before iterating.
     */
    List<String> daysReminderList;
    String daysReminder;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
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

    public int getIsCustome() {
        return isCustome;
    }

    public void setIsCustome(int isCustome) {
        this.isCustome = isCustome;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getBackColor2() {
        return backColor2;
    }

    public void setBackColor2(String backColor2) {
        this.backColor2 = backColor2;
    }

    public String getDescc() {
        return descc;
    }

    public void setDescc(String descc) {
        this.descc = descc;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<String> getDaysReminderList() {
        return daysReminderList;
    }

    public void setDaysReminderList(List<String> daysReminderList) {
        this.daysReminderList = daysReminderList;
    }

    public String getDaysReminder() {
        return daysReminder;
    }

    public void setDaysReminder(String daysReminder) {
        this.daysReminder = daysReminder;
    }
}
