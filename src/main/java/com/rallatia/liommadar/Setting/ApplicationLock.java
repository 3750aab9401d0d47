/*
 * Locks the app after three minutes in the background: activityStopped schedules a task that sets
 * lock after 180000 ms, and activityStarted cancels it and reports lock.
 */
package com.rallatia.liommadar.Setting;

import android.os.Handler;

public class ApplicationLock {

    private static final String TAG = "ApplicationLock";
    public static boolean lock;
    private static Handler handler = new Handler();
    private static final int LOCK_TIME = 180000;

    private static Runnable runnable = () -> {
        ApplicationLock.lock = true;
    };

    /**
     * Never clears lock; once set, it stays true.
     */
    public static boolean activityStarted() {
        handler.removeCallbacks(ApplicationLock.runnable);
        if (lock)
            return true;
        return false;
    }

    public static void activityStopped() {
        handler.postDelayed(ApplicationLock.runnable, LOCK_TIME);
    }

}
