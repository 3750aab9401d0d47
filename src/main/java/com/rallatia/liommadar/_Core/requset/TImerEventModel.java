/*
 * Plain holder for one countdown event, filled through setters and read through getters. No field
 * is checked or converted, so the date strings and colour texts keep whatever form the caller
 * gives them.
 */
package com.rallatia.liommadar._Core.requset;

/**
 * The home screen's countdown event (row of timer_event_table): start and finish dates
 * ("yyyy-MM-dd-HH-mm-ss"), the gradient and text colours, and whether it succeeded.
 */
public class TImerEventModel {
    int id;
    /**
     * Both dates are text. In the "yyyy-MM-dd-HH-mm-ss" form with zero-padded fields, string order
     * matches time order, but any arithmetic needs parsing first.
     */
    String startDate, finishDate;
    /**
     * The three gradient stops and the text colour are stored as given, with no parsing.
     */
    String startColor, centerColor, endColor, textColor;
    boolean success;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getStartColor() {
        return startColor;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public String getCenterColor() {
        return centerColor;
    }

    public void setCenterColor(String centerColor) {
        this.centerColor = centerColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
