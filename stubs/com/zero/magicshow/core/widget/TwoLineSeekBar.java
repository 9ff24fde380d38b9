/* Stand-in for MagicShow (com.zero.magicshow), which no registry serves: a seek bar with a centre marker. */
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TwoLineSeekBar extends View {

    public interface OnSeekChangeListener {
        void onSeekChanged(float value, float step);

        void onSeekStopped(float value, float step);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int min;
    private int max;
    private int center;
    private float step = 1f;
    private float value;
    private OnSeekChangeListener listener;

    public TwoLineSeekBar(Context context) {
        this(context, null);
    }

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFBBBBBB);
        trackPaint.setStrokeWidth(2 * density);
        activePaint.setColor(0xFF4A90E2);
        activePaint.setStrokeWidth(3 * density);
    }

    public void reset() {
        min = 0;
        max = 0;
        center = 0;
        step = 1f;
        value = 0f;
        invalidate();
    }

    public void setSeekLength(int min, int max, int center, float step) {
        this.min = min;
        this.max = max;
        this.center = center;
        this.step = step > 0 ? step : 1f;
        value = clamp(value);
        invalidate();
    }

    public void setValue(float value) {
        this.value = clamp(value);
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (max <= min || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                float fraction = (event.getX() - left()) / (right() - left());
                float raw = min + fraction * (max - min);
                value = clamp(min + Math.round((raw - min) / step) * step);
                invalidate();
                if (listener != null) {
                    listener.onSeekChanged(value, step);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onSeekStopped(value, step);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(left(), y, right(), y, trackPaint);
        if (max <= min) {
            return;
        }
        float centerX = toX(center);
        float thumbX = toX(value);
        canvas.drawLine(centerX, y, thumbX, y, activePaint);
        canvas.drawCircle(centerX, y, 3 * density, activePaint);
        canvas.drawCircle(thumbX, y, 9 * density, activePaint);
    }

    private float left() {
        return getPaddingLeft() + 12 * density;
    }

    private float right() {
        return Math.max(left() + 1, getWidth() - getPaddingRight() - 12 * density);
    }

    private float toX(float v) {
        return left() + (v - min) / (max - min) * (right() - left());
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }
}
