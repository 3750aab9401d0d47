/*
 * Read-only pair made of a week number and a url string.
 */
package com.rallatia.liommadar._Core.respons.babySize;

public class babySizeItem {
    int weekNo;
    String url;
    public int getWeekNo() {
        return weekNo;
    }
    public String getUrl() {
        return url;
    }
}
