/*
 * Callback that passes a picked time as separate hour and minute values.
 */
package com.rallatia.liommadar.Other.Reminders.General.General;

public interface HourMinCallBack {
    void onSetTime(int hour, int min);
}
