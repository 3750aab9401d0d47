// Stand-in for the circular progress bar library (com.budiyev.android.circularprogressbar.
// CircularProgressBar), which no registry serves. Draws a ring: an optional background circle and,
// over it, an arc from the top, clockwise, for progress out of maximum (100 unless set). The
// progress is kept as given and limited to the maximum only when drawn, so the two setters may
// come in either order. With animation on, progress changes slide to the new value.
package com.budiyev.android.circularprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class CircularProgressBar extends View {
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float maximum = 100f;
    private float progress;
    private float shownProgress;
    private boolean drawBackgroundStroke = true;
    private boolean animateProgress;
    private ValueAnimator animator;

    public CircularProgressBar(Context context) {
        super(context);
        init();
    }

    /**
     * Here attrs only reaches the View superclass, and none of the library's own attributes are
     * read. The library's view can take progress, maximum, colours and stroke widths from layout
     * attributes, but here these keep init's defaults until the setters are called.
     */
    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setStrokeWidth(3 * density);
        foregroundPaint.setColor(Color.parseColor("#3F51B5"));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(1 * density);
        backgroundPaint.setColor(Color.parseColor("#CFD8DC"));
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (animator != null)
            animator.cancel();
        if (animateProgress && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(shownProgress, progress);
            animator.setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(a -> {
                shownProgress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            shownProgress = progress;
            invalidate();
        }
    }

    public void setMaximum(float maximum) {
        this.maximum = maximum;
        invalidate();
    }

    public void setForegroundStrokeWidth(float width) {
        foregroundPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBackgroundStrokeWidth(float width) {
        backgroundPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setForegroundStrokeColor(int color) {
        foregroundPaint.setColor(color);
        invalidate();
    }

    public void setBackgroundStrokeColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setDrawBackgroundStroke(boolean draw) {
        drawBackgroundStroke = draw;
        invalidate();
    }

    public void setAnimateProgress(boolean animate) {
        animateProgress = animate;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null)
            animator.cancel();
        shownProgress = progress;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(foregroundPaint.getStrokeWidth(), drawBackgroundStroke ? backgroundPaint.getStrokeWidth() : 0);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height) - stroke;
        if (size <= 0)
            return;
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        if (drawBackgroundStroke)
            canvas.drawOval(bounds, backgroundPaint);
        if (maximum <= 0)
            return;
        float sweep = 360f * Math.max(0f, Math.min(shownProgress, maximum)) / maximum;
        if (sweep > 0)
            canvas.drawArc(bounds, -90f, sweep, false, foregroundPaint);
    }
}
