// Stand-in for the LoadingDots library (com.eyalbira.loadingdots.LoadingDots), which no registry
// serves. Three dots in a row that jump one after another, over and over, while the view is shown.
package com.eyalbira.loadingdots;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LoadingDots extends View {
    /**
     * The dot count and cycle length are fixed here, and the attributes handed to the constructors
     * are passed on to View but never read; the library instead takes dot count, colour, size and
     * timing from its XML attributes.
     */
    private static final int DOTS = 3;
    private static final long CYCLE = 1200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public LoadingDots(Context context) {
        super(context);
        init();
    }

    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.parseColor("#9E9E9E"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (56 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (24 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(CYCLE);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(a -> {
                    phase = (float) a.getAnimatedValue();
                    invalidate();
                });
                animator.start();
            }
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = width / DOTS;
        float radius = Math.min(slot / 4f, height / 4f);
        float jump = height / 2f - radius;
        float baseY = getPaddingTop() + height - radius;
        for (int i = 0; i < DOTS; i++) {
            // Each dot jumps during its own third of the cycle, as a half sine.
            float local = phase * DOTS - i;
            float lift = local >= 0 && local < 1 ? (float) Math.sin(Math.PI * local) : 0f;
            float cx = getPaddingLeft() + slot * i + slot / 2f;
            canvas.drawCircle(cx, baseY - lift * jump, radius, paint);
        }
    }
}
