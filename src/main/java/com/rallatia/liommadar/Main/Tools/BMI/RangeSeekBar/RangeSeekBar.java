package com.rallatia.liommadar.Main.Tools.BMI.RangeSeekBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.rallatia.liommadar.R;

/**
 * Seek bar with one thumb between rsb_min and rsb_max (layout attributes, 0 and 100 by default)
 * and a text indicator that the caller fills. Every change of the value, by touch or by
 * setProgress, is reported to the OnRangeChangedListener.
 */
public class RangeSeekBar extends View {
    protected float minValue, maxValue, value;
    protected String indicatorText = "";
    protected OnRangeChangedListener onRangeChangedListener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        minValue = typedArray.getFloat(R.styleable.RangeSeekBar_rsb_min, 0);
        maxValue = typedArray.getFloat(R.styleable.RangeSeekBar_rsb_max, 100);
        typedArray.recycle();
        value = minValue;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener onRangeChangedListener) {
        this.onRangeChangedListener = onRangeChangedListener;
    }

    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
        invalidate();
    }

    /**
     * Moves the thumb to progress, kept inside min..max, and reports it as not from the user.
     */
    public void setProgress(float progress) {
        setValue(progress, false);
    }

    protected void setValue(float newValue, boolean isFromUser) {
        value = Math.max(minValue, Math.min(maxValue, newValue));
        invalidate();
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onRangeChanged(this, value, value, isFromUser);
        }
    }

    /**
     * Where the value lies between min (0) and max (1).
     */
    protected float getFraction() {
        return (value - minValue) / (maxValue - minValue);
    }
}
