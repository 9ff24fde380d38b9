/*
 * Stand-in for MagicShow (com.zero.magicshow), which no registry serves: a plain stand-in for the GL renderer.
 * Filters and adjust values become one ColorMatrix: the view shows the source through it, and commit()
 * draws the source through it into a new bitmap.
 */
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class MagicImageView extends AppCompatImageView {

    private Bitmap source;
    private volatile Bitmap result;
    private MagicFilterType filterType = MagicFilterType.NONE;
    private float brightness = 0f;
    private float contrast = 1f;
    private float exposure = 0f;
    private float hue = 0f;
    private float saturation = 1f;
    private float sharpen = 0f;

    public MagicImageView(Context context) {
        super(context);
    }

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The real view is a SurfaceView; nothing to do here.
    public void setZOrderOnTop(boolean onTop) {
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
        refreshDisplay();
    }

    public MagicFilterType getFilterType() {
        return filterType;
    }

    public void setFilter(MagicFilterType type) {
        filterType = type == null ? MagicFilterType.NONE : type;
        if (filterType == MagicFilterType.IMAGE_ADJUST) {
            brightness = 0f;
            contrast = 1f;
            exposure = 0f;
            hue = 0f;
            saturation = 1f;
            sharpen = 0f;
        }
        refreshDisplay();
    }

    public void adjustFilter(float value, MagicFilterType type) {
        switch (type) {
            case BRIGHTNESS:
                brightness = value;
                break;
            case CONTRAST:
                contrast = value;
                break;
            case EXPOSURE:
                exposure = value;
                break;
            case HUE:
                hue = value;
                break;
            case SATURATION:
                saturation = value;
                break;
            case SHARPEN:
                sharpen = value;
                break;
            default:
                return;
        }
        refreshDisplay();
    }

    public void refreshDisplay() {
        result = null;
        ColorMatrix matrix = buildMatrix();
        setColorFilter(isIdentity(matrix) ? null : new ColorMatrixColorFilter(matrix));
    }

    // May run on a background thread: only computes, never touches the view.
    public void commit() {
        result = render();
    }

    public Bitmap getBitmap() {
        Bitmap bm = result;
        if (bm == null) {
            bm = render();
            result = bm;
        }
        return bm;
    }

    private Bitmap render() {
        Bitmap src = source;
        if (src == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        ColorMatrix matrix = buildMatrix();
        if (!isIdentity(matrix)) {
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        new Canvas(out).drawBitmap(src, 0f, 0f, paint);
        return out;
    }

    private ColorMatrix buildMatrix() {
        ColorMatrix m = filterMatrix(filterType);
        m.postConcat(scale(1f, 1f, 1f, brightness * 255f, brightness * 255f, brightness * 255f));
        float c = contrast;
        m.postConcat(scale(c, c, c, 128f * (1f - c), 128f * (1f - c), 128f * (1f - c)));
        float e = (float) Math.pow(2, exposure);
        m.postConcat(scale(e, e, e, 0f, 0f, 0f));
        m.postConcat(hueMatrix(hue));
        ColorMatrix sat = new ColorMatrix();
        sat.setSaturation(saturation);
        m.postConcat(sat);
        // Sharpening needs neighbouring pixels; approximated here as a little extra contrast.
        float s = 1f + sharpen * 0.05f;
        m.postConcat(scale(s, s, s, 128f * (1f - s), 128f * (1f - s), 128f * (1f - s)));
        return m;
    }

    private static ColorMatrix filterMatrix(MagicFilterType type) {
        ColorMatrix m;
        switch (type) {
            case SUNSET:
                return scale(1.2f, 1.0f, 0.8f, 15f, 0f, -10f);
            case ROMANCE:
                return scale(1.1f, 0.95f, 1.05f, 20f, 0f, 15f);
            case TENDER:
                return scale(0.85f, 0.85f, 0.85f, 40f, 32f, 36f);
            case SAKURA:
                return scale(1.05f, 1.0f, 1.05f, 30f, 8f, 25f);
            case SKINWHITEN:
                m = new ColorMatrix();
                m.setSaturation(0.9f);
                m.postConcat(scale(1.1f, 1.1f, 1.1f, 25f, 25f, 25f));
                return m;
            case WARM:
                return scale(1.0f, 1.0f, 1.0f, 25f, 8f, -25f);
            case COOL:
                return scale(0.95f, 1.0f, 1.1f, -15f, 0f, 25f);
            case SEPIA:
                return new ColorMatrix(new float[]{
                        0.393f, 0.769f, 0.189f, 0f, 0f,
                        0.349f, 0.686f, 0.168f, 0f, 0f,
                        0.272f, 0.534f, 0.131f, 0f, 0f,
                        0f, 0f, 0f, 1f, 0f});
            case GRAYSCALE:
                m = new ColorMatrix();
                m.setSaturation(0f);
                return m;
            case HEALTHY:
                m = new ColorMatrix();
                m.setSaturation(1.3f);
                m.postConcat(scale(1.05f, 1.0f, 0.95f, 10f, 5f, 0f));
                return m;
            default:
                return new ColorMatrix();
        }
    }

    private static ColorMatrix scale(float r, float g, float b, float dr, float dg, float db) {
        return new ColorMatrix(new float[]{
                r, 0f, 0f, 0f, dr,
                0f, g, 0f, 0f, dg,
                0f, 0f, b, 0f, db,
                0f, 0f, 0f, 1f, 0f});
    }

    // Standard luminance-preserving hue rotation.
    private static ColorMatrix hueMatrix(float degrees) {
        double a = Math.toRadians(degrees);
        float cos = (float) Math.cos(a);
        float sin = (float) Math.sin(a);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new ColorMatrix(new float[]{
                lr + cos * (1 - lr) + sin * -lr, lg + cos * -lg + sin * -lg, lb + cos * -lb + sin * (1 - lb), 0f, 0f,
                lr + cos * -lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * -lb + sin * -0.283f, 0f, 0f,
                lr + cos * -lr + sin * -(1 - lr), lg + cos * -lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0f, 0f,
                0f, 0f, 0f, 1f, 0f});
    }

    private static boolean isIdentity(ColorMatrix matrix) {
        float[] a = matrix.getArray();
        for (int i = 0; i < a.length; i++) {
            float want = (i % 6 == 0 && i < 20) ? 1f : 0f;
            if (Math.abs(a[i] - want) > 1e-4f) {
                return false;
            }
        }
        return true;
    }
}
