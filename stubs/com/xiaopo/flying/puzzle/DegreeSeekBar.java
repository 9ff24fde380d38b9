/* Stand-in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: a horizontal ruler that is dragged to pick a whole number in a range. */
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class DegreeSeekBar extends View {
    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float unit;
    private int min = -45;
    private int max = 45;
    private int current;
    /** Last value asked for, re-clamped when the range changes. */
    private int wanted;
    private float downX;
    private int downValue;
    private ScrollingListener listener;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        unit = 8 * density;
        tickPaint.setColor(0xFF9E9E9E);
        tickPaint.setStrokeWidth(Math.max(1f, density));
        tickPaint.setTextAlign(Paint.Align.CENTER);
        tickPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        markPaint.set(tickPaint);
        markPaint.setColor(0xFFFF5722);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    public void setDegreeRange(int min, int max) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        current = clamp(wanted);
        invalidate();
    }

    /** Sets the value (clamped to the range) without calling the listener. */
    public void setCurrentDegrees(int degrees) {
        wanted = degrees;
        current = clamp(degrees);
        invalidate();
    }

    public int getCurrentDegrees() {
        return current;
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    private int clamp(int value) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = current;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onScrollStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging the ruler left brings larger values under the centre mark.
                int value = clamp(downValue + Math.round((downX - event.getX()) / unit));
                if (value != current) {
                    current = value;
                    wanted = value;
                    invalidate();
                    if (listener != null) listener.onScroll(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                if (listener != null) listener.onScrollEnd();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onScrollEnd();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float bottom = getHeight() - getPaddingBottom();
        float tick = (bottom - getPaddingTop()) / 4f;
        int half = (int) (cx / unit) + 1;
        for (int v = Math.max(min, current - half); v <= Math.min(max, current + half); v++) {
            float x = cx + (v - current) * unit;
            canvas.drawLine(x, bottom, x, bottom - (v % 5 == 0 ? tick * 1.6f : tick), tickPaint);
            if (v % 10 == 0 && v != current) canvas.drawText(String.valueOf(v), x, bottom - tick * 2.2f, tickPaint);
        }
        canvas.drawLine(cx, bottom, cx, bottom - tick * 2f, markPaint);
        canvas.drawText(String.valueOf(current), cx, bottom - tick * 2.4f, markPaint);
    }
}
