package com.rallatia.liommadar.Setting;

public class NumberToText {

    /**
     * The Shamsi month name for a zero-based month: 0 is Farvardin, 11 is Esfand.
     */
    public static String month(int month) {
        return DateShamsi.MONTH_NAMES[month];
    }
}
