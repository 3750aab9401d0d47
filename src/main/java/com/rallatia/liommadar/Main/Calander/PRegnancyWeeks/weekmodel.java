/*
 * Holds one row of the week list: the week number, a date string and its converted form, with
 * plain getters and setters.
 */
package com.rallatia.liommadar.Main.Calander.PRegnancyWeeks;

public class weekmodel {

     int weekNo;
     String Date;
     String persianDate;


    public weekmodel(int weekNo, String date, String persianDate) {
        this.weekNo = weekNo;
        this.Date = date;
        this.persianDate = persianDate;
    }

    /**
     * Leaves weekNo at 0 and both strings null until the setters run.
     */
    public weekmodel() {
    }

    public int getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getPersianDate() {
        return persianDate;
    }

    public void setPersianDate(String persianDate) {
        this.persianDate = persianDate;
    }
}
