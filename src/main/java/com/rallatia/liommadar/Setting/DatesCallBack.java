/*
 * Callback contract delivering a date as separate day, month and year.
 */
package com.rallatia.liommadar.Setting;

public interface DatesCallBack {
    void day(int day);
    void month(int month);
    void year(int year);
}
