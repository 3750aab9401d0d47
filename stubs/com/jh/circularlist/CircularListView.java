// Stand-in for the circular list library's view (com.jh.circularlist.CircularListView), which no
// registry serves. Lays its adapter's item views evenly on a circle, the first at the top and the
// rest clockwise. The circle's radius is the largest that keeps the items inside the view, plus
// the value given to setRadius (0 keeps it there, a negative value draws the items inwards).
package com.jh.circularlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CircularListView extends ViewGroup {
    private CircularAdapter adapter;
    private float radius;

    public CircularListView(Context context) {
        super(context);
    }

    public CircularListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setAdapter(CircularAdapter adapter) {
        if (this.adapter != null)
            this.adapter.setListView(null);
        this.adapter = adapter;
        if (adapter != null)
            adapter.setListView(this);
        reloadItems();
    }

    void reloadItems() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View item = adapter.getItemAt(i);
                if (item.getParent() instanceof ViewGroup)
                    ((ViewGroup) item.getParent()).removeView(item);
                addView(item);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0)
            return;
        int maxChild = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        float centerX = (r - l) / 2f;
        float centerY = (b - t) / 2f;
        float fit = Math.min(r - l, b - t) / 2f - maxChild / 2f;
        float circle = Math.max(0, fit + radius);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = Math.toRadians(-90 + 360.0 * i / count);
            int cx = Math.round(centerX + (float) (circle * Math.cos(angle)));
            int cy = Math.round(centerY + (float) (circle * Math.sin(angle)));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
    }
}
