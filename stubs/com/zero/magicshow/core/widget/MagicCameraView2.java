/*
 * Plain stand-in for MagicShow's camera (com.zero.magicshow), a device that is not rebuilt: once it has
 * a size it shows a neutral test pattern as the "preview frame" (through the current filter) and then
 * reports the camera as ready.
 */
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

public class MagicCameraView2 extends MagicImageView {

    public interface OnInitFilterListener {
        void onInitFilter();
    }

    public interface TakePhotoListener {
        void onTakePhoto(Bitmap bitmap);
    }

    private final CameraEngine2 cameraEngine2 = new CameraEngine2(this);
    private float ratio;
    boolean backCamera = true;
    volatile TakePhotoListener takePhotoListener;
    private OnInitFilterListener initFilterListener;
    private boolean ready;

    public MagicCameraView2(Context context) {
        this(context, null);
    }

    public MagicCameraView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setRatio(float heightOverWidth) {
        ratio = heightOverWidth;
        requestLayout();
    }

    public void setIsBackCamera(boolean isBackCamera) {
        backCamera = isBackCamera;
    }

    // Returns true when the front camera is now in use.
    public boolean switchCamera() {
        backCamera = !backCamera;
        return !backCamera;
    }

    public void setInitFilterListener(OnInitFilterListener listener) {
        initFilterListener = listener;
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        takePhotoListener = listener;
    }

    public CameraEngine2 getCameraEngine2() {
        return cameraEngine2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0f && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, Math.round(width * ratio));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0f, 0f, w, h, 0xFF808080, 0xFFD0D0D0, Shader.TileMode.CLAMP));
        new Canvas(frame).drawRect(0f, 0f, w, h, paint);
        setImageBitmap(frame);
        if (!ready) {
            ready = true;
            if (initFilterListener != null) {
                initFilterListener.onInitFilter();
            }
        }
    }
}
