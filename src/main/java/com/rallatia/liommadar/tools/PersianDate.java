package com.rallatia.liommadar.tools;

/**
 * The month grid's date: a Shamsi year, month and day of month. It is the same thing as
 * com.rallatia.liommadar.Setting.PersianDate, which holds the fields and the conversions.
 */
public class PersianDate extends com.rallatia.liommadar.Setting.PersianDate {

    public PersianDate() {
    }

    public PersianDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }
}
