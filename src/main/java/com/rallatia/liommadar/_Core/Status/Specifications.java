/*
 * Holds one day's calculated status as a plain data object: event and percentage values, period,
 * PMS and fertility markers with their start and end flags, and week numbers. Date is normalized
 * through DateManager.toOrganizeDate on both write and read, while _Date is stored and returned
 * unchanged. Most fields are public, so callers can read and write them without the accessors.
 */
package com.rallatia.liommadar._Core.Status;

import com.rallatia.liommadar.Setting.DateManager;

public class Specifications {
    public int event;
    public int hundredPercent;
    /**
     * Writing this public field directly skips the normalization done by setDate, but getDate
     * still normalizes the value on read.
     */
    public String Date;
    public String _Date;
    public int pr;
    public int pms;
    public int fertility;
    public int startWeek;
    public int weekNo;
    public int isFirstP;
    public int isEndP;
    public int isFirstF;
    public int isEndF;
    public int isFirstPMS;
    public int isEndPms;
    public int withBeforePms;
    public int withBeforeFertility;
    /**
     * The only private field, reached only through getId and setId.
     */
    private int id;
    /**
     * Package-private, so code outside this package reads it only through isFounded and writes it
     * through setFounded.
     */
    boolean founded;

    public int getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(int startWeek) {
        this.startWeek = startWeek;
    }

    public int getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    public int getIsFirstPMS() {
        return isFirstPMS;
    }

    public void setIsFirstPMS(int isFirstPMS) {
        this.isFirstPMS = isFirstPMS;
    }

    /**
     * Converts on every read, so a value set through setDate passes through toOrganizeDate twice.
     */
    public String getDate() {
        return DateManager.toOrganizeDate(Date);
    }

    public void setDate(String date) {
        Date = DateManager.toOrganizeDate(date);
    }

    public int getPr() {
        return pr;
    }

    public void setPr(int pr) {
        this.pr = pr;
    }

    public int getIsFirstP() {
        return isFirstP;
    }

    public void setIsFirstP(int isFirstP) {
        this.isFirstP = isFirstP;
    }

    public int getIsEndP() {
        return isEndP;
    }

    public void setIsEndP(int isEndP) {
        this.isEndP = isEndP;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWithBeforeFertility() {
        return withBeforeFertility;
    }

    public void setWithBeforeFertility(int withBeforeFertility) {
        this.withBeforeFertility = withBeforeFertility;
    }

    public int getFertility() {
        return fertility;
    }

    public void setFertility(int fertility) {
        this.fertility = fertility;
    }

    public int getIsFirstF() {
        return isFirstF;
    }

    public void setIsFirstF(int isFirstF) {
        this.isFirstF = isFirstF;
    }

    public int getIsEndF() {
        return isEndF;
    }

    public void setIsEndF(int isEndF) {
        this.isEndF = isEndF;
    }

    public int getWithBeforePms() {
        return withBeforePms;
    }

    public void setWithBeforePms(int withBeforePms) {
        this.withBeforePms = withBeforePms;
    }

    public int getPms() {
        return pms;
    }

    public void setPms(int pms) {
        this.pms = pms;
    }

    /**
     * A second accessor pair for isFirstPMS that reads and writes the same field as getIsFirstPMS
     * and setIsFirstPMS.
     */
    public int getGetIsFirstPMS() {
        return isFirstPMS;
    }

    public void setGetIsFirstPMS(int getIsFirstPMS) {
        this.isFirstPMS = getIsFirstPMS;
    }

    public int getIsEndPms() {
        return isEndPms;
    }

    public void setIsEndPms(int isEndPms) {
        this.isEndPms = isEndPms;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public int getHundredPercent() {
        return hundredPercent;
    }

    public void setHundredPercent(int hundredPercent) {
        this.hundredPercent = hundredPercent;
    }

    public boolean isFounded() {
        return founded;
    }

    public void setFounded(boolean founded) {
        this.founded = founded;
    }

    public String get_Date() {
        return _Date;
    }

    /**
     * Stored exactly as given, unlike setDate, which normalizes.
     */
    public void set_Date(String _Date) {
        this._Date = _Date;
    }
}
