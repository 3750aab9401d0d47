package com.rallatia.liommadar.Setting;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sign-up pager (FragGetInfo): the same wrapping pager with swipe directions as WrapViewPager.
 */
public class WrapViewPagerNew extends WrapViewPager {

    public WrapViewPagerNew(Context context) {
        super(context);
    }

    public WrapViewPagerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
