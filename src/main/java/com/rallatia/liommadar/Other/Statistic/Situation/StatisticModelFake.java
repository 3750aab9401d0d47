package com.rallatia.liommadar.Other.Statistic.Situation;

import java.util.List;

/**
 * One day (or, with the month constructor, one month header) of the statistics list: its date
 * parts, the stored mood, water, weight and pills, whether the month header shows, and whether
 * the day is in a period, the fertile window or PMS.
 */
public class StatisticModelFake {
    int day, month, year;
    int overAll;
    String water, weight, date;
    List<String> pills;
    boolean visibilityMonth;
    boolean pr, fr, pms;

    public StatisticModelFake() {
    }

    public StatisticModelFake(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public StatisticModelFake(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getOverAll() {
        return overAll;
    }

    public void setOverAll(int overAll) {
        this.overAll = overAll;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getPills() {
        return pills;
    }

    public void setPills(List<String> pills) {
        this.pills = pills;
    }

    public boolean isVisibilityMonth() {
        return visibilityMonth;
    }

    public void setVisibilityMonth(boolean visibilityMonth) {
        this.visibilityMonth = visibilityMonth;
    }

    public boolean isPr() {
        return pr;
    }

    public void setPr(boolean pr) {
        this.pr = pr;
    }

    public boolean isFr() {
        return fr;
    }

    public void setFr(boolean fr) {
        this.fr = fr;
    }

    public boolean isPms() {
        return pms;
    }

    public void setPms(boolean pms) {
        this.pms = pms;
    }
}
