/*
 * Animation listener that, when the animation ends, clears any animation still attached to
 * linDatesParent inside the FragStatistics parent view. Start and repeat events do nothing.
 */
package com.rallatia.liommadar.Other.Statistic;

import android.view.animation.Animation;

import com.rallatia.liommadar.R;

class DatesAnimationEndListener implements Animation.AnimationListener {
     final FragStatistics fragStatistics;

     DatesAnimationEndListener(FragStatistics fragStatistics) {
        this.fragStatistics = fragStatistics;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragStatistics.parent.findViewById(R.id.linDatesParent).clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
