/*
 * Holds one cell of the month grid as plain fields behind getters and setters, with no checks.
 * Utils.getDays creates one per day and sets the date, weekday, label and today flag. Only when a
 * last-period date is stored does CalculateDayStatus then set the remaining fields, so on other
 * days those keep their Java defaults.
 */
package com.rallatia.liommadar.tools;

/**
 * One day of the month grid: its Shamsi date, weekday (0 Saturday .. 6 Friday), the label shown
 * in the cell, whether it is today, the event marker (0 none, 1 has events, 2 emptied), the
 * tbl_Specifications row id (-1 when none was stored), and the cycle and pregnancy flags that
 * CalculateDayStatus fills.
 */
public class DayEntity {

    /**
     * A new PersianDate is built by getDays for each day, so changing one day's date leaves the
     * other days untouched.
     */
    private PersianDate persianDate;
    private int dayOfWeek;
    /**
     * Already formatted by Utils.formatNumber, so it may hold Persian digits; it is display text,
     * not a number to compute with.
     */
    private String num;
    private boolean today;
    /**
     * Starts at 0, the no-event marker, so a day needs setHasEvent only when it has or had events.
     */
    private int hasEvent;
    /**
     * Starting at -1 lets code tell a day that was never saved from one whose row id was set,
     * since 0 is not the empty value here.
     */
    private int specificationID = -1;
    /**
     * Stays 0, and startWeek stays false, on every day of a month built without a stored
     * last-period date.
     */
    private int weekNo;
    private boolean startWeek;

    /**
     * Each flag below starts false and changes only through its own setter; the class itself never
     * ties one flag to another.
     */
    private boolean pr;
    private boolean firstP;
    private boolean endP;
    private boolean withBeforeFertility;
    private boolean fertility;
    private boolean firstF;
    private boolean endF;
    private boolean hunderedPercent;
    private boolean withBeforePms;
    private boolean pms;
    private boolean firstPMS;
    private boolean endPms;

    public PersianDate getPersianDate() {
        return persianDate;
    }

    public void setPersianDate(PersianDate persianDate) {
        this.persianDate = persianDate;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public int getHasEvent() {
        return hasEvent;
    }

    /**
     * Any int is accepted; only 0, 1 and 2 have the meanings given in the class comment.
     */
    public void setHasEvent(int hasEvent) {
        this.hasEvent = hasEvent;
    }

    public int getSpecificationID() {
        return specificationID;
    }

    public void setSpecificationID(int specificationID) {
        this.specificationID = specificationID;
    }

    public int getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    public boolean isStartWeek() {
        return startWeek;
    }

    public void setStartWeek(boolean startWeek) {
        this.startWeek = startWeek;
    }

    public boolean isPr() {
        return pr;
    }

    public void setPr(boolean pr) {
        this.pr = pr;
    }

    public boolean isFirstP() {
        return firstP;
    }

    public void setFirstP(boolean firstP) {
        this.firstP = firstP;
    }

    public boolean isEndP() {
        return endP;
    }

    public void setEndP(boolean endP) {
        this.endP = endP;
    }

    public boolean isWithBeforeFertility() {
        return withBeforeFertility;
    }

    public void setWithBeforeFertility(boolean withBeforeFertility) {
        this.withBeforeFertility = withBeforeFertility;
    }

    public boolean isFertility() {
        return fertility;
    }

    public void setFertility(boolean fertility) {
        this.fertility = fertility;
    }

    public boolean isFirstF() {
        return firstF;
    }

    public void setFirstF(boolean firstF) {
        this.firstF = firstF;
    }

    public boolean isEndF() {
        return endF;
    }

    public void setEndF(boolean endF) {
        this.endF = endF;
    }

    public boolean isHunderedPercent() {
        return hunderedPercent;
    }

    public void setHunderedPercent(boolean hunderedPercent) {
        this.hunderedPercent = hunderedPercent;
    }

    public boolean isWithBeforePms() {
        return withBeforePms;
    }

    public void setWithBeforePms(boolean withBeforePms) {
        this.withBeforePms = withBeforePms;
    }

    public boolean isPms() {
        return pms;
    }

    public void setPms(boolean pms) {
        this.pms = pms;
    }

    public boolean isFirstPMS() {
        return firstPMS;
    }

    public void setFirstPMS(boolean firstPMS) {
        this.firstPMS = firstPMS;
    }

    public boolean isEndPms() {
        return endPms;
    }

    public void setEndPms(boolean endPms) {
        this.endPms = endPms;
    }
}
