// Stand-in for the PinView library (com.chaos.view.PinView), which no registry serves. An EditText
// for a code of a fixed number of letters (4 unless setItemCount says otherwise): it takes at most
// that many, hides its own text and cursor, and draws one box per letter with the letter typed in
// it; the box to be filled next is outlined in the text colour.
package com.chaos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

public class PinView extends AppCompatEditText {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int itemCount = 4;

    public PinView(Context context) {
        super(context);
        init();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(1.5f * density);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        setCursorVisible(false);
        setBackground(null);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (48 * density));
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
    }

    public void setItemCount(int count) {
        itemCount = count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        invalidate();
    }

    public int getItemCount() {
        return itemCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The EditText itself draws nothing: its letters are drawn in the boxes below.
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float side = Math.min(height, (width - gap * (itemCount - 1)) / itemCount);
        if (side <= 0)
            return;
        float total = side * itemCount + gap * (itemCount - 1);
        float left = getPaddingLeft() + (width - total) / 2f;
        float top = getPaddingTop() + (height - side) / 2f;
        Editable text = getText();
        String letters = text == null ? "" : text.toString();
        letterPaint.setTextSize(getTextSize());
        letterPaint.setTypeface(getTypeface());
        letterPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = letterPaint.getFontMetrics();
        // In a right-to-left layout the first letter goes in the right-most box.
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < itemCount; i++) {
            int slot = rtl ? itemCount - 1 - i : i;
            float x = left + slot * (side + gap);
            box.set(x, top, x + side, top + side);
            boolean next = i == letters.length() && isFocused();
            boxPaint.setColor(next ? getCurrentTextColor() : Color.parseColor("#BDBDBD"));
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < letters.length()) {
                float baseline = box.centerY() - (metrics.ascent + metrics.descent) / 2f;
                canvas.drawText(letters.substring(i, i + 1), box.centerX(), baseline, letterPaint);
            }
        }
    }
}
