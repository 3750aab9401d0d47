// Stand-in for the DecoView chart library's view (com.hookedonplay.decoviewlib.DecoView), which no
// registry serves. Draws its series as arcs of one ring, starting at the top and running
// clockwise, each filled from its range minimum to its current position; later series are drawn
// over earlier ones. Events added with addEvent show series or move them, animated, to new
// positions.
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.hookedonplay.decoviewlib.charts.EdgeDetail;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {

    private static final class Series {
        final SeriesItem item;
        float position;
        boolean visible;
        ValueAnimator animator;

        Series(SeriesItem item) {
            this.item = item;
            this.position = item.getInitialValue();
            this.visible = item.getInitialVisibility();
        }
    }

    private final List<Series> seriesList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final RectF edgeBounds = new RectF();

    public DecoView(Context context) {
        super(context);
        init();
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Adds a series and answers its index, which events use to address it.
     */
    public int addSeries(SeriesItem item) {
        seriesList.add(new Series(item));
        invalidate();
        return seriesList.size() - 1;
    }

    public void addEvent(DecoEvent event) {
        postDelayed(() -> runEvent(event), event.getDelay());
    }

    private void runEvent(DecoEvent event) {
        if (event.getEventType() == DecoEvent.EventType.EVENT_SHOW) {
            for (int i = 0; i < seriesList.size(); i++) {
                if (event.getIndex() < 0 || event.getIndex() == i)
                    seriesList.get(i).visible = event.getShow();
            }
            invalidate();
            return;
        }
        for (int i = 0; i < seriesList.size(); i++) {
            if (event.getIndex() < 0 || event.getIndex() == i)
                moveTo(seriesList.get(i), event.getEndPosition(), event.getDuration());
        }
    }

    private void moveTo(Series series, float target, long duration) {
        if (series.animator != null)
            series.animator.cancel();
        float max = series.item.getMaxValue();
        float min = series.item.getMinValue();
        float end = Math.max(min, Math.min(max, target));
        series.visible = true;
        series.animator = ValueAnimator.ofFloat(series.position, end);
        series.animator.setDuration(Math.max(0, duration));
        series.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        series.animator.addUpdateListener(a -> {
            series.position = (float) a.getAnimatedValue();
            invalidate();
        });
        series.animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        for (Series series : seriesList) {
            if (series.animator != null)
                series.animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float widest = 0;
        for (Series series : seriesList)
            widest = Math.max(widest, series.item.getLineWidth());
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height) - widest;
        if (size <= 0)
            return;
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        bounds.set(left, top, left + size, top + size);

        for (Series series : seriesList) {
            if (!series.visible)
                continue;
            SeriesItem item = series.item;
            float range = item.getMaxValue() - item.getMinValue();
            float sweep = range == 0 ? 0 : 360f * (series.position - item.getMinValue()) / range;
            if (sweep <= 0 && !item.showPointWhenEmpty())
                continue;
            sweep = Math.max(0.1f, Math.min(360f, sweep));

            paint.setColor(item.getColor());
            paint.setStrokeWidth(item.getLineWidth());
            paint.setStrokeCap(item.getRoundCap() && sweep < 360f ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            // Every arc starts at the top and can sweep the whole circle, with no way to change
            // either; the library's configureAngles sets the total angle and the start angle.
            canvas.drawArc(bounds, -90f, sweep, false, paint);

            // Each edge detail is drawn against the inside of the line whatever its type, as this
            // stub's EdgeType has only EDGE_INNER; the library also offers EDGE_OUTER.
            for (EdgeDetail edge : item.getEdgeDetail()) {
                float edgeWidth = item.getLineWidth() * edge.getRatio();
                // The inner band sits against the inside of the line.
                float inset = (item.getLineWidth() - edgeWidth) / 2f;
                edgeBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
                paint.setColor(edge.getColor());
                paint.setStrokeWidth(edgeWidth);
                canvas.drawArc(edgeBounds, -90f, sweep, false, paint);
            }
        }
    }
}
