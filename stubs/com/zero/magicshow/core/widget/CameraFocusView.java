/*
 * Stand-in for MagicShow (com.zero.magicshow), which no registry serves: a focus ring drawn where the
 * user touched the camera preview.
 */
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraFocusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float focusX;
    private float focusY;
    private boolean showRing;

    public CameraFocusView(Context context) {
        this(context, null);
    }

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 30f * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f * density);
        paint.setColor(Color.WHITE);
    }

    public void showFocus(float x, float y) {
        focusX = x;
        focusY = y;
        showRing = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hideFocus() {
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRing) {
            canvas.drawCircle(focusX, focusY, radius, paint);
        }
    }
}
