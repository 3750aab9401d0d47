package com.rallatia.liommadar.Setting;

/**
 * Count-down callback: the remaining time as text on every tick, then the end.
 */
public interface TimerEvent {
    void onTick(String timeLeft);

    void onFinish();
}
