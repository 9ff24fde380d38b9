/*
 * Stand-in for MagicShow (com.zero.magicshow), which no registry serves: shows a picture and pixelates
 * it under the finger, with undo and redo by whole strokes.
 */
package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MosaicView extends View {
    // One stroke: touch points and block size, in bitmap pixels.
    private static final class Stroke {
        final float cell;
        final List<PointF> points = new ArrayList<>();

        Stroke(float cell) {
            this.cell = cell;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    // Strokes [0, active) are applied; the rest can be redone.
    private int active;
    private float mosaicSize = 30;

    private Bitmap source;
    private Bitmap shown;
    private Stroke current;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint blockPaint = new Paint();
    private final Rect viewRect = new Rect();

    public MosaicView(Context context) {
        super(context);
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888
                ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        strokes.clear();
        active = 0;
        current = null;
        render();
    }

    public void setMosaicSize(float size) {
        mosaicSize = size;
    }

    public void undo() {
        if (active > 0) {
            active--;
            render();
        }
    }

    public void redo() {
        if (active < strokes.size()) {
            active++;
            render();
        }
    }

    public boolean isEdited() {
        return active > 0;
    }

    /** A new bitmap the size of the original picture with the remaining strokes applied. */
    public Bitmap getImageBitmap() {
        return shown == null ? null : shown.copy(Bitmap.Config.ARGB_8888, true);
    }

    private float scaleX() {
        return getWidth() > 0 ? (float) getWidth() / source.getWidth() : 1f;
    }

    private float scaleY() {
        return getHeight() > 0 ? (float) getHeight() / source.getHeight() : 1f;
    }

    // Redraws the picture from the original with the applied strokes.
    private void render() {
        shown = source == null ? null : source.copy(Bitmap.Config.ARGB_8888, true);
        if (shown != null) {
            for (int i = 0; i < active; i++) {
                Stroke stroke = strokes.get(i);
                for (PointF p : stroke.points) {
                    pixelate(stroke.cell, p.x, p.y);
                }
            }
        }
        invalidate();
    }

    // Fills the grid blocks under a square brush centred on (x, y) with their average original colour.
    private void pixelate(float cell, float x, float y) {
        int size = Math.max(1, Math.round(cell));
        int firstX = Math.max(0, (int) ((x - cell / 2) / size)), lastX = (int) ((x + cell / 2) / size);
        int firstY = Math.max(0, (int) ((y - cell / 2) / size)), lastY = (int) ((y + cell / 2) / size);
        Canvas canvas = new Canvas(shown);
        for (int by = firstY; by <= lastY; by++) {
            for (int bx = firstX; bx <= lastX; bx++) {
                Rect block = new Rect(bx * size, by * size, (bx + 1) * size, (by + 1) * size);
                if (block.intersect(0, 0, source.getWidth(), source.getHeight())) {
                    blockPaint.setColor(averageColor(block));
                    canvas.drawRect(block, blockPaint);
                }
            }
        }
    }

    private int averageColor(Rect block) {
        int[] pixels = new int[block.width() * block.height()];
        source.getPixels(pixels, 0, block.width(), block.left, block.top, block.width(), block.height());
        long a = 0, r = 0, g = 0, b = 0;
        for (int c : pixels) {
            a += c >>> 24;
            r += (c >> 16) & 0xFF;
            g += (c >> 8) & 0xFF;
            b += c & 0xFF;
        }
        int n = pixels.length;
        return (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    // Adds a touch point to the current stroke, filling in points so fast moves leave no gaps.
    private void addPoint(float x, float y) {
        List<PointF> points = current.points;
        if (!points.isEmpty()) {
            PointF last = points.get(points.size() - 1);
            float step = Math.max(1f, current.cell / 2);
            int steps = (int) (Math.hypot(x - last.x, y - last.y) / step);
            float fromX = last.x, fromY = last.y;
            for (int i = 1; i <= steps; i++) {
                float t = (float) i / (steps + 1);
                PointF p = new PointF(fromX + (x - fromX) * t, fromY + (y - fromY) * t);
                points.add(p);
                pixelate(current.cell, p.x, p.y);
            }
        }
        points.add(new PointF(x, y));
        pixelate(current.cell, x, y);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shown == null) {
            return false;
        }
        float x = event.getX() / scaleX(), y = event.getY() / scaleY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                while (strokes.size() > active) {
                    strokes.remove(strokes.size() - 1);
                }
                current = new Stroke(Math.max(1f, mosaicSize / scaleX()));
                strokes.add(current);
                active++;
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    addPoint(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shown != null) {
            viewRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(shown, null, viewRect, bitmapPaint);
        }
    }
}
