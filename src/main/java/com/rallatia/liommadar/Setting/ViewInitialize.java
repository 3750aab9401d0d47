package com.rallatia.liommadar.Setting;

import android.widget.NumberPicker;

/**
 * Sets up the hour, minute and second number pickers of the timer dialogs: range 0..max, two-digit
 * labels, and the start value picked by type ("hour", "min" or "sec").
 */
public class ViewInitialize {

    public interface OnValueChange {
        void onChange(int value);
    }

    public void setNpMinSecValue(NumberPicker picker, int max, int min, int sec, String type, OnValueChange onValueChange) {
        setPicker(picker, max, type.equals("min") ? min : sec, onValueChange);
    }

    public void setNpHourMinSecValue(NumberPicker picker, int max, int hour, int min, int sec, String type, OnValueChange onValueChange) {
        setPicker(picker, max, type.equals("hour") ? hour : type.equals("min") ? min : sec, onValueChange);
    }

    private void setPicker(NumberPicker picker, int max, int value, OnValueChange onValueChange) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(i -> i < 10 ? "0" + i : String.valueOf(i));
        picker.setValue(value);
        picker.setOnValueChangedListener((numberPicker, oldVal, newVal) -> onValueChange.onChange(newVal));
    }
}
