/*
 * Callback pair for a countdown: remaining milliseconds per tick, then finish.
 */
package com.rallatia.liommadar.Setting;

public interface CountDownEvent {

    void onFinish();

    void onTick(long millisUntilFinished);
}
