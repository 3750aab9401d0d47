/*
 * Lets a flag veto vertical scrolling of a grid: the flag starts true and is read on every scroll
 * check, so setScrollEnabled takes effect without rebuilding the manager.
 */
package com.rallatia.liommadar.Setting;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A GridLayoutManager whose vertical scrolling can be switched off (the month grid).
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling needs both the flag and the base class's own answer, so turning the flag on
        // never allows more scrolling than GridLayoutManager would.
        return isScrollEnabled && super.canScrollVertically();
    }
}
