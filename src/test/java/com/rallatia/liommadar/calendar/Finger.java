package com.rallatia.liommadar.calendar;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import host.AppHost;

/** A finger tap at a point of a shown view (fractions of its width and height), where AppHost taps its middle. */
class Finger {

    static void tapAt(String key, float fx, float fy) {
        tapAt(AppHost.find(key), fx, fy);
    }

    static void tapAt(View v, float fx, float fy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() * fx, y = at[1] + v.getHeight() * fy;
        long t = SystemClock.uptimeMillis();
        AppHost.root().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        AppHost.root().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Closes the day panel that opens by itself on the calendar, by tapping the dimmed calendar above it. */
    static void closeDayPanel() {
        tapAt("relClickMain", 0.5f, 0.03f);
        AppHost.pass(1000);
    }
}
