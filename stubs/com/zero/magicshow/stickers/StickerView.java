/* Stand-in for MagicShow's stickers (com.zero.magicshow.stickers), which no registry serves: a transparent layer holding stickers that can be selected, dragged and pinched. */
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnCheckStickerListener {
        void onCheckSticker(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker current;
    private boolean locked;
    private OnCheckStickerListener listener;
    private float lastX;
    private float lastY;
    private float lastSpan;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    // Centres the sticker, at most half the view's smaller side, and selects it.
    public void addSticker(Sticker sticker) {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0 && sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            float max = Math.min(w, h) / 2f;
            float scale = Math.min(1f, Math.min(max / sticker.getWidth(), max / sticker.getHeight()));
            sticker.getMatrix().setScale(scale, scale);
            sticker.getMatrix().postTranslate((w - sticker.getWidth() * scale) / 2f,
                    (h - sticker.getHeight() * scale) / 2f);
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public boolean hasNoStickers() {
        return stickers.isEmpty();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setOnCheckStickerListener(OnCheckStickerListener listener) {
        this.listener = listener;
    }

    // All stickers on a new transparent bitmap of the view's size, without borders.
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!locked && current != null) {
            float[] c = {0, 0, current.getWidth(), 0, current.getWidth(), current.getHeight(),
                    0, current.getHeight()};
            current.getMatrix().mapPoints(c);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = null;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        current = stickers.get(i);
                        break;
                    }
                }
                if (listener != null) {
                    listener.onCheckSticker(current);
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Continue dragging from the finger that stays down.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return true;
                }
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    if (lastSpan > 0 && span > 0) {
                        float s = span / lastSpan;
                        current.getMatrix().postScale(s, s, (event.getX(0) + event.getX(1)) / 2f,
                                (event.getY(0) + event.getY(1)) / 2f);
                    }
                    lastSpan = span;
                } else {
                    current.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
