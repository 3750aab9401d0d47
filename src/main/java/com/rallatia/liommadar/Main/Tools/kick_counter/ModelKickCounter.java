/*
 * Plain holder for one kick-counting session, filled by the three-argument constructor or by the
 * setters; each getter returns its field unchanged.
 */
package com.rallatia.liommadar.Main.Tools.kick_counter;

/**
 * One kick-counting session: date, duration and number of kicks, and its id.
 */
public class ModelKickCounter {
    /**
     * Both constructors leave it at 0 until setID is called.
     */
    int ID;
    String date;
    /**
     * Kept as text, like date, not as a number.
     */
    String time;
    int count;

    public ModelKickCounter() {
    }

    public ModelKickCounter(String date, String time, int count) {
        this.date = date;
        this.time = time;
        this.count = count;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
