/*
 * Animation listener that chains the pill dialog onto an animation: showPillDialog is called on
 * the held FragStatistics only once the animation ends. Start and repeat events do nothing.
 */
package com.rallatia.liommadar.Other.Statistic;

import android.view.animation.Animation;

class PillDialogAnimationListener implements Animation.AnimationListener {
      final FragStatistics fragStatistics;

     PillDialogAnimationListener(FragStatistics fragStatistics) {
        this.fragStatistics = fragStatistics;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragStatistics.showPillDialog();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
