/*
 * On ACTION_DOWN the click fires at once and handlerRunnable is scheduled after initialInterval;
 * each run then schedules the next one normalInterval later. With 400 and 100, a 650 ms hold
 * clicks at 0, 400, 500 and 600 ms. Lifting the finger, a cancel, or the view becoming disabled
 * removes the pending run.
 */
package com.rallatia.liommadar.Setting;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * While the view is held down, calls the click listener once at once, again after initialInterval
 * ms, then every normalInterval ms until the finger is lifted.
 */
public class RepeatListener implements View.OnTouchListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private final Runnable handlerRunnable = new Runnable() {
        @Override
        public void run() {
            if (touchedView.isEnabled()) {
                // The next run is posted before onClick, so a click that disables the view is
                // caught by the enabled check on the following run.
                handler.postDelayed(this, normalInterval);
                clickListener.onClick(touchedView);
            } else {
                handler.removeCallbacks(handlerRunnable);
                touchedView.setPressed(false);
                touchedView = null;
            }
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pending runs are removed first, so a second down never leaves two repeating
                // chains.
                handler.removeCallbacks(handlerRunnable);
                handler.postDelayed(handlerRunnable, initialInterval);
                touchedView = view;
                touchedView.setPressed(true);
                clickListener.onClick(view);
                // Returning true on down is what keeps the later up and cancel events coming to
                // this listener.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(handlerRunnable);
                if (touchedView != null)
                    touchedView.setPressed(false);
                touchedView = null;
                return true;
        }
        // Other actions, such as moves, are not consumed.
        return false;
    }
}
