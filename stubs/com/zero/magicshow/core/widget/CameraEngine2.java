/*
 * Plain stand-in for MagicShow's camera (com.zero.magicshow), a device that is not rebuilt: focusing
 * finishes after a short delay, the flash is only remembered, and a photo is the view's current frame.
 */
package com.zero.magicshow.core.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class CameraEngine2 {

    public interface FocusCallback {
        void onFocused();
    }

    private final MagicCameraView2 view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean flashOn;

    CameraEngine2(MagicCameraView2 view) {
        this.view = view;
    }

    public void focusOnTouch(float x, float y, final FocusCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFocused();
                }
            }
        }, 300);
    }

    // Returns the new flash state; the front camera has no flash.
    public boolean switchFlash(boolean on) {
        flashOn = on && view.backCamera;
        return flashOn;
    }

    // The listener is called on a background thread, as the real camera does.
    public void takePhoto() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                view.commit();
                Bitmap bitmap = view.getBitmap();
                MagicCameraView2.TakePhotoListener listener = view.takePhotoListener;
                if (listener != null && bitmap != null) {
                    listener.onTakePhoto(bitmap);
                }
            }
        }).start();
    }
}
