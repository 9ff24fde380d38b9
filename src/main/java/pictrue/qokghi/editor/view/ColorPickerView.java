/*
 * Horizontal color slider: a rounded bar painted with a gradient of the color stops and a round
 * thumb filled with the color at its position. position is a 0–1 fraction of the bar width;
 * colorAt turns it into a color by interpolating between evenly spaced stops, so the thumb's fill
 * matches the gradient under it. Touches move the position and report to the listener; setColors
 * swaps the stops and recomputes the color without moving the thumb.
 */
package pictrue.qokghi.editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 颜色选择条：默认显示色谱，setColors 后显示给定颜色之间的渐变
 */
public class ColorPickerView extends View {

    private static final int[] SPECTRUM = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
    };

    /**
     * Always holds at least two stops, which colorAt needs for its i + 1 lookup.
     */
    private int[] colors = SPECTRUM.clone();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    /**
     * Starts in the middle: with the default seven stops, 0.5 lands exactly on the fourth.
     */
    private float position = 0.5f;
    private int color;
    private OnColorPickerChangeListener listener;

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(dp(2));
        color = colorAt(position);
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * One color becomes a two-stop bar of that color, since a gradient needs two stops; null or no
     * colors restore the spectrum.
     */
    public void setColors(int... colors) {
        if (colors == null || colors.length == 0) {
            this.colors = SPECTRUM.clone();
        } else if (colors.length == 1) {
            this.colors = new int[]{colors[0], colors[0]};
        } else {
            this.colors = colors.clone();
        }
        color = colorAt(position);
        updateShader();
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 200 dp by 24 dp when the parent leaves the size open.
        int width = resolveSize((int) dp(200), widthMeasureSpec);
        int height = resolveSize((int) dp(24), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bar ends are inset by the thumb radius so the thumb stays inside the view at 0 and 1.
        // Example: h 48 px with no padding gives radius 24 and a bar 24 px high from y 12 to 36,
        // running from x 24 to w − 24.
        float radius = getRadius(h);
        float barHeight = (h - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerY = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        barRect.set(getPaddingLeft() + radius, centerY - barHeight / 2f,
                w - getPaddingRight() - radius, centerY + barHeight / 2f);
        updateShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (barRect.width() <= 0) {
            return;
        }
        float corner = barRect.height() / 2f;
        canvas.drawRoundRect(barRect, corner, corner, barPaint);
        float x = barRect.left + position * barRect.width();
        float y = barRect.centerY();
        // Shrunk by the stroke width so the white ring stays within the view height.
        float radius = Math.max(0f, getRadius(getHeight()) - strokePaint.getStrokeWidth());
        indicatorPaint.setColor(color);
        canvas.drawCircle(x, y, radius, indicatorPaint);
        canvas.drawCircle(x, y, radius, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                moveTo(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        // Always true so this view receives the move and up events that follow the down.
        return true;
    }

    private void moveTo(float x) {
        // With no laid-out bar the position is kept; the color is still recomputed and reported.
        if (barRect.width() > 0) {
            float p = (x - barRect.left) / barRect.width();
            position = Math.max(0f, Math.min(1f, p));
        }
        color = colorAt(position);
        invalidate();
        if (listener != null) {
            listener.onColorChanged(this, color);
        }
    }

    private int colorAt(float p) {
        if (p <= 0f) {
            return colors[0];
        }
        if (p >= 1f) {
            return colors[colors.length - 1];
        }
        // p is below 1 here, so i is at most length − 2. Example with two stops and p 0.25: scaled
        // 0.25, i 0, t 0.25, and a channel going from 0 to 255 gives Math.round(63.75) = 64.
        float scaled = p * (colors.length - 1);
        int i = (int) scaled;
        float t = scaled - i;
        int c0 = colors[i];
        int c1 = colors[i + 1];
        int a = mix(Color.alpha(c0), Color.alpha(c1), t);
        int r = mix(Color.red(c0), Color.red(c1), t);
        int g = mix(Color.green(c0), Color.green(c1), t);
        int b = mix(Color.blue(c0), Color.blue(c1), t);
        return Color.argb(a, r, g, b);
    }

    private int mix(int start, int end, float t) {
        return Math.round(start + (end - start) * t);
    }

    private void updateShader() {
        if (barRect.width() <= 0) {
            return;
        }
        // Null positions spread the stops evenly, the same spacing colorAt assumes; skipped until
        // the bar has a width, after which onSizeChanged builds it.
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0,
                colors, null, Shader.TileMode.CLAMP));
    }

    private float getRadius(int height) {
        return (height - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
