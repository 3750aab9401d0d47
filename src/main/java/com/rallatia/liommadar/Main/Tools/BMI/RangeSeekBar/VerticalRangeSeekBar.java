/*
 * Draws a vertical one-thumb seek bar and turns touches along its height into values. onDraw maps
 * the value held by RangeSeekBar to a y between top() and bottom(), and onTouchEvent maps the
 * finger's y back through valueAt before setValue clamps it and notifies the listener. The track's
 * x flips between the left and right edges with the layout direction, and the indicator box always
 * sits on the side facing the middle of the view.
 */
package com.rallatia.liommadar.Main.Tools.BMI.RangeSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * RangeSeekBar standing upright: the minimum is at the bottom and the maximum at the top. The
 * track runs along the end side of the view and the indicator text is drawn beside the thumb,
 * towards the start side.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    /**
     * thumbRadius also insets both ends of the track, so the thumb circle stays inside the padding
     * at min and at max. gap spaces the indicator box from the thumb and pads the text inside the
     * box.
     */
    private final float thumbRadius, gap;

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(10);
        gap = dp(6);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        trackPaint.setStrokeWidth(dp(6));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#F06292"));
        progressPaint.setStrokeWidth(dp(6));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.parseColor("#F06292"));
        indicatorPaint.setColor(Color.parseColor("#F06292"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Centred text lets onDraw pass the box's centre x straight to drawText.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * top() and bottom() are where the thumb's centre sits at max and at min. For example, a 300
     * px view with no padding and a 30 px thumbRadius gives a track from 30 to 270.
     */
    private float top() {
        return getPaddingTop() + thumbRadius;
    }

    private float bottom() {
        return getHeight() - getPaddingBottom() - thumbRadius;
    }

    /**
     * Right-to-left puts the track at the left padding edge, otherwise at the right, each inset by
     * thumbRadius.
     */
    private float trackX() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL
                ? getPaddingLeft() + thumbRadius
                : getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = trackX();
        // A fraction of 0 puts the thumb at bottom() and 1 puts it at top(). On a 30..270 track, a
        // fraction of 0.25 gives 270 - 0.25 * 240 = 210.
        float thumbY = bottom() - getFraction() * (bottom() - top());
        canvas.drawLine(x, top(), x, bottom(), trackPaint);
        // The coloured part runs from the thumb down to the bottom, so the filled length grows
        // with the value.
        canvas.drawLine(x, thumbY, x, bottom(), progressPaint);
        canvas.drawCircle(x, thumbY, thumbRadius, thumbPaint);

        if (indicatorText != null && indicatorText.length() > 0) {
            float textWidth = textPaint.measureText(indicatorText);
            // The box is one text line tall plus one gap, centred on the thumb.
            float halfHeight = (textPaint.descent() - textPaint.ascent()) / 2 + gap / 2;
            float width = textWidth + 2 * gap;
            // The box sits gap beyond the thumb's edge, to the right of a left-side track and to
            // the left of a right-side track.
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                indicatorRect.set(x + thumbRadius + gap, thumbY - halfHeight, x + thumbRadius + gap + width, thumbY + halfHeight);
            } else {
                indicatorRect.set(x - thumbRadius - gap - width, thumbY - halfHeight, x - thumbRadius - gap, thumbY + halfHeight);
            }
            canvas.drawRoundRect(indicatorRect, gap, gap, indicatorPaint);
            // ascent is negative, so subtracting half of descent + ascent lowers the baseline
            // until the glyphs are centred vertically in the box.
            canvas.drawText(indicatorText, indicatorRect.centerX(),
                    indicatorRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This stops a scrolling parent from taking over the drag while the thumb moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStartTrackingTouch(this, true);
                }
                // A press both starts tracking and jumps the thumb to the finger.
                setValue(valueAt(event.getY()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(valueAt(event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger changes no value, so the last move's value stands; the parent
                // may intercept touches again.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStopTrackingTouch(this, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The value under a touch at y: the bottom of the track is min and the top is max.
     */
    private float valueAt(float y) {
        // The fraction goes outside 0..1 when the finger passes an end and is clamped below. With
        // min 0, max 100 and a 30..270 track, y 90 gives (270 - 90) / 240 = 0.75, which maps to
        // 75.
        float fraction = (bottom() - y) / (bottom() - top());
        return minValue + Math.max(0, Math.min(1, fraction)) * (maxValue - minValue);
    }
}
