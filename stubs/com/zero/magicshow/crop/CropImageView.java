/*
 * Stand-in for MagicShow (com.zero.magicshow), which no registry serves: an image view showing a
 * picture with a movable, resizable crop frame, optionally held to a fixed aspect ratio.
 */
package com.zero.magicshow.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    private static final int NONE = 0, MOVE = 1, CORNER = 2;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private Bitmap bitmap;
    // The crop frame, in bitmap pixels.
    private final RectF frame = new RectF();
    private boolean fixed;
    private int ratioX = 1, ratioY = 1;

    private int mode = NONE;
    private boolean cornerLeft, cornerTop;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_XY);
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) {
            frame.set(0, 0, bm.getWidth(), bm.getHeight());
            if (fixed) {
                applyRatio();
            }
        }
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        if (fixed) {
            applyRatio();
        }
    }

    public void setAspectRatio(int x, int y) {
        if (x <= 0 || y <= 0) {
            return;
        }
        ratioX = x;
        ratioY = y;
        if (fixed) {
            applyRatio();
        }
    }

    /** The part of the original bitmap under the frame. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.min(bitmap.getWidth() - 1, Math.round(frame.left)));
        int top = Math.max(0, Math.min(bitmap.getHeight() - 1, Math.round(frame.top)));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    // Makes the frame the largest centred rectangle of the ratio inside the picture.
    private void applyRatio() {
        if (bitmap == null) {
            return;
        }
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float w = bw, h = bw * ratioY / ratioX;
        if (h > bh) {
            h = bh;
            w = bh * ratioX / ratioY;
        }
        frame.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
        invalidate();
    }

    private float scaleX() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        return w > 0 ? (float) w / bitmap.getWidth() : 1f;
    }

    private float scaleY() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? (float) h / bitmap.getHeight() : 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float sx = scaleX(), sy = scaleY();
        float x = (event.getX() - getPaddingLeft()) / sx;
        float y = (event.getY() - getPaddingTop()) / sy;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float slopX = 24 * density / sx, slopY = 24 * density / sy;
                cornerLeft = Math.abs(x - frame.left) < Math.abs(x - frame.right);
                cornerTop = Math.abs(y - frame.top) < Math.abs(y - frame.bottom);
                float cx = cornerLeft ? frame.left : frame.right;
                float cy = cornerTop ? frame.top : frame.bottom;
                if (Math.abs(x - cx) < slopX && Math.abs(y - cy) < slopY) {
                    mode = CORNER;
                } else if (frame.contains(x, y)) {
                    mode = MOVE;
                } else {
                    mode = NONE;
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (mode == CORNER) {
                    resizeFrame(x, y, 48 * density / sx);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    // Moves the dragged corner to (x, y); the opposite corner stays put.
    private void resizeFrame(float x, float y, float minSide) {
        float anchorX = cornerLeft ? frame.right : frame.left;
        float anchorY = cornerTop ? frame.bottom : frame.top;
        float maxW = cornerLeft ? anchorX : bitmap.getWidth() - anchorX;
        float maxH = cornerTop ? anchorY : bitmap.getHeight() - anchorY;
        float w = Math.min(maxW, Math.max(minSide, cornerLeft ? anchorX - x : x - anchorX));
        float h = Math.min(maxH, Math.max(minSide, cornerTop ? anchorY - y : y - anchorY));
        if (fixed) {
            float ratio = (float) ratioX / ratioY;
            w = Math.max(w, h * ratio);
            h = w / ratio;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
            if (w > maxW) {
                w = maxW;
                h = w / ratio;
            }
        }
        float left = cornerLeft ? anchorX - w : anchorX;
        float top = cornerTop ? anchorY - h : anchorY;
        frame.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float sx = scaleX(), sy = scaleY();
        float pl = getPaddingLeft(), pt = getPaddingTop();
        float right = pl + bitmap.getWidth() * sx, bottom = pt + bitmap.getHeight() * sy;
        RectF r = new RectF(pl + frame.left * sx, pt + frame.top * sy, pl + frame.right * sx, pt + frame.bottom * sy);
        canvas.drawRect(pl, pt, right, r.top, dimPaint);
        canvas.drawRect(pl, r.bottom, right, bottom, dimPaint);
        canvas.drawRect(pl, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, right, r.bottom, dimPaint);
        canvas.drawRect(r, borderPaint);
    }
}
