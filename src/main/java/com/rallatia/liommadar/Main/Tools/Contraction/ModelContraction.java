/*
 * Carries one recorded contraction. The four-argument constructor fills date, length and times,
 * while ID and isBefore keep their defaults until their setters run.
 */
package com.rallatia.liommadar.Main.Tools.Contraction;

/**
 * One recorded contraction: date, length in seconds, start and end times ("H:m:s"), id, and
 * whether it is from before today.
 */
public class ModelContraction {
    /**
     * Stays 0 until setID is called.
     */
    int ID;
    String date;
    int time;
    String start;
    String end;
    /**
     * Has a setter but no getter in this class.
     */
    boolean isBefore;

    /**
     * Leaves every string null and every number 0 so the object can be filled by setters.
     */
    public ModelContraction() {
    }

    public ModelContraction(String date, int time, String start, String end) {
        this.date = date;
        this.time = time;
        this.start = start;
        this.end = end;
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

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setBefore(boolean before) {
        isBefore = before;
    }
}
