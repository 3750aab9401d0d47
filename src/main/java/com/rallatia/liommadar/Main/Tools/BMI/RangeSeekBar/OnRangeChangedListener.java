package com.rallatia.liommadar.Main.Tools.BMI.RangeSeekBar;

/**
 * Callbacks of a RangeSeekBar. The bar has one thumb, so leftValue and rightValue are the same
 * value.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
