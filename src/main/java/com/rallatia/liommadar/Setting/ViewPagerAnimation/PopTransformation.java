package com.rallatia.liommadar.Setting.ViewPagerAnimation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change that shrinks the leaving page and pops the coming one in.
 */
public class PopTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        if (Math.abs(position) < 0.5) {
            page.setVisibility(View.VISIBLE);
            page.setScaleX(1 - Math.abs(position));
            page.setScaleY(1 - Math.abs(position));
        } else if (Math.abs(position) > 0.5) {
            page.setVisibility(View.GONE);
        }
    }
}
