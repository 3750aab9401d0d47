/*
 * Mutable record of one tracked day's entries: date strings, note, water, weight, temperature,
 * hobby, sex, sleep and overall values, plus an id. Every string getter except get_date turns a
 * null field into an empty string, so callers can use the result without a null check. get_date
 * returns whatever is stored.
 */
package com.rallatia.liommadar._Core.respons.Events;

public class Event {

    /**
     * These four fields start as empty strings, but their setters accept null, so their getters
     * still check for null.
     */
    private String date = "";
    private String note = "";
    private String water = "";
    private String weight = "";
     /**
      * temp and the string fields after it start as null; every one of their getters except
      * get_date maps null to "".
      */
     private String temp;
    /**
     * overall, id and sleep default to 0 until a setter is called.
     */
    private int overall;
    private int id;
    private String hobby;
    private int sleep;
    private String sex;
    /**
     * This is separate from date; get_date returns it unmodified, so it can be null.
     */
    private String _date;
    private String finishDay;
    public String getSex() {
        if(sex==null){
            return "";
        }
       return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    public int getSleep() {
        return sleep;
    }
    public void setSleep(int sleep) {
        this.sleep = sleep;
    }
    public String getHobby() {
        if(hobby == null){
            return "";
        }
        return hobby;
    }
    public void setHobby(String hobby) {
        this.hobby = hobby;
    }
    public String getTemp() {
        if(temp == null) return "";
        return temp;
    }
    public void setTemp(String temp) {
        this.temp = temp;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setWater(String water) {
        this.water = water;
    }
    public void setOverall(int overall) {
        this.overall = overall;
    }
    public void setWeight(String weight) {
        this.weight = weight;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public int getId() {
        return id;
    }
    public String getWater() {
        if(water==null)return "";
        return water;
    }
    public int getOverall() {
        return overall;
    }
    public String getWeight() {
        if (weight == null) return "";
        return weight;
    }
    public String getNote() {
        if(note == null){
            return "";
        }
        return note;
    }
    public String getDate() {
        if(date == null) return "";
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String get_date() {
        return _date;
    }
    public void set_date(String _date) {
        this._date = _date;
    }
    public String getFinishDay() {
        if(finishDay == null)return "";
        return finishDay;
    }
    public void setFinishDay(String finishDay) {
        this.finishDay = finishDay;
    }
}
