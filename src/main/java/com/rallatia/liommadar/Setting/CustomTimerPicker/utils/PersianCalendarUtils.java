package com.rallatia.liommadar.Setting.CustomTimerPicker.utils;

public class PersianCalendarUtils {

    /**
     * The 33-year arithmetic rule: a Shamsi year is a leap year (Esfand has 30 days) when its
     * remainder by 33 is 1, 5, 9, 13, 17, 22, 26 or 30. For example 1399 and 1403 are leap years,
     * 1402 and 1404 are not.
     */
    public static boolean isPersianLeapYear(int persianYear) {
        int r = persianYear % 33;
        return r == 1 || r == 5 || r == 9 || r == 13 || r == 17 || r == 22 || r == 26 || r == 30;
    }
}
