/*
 * Callback delivering a single integer time value to its listener.
 */
package com.rallatia.liommadar.Setting;

public interface IGetTime {
    void Time(int Time);
}
