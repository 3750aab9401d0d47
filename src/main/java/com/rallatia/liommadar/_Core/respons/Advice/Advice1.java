/*
 * Holds one piece of text together with a week number, which is also kept as a string. The
 * constructor sets both values, and the setters can replace them later.
 */
package com.rallatia.liommadar._Core.respons.Advice;

public class Advice1 {

    String text , weekNo;

    public Advice1(String text, String weekNo) {
        this.text = text;
        this.weekNo = weekNo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(String weekNo) {
        this.weekNo = weekNo;
    }
}
