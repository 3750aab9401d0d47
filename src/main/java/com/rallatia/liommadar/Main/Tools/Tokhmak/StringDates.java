/*
 * Holds the date strings one card shows: a start and end date, a second start and end pair, and a
 * peak-fertility text.
 */
package com.rallatia.liommadar.Main.Tools.Tokhmak;

/**
 * Date strings in "year/month/day" order, which Rel_Tokhmak_item splits on "/".
 */
public class StringDates {
    String startDate;
    String endDate;
    /**
     * Shown verbatim after a fixed label; it is not split or parsed.
     */
    String hundredPercent;
    /**
     * startP and endP fill the second pair of From/To labels on the card.
     */
    String startP;
    String endP;

    public StringDates(String startDate, String endDate, String hundredPercent, String startP, String endP) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.hundredPercent = hundredPercent;
        this.startP = startP;
        this.endP = endP;
    }

    /**
     * Sets only startDate and hundredPercent; the other three fields stay null.
     */
    public StringDates(String startDate, String hundredPercent) {
        this.startDate = startDate;
        this.hundredPercent = hundredPercent;
    }




    public String getStartDate() {
        return startDate;
    }



    public String getEndDate() {
        return endDate;
    }



    public String getHundredPercent() {
        return hundredPercent;
    }

    public String getStartP() {
        return startP;
    }

    public String getEndP() {
        return endP;
    }
}
