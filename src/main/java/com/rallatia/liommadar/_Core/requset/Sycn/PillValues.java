/*
 * Records an int value with a date string, with an optional _pill tag, an id and a second date
 * string _date. Three constructors cover the empty, tagged and untagged cases, and setters fill
 * the rest.
 */
package com.rallatia.liommadar._Core.requset.Sycn;

public class PillValues {

     String _pill;
    int value;
    /**
     * Only the constructors and setDate write date; only set_date writes _date.
     */
    String date,_date;
    int id;

    /**
     * Leaves every field at its default: null strings and zero ints.
     */
    public PillValues(){

    }

    public PillValues(String _pill, int value, String date) {
        this._pill = _pill;
        this.value = value;
        this.date = date;
    }

    /**
     * Takes date before value, the reverse of the three-argument form, and leaves _pill null.
     */
    public PillValues(String date, int value) {

        this.date = date;
        this.value = value;
    }

    public String get_pill() {
        return _pill;
    }

    public void set_pill(String _pill) {
        this._pill = _pill;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public String get_date() {
        return _date;
    }

    public void set_date(String _date) {
        this._date = _date;
    }

    public void setId(int id) {
        this.id = id;
    }
}
