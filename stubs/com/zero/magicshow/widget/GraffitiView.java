/*
 * Stand-in for MagicShow (com.zero.magicshow), which no registry serves: a transparent layer on which
 * the user draws coloured strokes with the finger, with an eraser and undo.
 */
package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraffitiView extends View {
    private static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private int color = 0xFF000000;
    private float graffitiWidth = 10;
    private float eraserWidth = 20;
    private boolean eraser;

    private Bitmap layer;
    private Stroke current;
    private float lastX, lastY;
    private boolean moved;

    public GraffitiView(Context context) {
        super(context);
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setGraffitiWidth(float width) {
        graffitiWidth = width;
    }

    public float getGraffitiWidth() {
        return graffitiWidth;
    }

    public void setEraserWidth(float width) {
        eraserWidth = width;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public boolean isEraser() {
        return eraser;
    }

    /** Removes the last stroke. */
    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    public boolean isEdited() {
        return !strokes.isEmpty();
    }

    /** A new bitmap of the view's size with the strokes drawn, transparent elsewhere. */
    public Bitmap getPaintBit() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawStrokes(new Canvas(bitmap));
        return bitmap;
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (eraser) {
            paint.setStrokeWidth(eraserWidth);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(graffitiWidth);
            paint.setColor(color);
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                strokes.add(current);
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) {
                    return false;
                }
                // A tap without a move still leaves a dot.
                current.path.lineTo(moved ? x : x + 1, y);
                current = null;
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layer = w > 0 && h > 0 ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer == null) {
            return;
        }
        // Strokes go on an offscreen layer so the eraser clears only the strokes, not what lies below.
        layer.eraseColor(0);
        drawStrokes(new Canvas(layer));
        canvas.drawBitmap(layer, 0, 0, null);
    }
}
