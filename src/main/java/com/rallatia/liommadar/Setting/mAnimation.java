package com.rallatia.liommadar.Setting;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The app's view animations. Every method starts its animation on the given view straight away and
 * returns it, so callers can attach a listener (directly or through Setting.OnAnimationEnd).
 * Offsets and durations are in milliseconds. Translation values are fractions of the view's own
 * size (1 = one full width or height); scale values are factors (1 = natural size).
 */
public class mAnimation {

    private static Animation start(View view, Animation animation) {
        view.startAnimation(animation);
        return animation;
    }

    private static Animation translate(View view, long offset, int duration, float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setStartOffset(offset);
        animation.setDuration(duration);
        return animation;
    }

    private static Animation scale(float fromX, float fromY, float toX, float toY, long offset, long duration, float pivotX, float pivotY) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setStartOffset(offset);
        animation.setDuration(duration);
        return animation;
    }

    private static Animation fade(float from, float to, long offset, int duration) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setStartOffset(offset);
        animation.setDuration(duration);
        return animation;
    }

    // ------------------------------------------------------------------ press and shake

    /**
     * The tap feedback: the view shrinks a little and springs back, 200 ms in all.
     */
    public static Animation PressClick(View view) {
        Animation animation = scale(1f, 1f, 0.9f, 0.9f, 0, 100, 0.5f, 0.5f);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return start(view, animation);
    }

    /**
     * Shakes the view sideways (wrong input). The distance is 10 px.
     */
    public static Animation Viberation(View view) {
        return Viberation(view, 10);
    }

    /**
     * Shakes the view sideways by the given distance in pixels.
     */
    public static Animation Viberation(View view, int distance) {
        TranslateAnimation animation = new TranslateAnimation(0, distance, 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new CycleInterpolator(5));
        return start(view, animation);
    }

    /**
     * A short shake of each cycle's duration, repeated count times.
     */
    public static Animation CustomViberation(View view, int duration, int count) {
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setDuration((long) duration * count);
        animation.setInterpolator(new CycleInterpolator(count));
        return start(view, animation);
    }

    // ------------------------------------------------------------------ fades

    public static Animation myFadeIn(View view, long offset, int duration) {
        return start(view, fade(0f, 1f, offset, duration));
    }

    public static Animation myFadeOut(View view, long offset, int duration) {
        return start(view, fade(1f, 0f, offset, duration));
    }

    /**
     * Fades out and back in once (a blink).
     */
    public static Animation myFadeOutRepeat(View view, long offset, int duration) {
        Animation animation = fade(1f, 0f, offset, duration);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return start(view, animation);
    }

    /**
     * Blinks until the animation is cleared.
     */
    public static Animation myFadeOutRepeat2(View view, long offset, int duration) {
        Animation animation = fade(1f, 0f, offset, duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return start(view, animation);
    }

    /**
     * A scale and a fade together: fromX/toX and fromY/toY scale around the centre, fromAlpha/toAlpha
     * fade. The view keeps the end state.
     */
    public static Animation mProgressAnim(View view, int duration, float fromX, float toX, float fromY, float toY, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(duration);
        set.setFillAfter(true);
        return start(view, set);
    }

    // ------------------------------------------------------------------ rotations

    /**
     * The progress spinner: turns endlessly, one turn per second.
     */
    public static Animation myMpRotate(View view, long offset) {
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setStartOffset(offset);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        return start(view, animation);
    }

    /**
     * Turns the view to the given angle and keeps it there (the cycle dial).
     */
    public static Animation CycleRoll(View view, float degrees) {
        RotateAnimation animation = new RotateAnimation(0, degrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        return start(view, animation);
    }

    /**
     * Turns endlessly, one turn per duration.
     */
    public static Animation CycleRollInfinit(View view, int duration) {
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        return start(view, animation);
    }

    /**
     * Turns by the given angle in one second (the refresh button).
     */
    public static Animation CycleRollRepeat(View view, float degrees) {
        return CycleRollRepeatWithDuration(view, degrees, 1000);
    }

    public static Animation CycleRollRepeatWithDuration(View view, float degrees, int duration) {
        RotateAnimation animation = new RotateAnimation(0, degrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        return start(view, animation);
    }

    // ------------------------------------------------------------------ scales

    public static Animation CustomScale(View view, float fromX, float fromY, float toX, float toY, long offset, int duration) {
        Animation animation = scale(fromX, fromY, toX, toY, offset, duration, 0.5f, 0.5f);
        animation.setFillAfter(true);
        return start(view, animation);
    }

    /**
     * Scales back and forth until the animation is cleared.
     */
    public static Animation CustomScaleRepeat(View view, float fromX, float fromY, float toX, float toY, long offset, int duration) {
        Animation animation = scale(fromX, fromY, toX, toY, offset, duration, 0.5f, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return start(view, animation);
    }

    /**
     * Scales around the given pivot (fractions of the view's size) and keeps the end state.
     */
    public static Animation CustomScaleWithPivot(View view, float fromX, float fromY, float toX, float toY, long offset, int duration, float pivotX, float pivotY) {
        Animation animation = scale(fromX, fromY, toX, toY, offset, duration, pivotX, pivotY);
        animation.setFillAfter(true);
        return start(view, animation);
    }

    public static Animation CustomScaleWithPivotAndRepeat(View view, float fromX, float fromY, float toX, float toY, long offset, int duration, float pivotX, float pivotY, int repeatCount) {
        Animation animation = scale(fromX, fromY, toX, toY, offset, duration, pivotX, pivotY);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(Animation.REVERSE);
        return start(view, animation);
    }

    public static Animation myScaleCusom(View view, float fromX, float fromY, float toX, float toY, long offset, int duration) {
        return start(view, scale(fromX, fromY, toX, toY, offset, duration, 0.5f, 0.5f));
    }

    /**
     * Grows from natural size to the given factors and back once.
     */
    public static Animation scaleWIthAnimate(View view, float toX, float toY, int duration) {
        Animation animation = scale(1f, 1f, toX, toY, 0, duration / 2, 0.5f, 0.5f);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return start(view, animation);
    }

    /**
     * The pulse: scales between the two sizes, endlessly when repeat is true, otherwise once there
     * and back.
     */
    public static Animation nabz(View view, float fromX, float fromY, float toX, float toY, long offset, int duration, boolean repeat) {
        Animation animation = scale(fromX, fromY, toX, toY, offset, duration, 0.5f, 0.5f);
        animation.setRepeatCount(repeat ? Animation.INFINITE : 1);
        animation.setRepeatMode(Animation.REVERSE);
        return start(view, animation);
    }

    /**
     * Grows out of the view's centre with a slight overshoot-free deceleration (the splash heart).
     */
    public static Animation townScaleMiddle(View view, float fromX, float fromY, float toX, float toY, long offset, int duration) {
        Animation animation = scale(fromX, fromY, toX, toY, offset, duration, 0.5f, 0.5f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        return start(view, animation);
    }

    // ------------------------------------------------------------------ horizontal moves

    public static Animation myTransToLeft(View view, long offset, int duration, float fromX, float toX) {
        return start(view, translate(view, offset, duration, fromX, toX, 0, 0));
    }

    public static Animation myTransOutLeft(View view, long offset, int duration, float fromX, float toX) {
        Animation animation = translate(view, offset, duration, fromX, toX, 0, 0);
        animation.setFillAfter(true);
        return start(view, animation);
    }

    /**
     * Slides in from fromX (for example -1, one width to the left) to the view's place.
     */
    public static Animation myTransInLeftCustom(View view, long offset, int duration, float fromX, Interpolator interpolator) {
        Animation animation = translate(view, offset, duration, fromX, 0, 0, 0);
        animation.setInterpolator(interpolator);
        return start(view, animation);
    }

    public static Animation myTransInLeftSlow(View view, long offset, int duration, float fromX) {
        Animation animation = translate(view, offset, duration, fromX, 0, 0, 0);
        animation.setInterpolator(new DecelerateInterpolator(2f));
        return start(view, animation);
    }

    /**
     * Slides in from one width to the side given by direction (1 from the right, -1 from the left).
     */
    public static Animation myTransInLeft1(View view, long offset, int duration, int direction) {
        return start(view, translate(view, offset, duration, direction, 0, 0, 0));
    }

    /**
     * Slides in from fromX and keeps the end state (the drawer's panel).
     */
    public static Animation myTransInRightSabet(View view, long offset, int duration, int fromX) {
        Animation animation = translate(view, offset, duration, fromX, 0, 0, 0);
        animation.setFillAfter(true);
        return start(view, animation);
    }

    /**
     * Slides out one width to the right (the drawer closing).
     */
    public static Animation myTransInRightReturn(View view, long offset, int duration) {
        return start(view, translate(view, offset, duration, 0, 1, 0, 0));
    }

    // ------------------------------------------------------------------ vertical moves

    /**
     * Slides in from fromY (negative: from above, positive: from below) to the view's place.
     */
    public static Animation myTransInTop(View view, long offset, int duration, int fromY) {
        return start(view, translate(view, offset, duration, 0, 0, fromY, 0));
    }

    public static Animation myTransInTopCustom(View view, long offset, int duration, int fromY) {
        Animation animation = translate(view, offset, duration, 0, 0, fromY, 0);
        animation.setInterpolator(new DecelerateInterpolator());
        return start(view, animation);
    }

    public static Animation myTransInTopLinearInterpolator(View view, long offset, int duration, int fromY) {
        Animation animation = translate(view, offset, duration, 0, 0, fromY, 0);
        animation.setInterpolator(new LinearInterpolator());
        return start(view, animation);
    }

    /**
     * Slides up from one height below into place.
     */
    public static Animation myTrans_ToTop(View view, long offset, int duration) {
        return start(view, translate(view, offset, duration, 0, 0, 1, 0));
    }

    /**
     * The snack bar and bottom panels: slides up from one height below into place.
     */
    public static Animation myTrans_ToTopSnack(View view, long offset, int duration) {
        Animation animation = translate(view, offset, duration, 0, 0, 1, 0);
        animation.setInterpolator(new DecelerateInterpolator());
        return start(view, animation);
    }

    /**
     * Slides up out of place by one height and stays there.
     */
    public static Animation myTrans_ToTopCustom(View view, long offset, int duration) {
        Animation animation = translate(view, offset, duration, 0, 0, 0, -1);
        animation.setFillAfter(true);
        return start(view, animation);
    }

    /**
     * Slides down from one height above into place.
     */
    public static Animation myTrans_fromTop(View view, long offset, int duration) {
        return start(view, translate(view, offset, duration, 0, 0, -1, 0));
    }

    public static Animation myTrans_fromTopCustom(View view, long offset, int duration) {
        Animation animation = translate(view, offset, duration, 0, 0, -1, 0);
        animation.setInterpolator(new DecelerateInterpolator());
        return start(view, animation);
    }

    /**
     * Slides down from one height above into place.
     */
    public static Animation myTrans_ToBottom(View view, long offset, int duration) {
        return start(view, translate(view, offset, duration, 0, 0, -1, 0));
    }

    /**
     * Slides down out of place by toY heights (1 = fully below its place).
     */
    public static Animation myTrans_ToBottom(View view, long offset, int duration, float toY) {
        Animation animation = translate(view, offset, duration, 0, 0, 0, toY);
        animation.setInterpolator(new AccelerateInterpolator());
        return start(view, animation);
    }

    /**
     * Slides down from fromY into place.
     */
    public static Animation myTrans_ToBottom2(View view, long offset, int duration, float fromY) {
        return start(view, translate(view, offset, duration, 0, 0, fromY, 0));
    }

    /**
     * Slides down out of place by one height (the snack bar and bottom panels leaving).
     */
    public static Animation myTrans_ToBottomBAck(View view, long offset, int duration) {
        return start(view, translate(view, offset, duration, 0, 0, 0, 1));
    }

    public static Animation myTrans_ToBottomBYFRom(View view, long offset, int duration, float fromY, float toY, boolean fillAfter) {
        Animation animation = translate(view, offset, duration, 0, 0, fromY, toY);
        animation.setFillAfter(fillAfter);
        return start(view, animation);
    }

    public static Animation myTrans_ToBottomCustom(View view, long offset, int duration, int toY) {
        Animation animation = translate(view, offset, duration, 0, 0, 0, toY);
        animation.setFillAfter(true);
        return start(view, animation);
    }

    /**
     * Moves between fromY and toY and back, repeatCount more times.
     */
    public static Animation myTransToTopWithCustomRepeat(View view, long offset, int duration, float fromY, float toY, int repeatCount) {
        Animation animation = translate(view, offset, duration, 0, 0, fromY, toY);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(Animation.REVERSE);
        return start(view, animation);
    }
}
