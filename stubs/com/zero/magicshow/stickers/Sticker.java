/* Stand-in for MagicShow's stickers (com.zero.magicshow.stickers), which no registry serves: an item on the sticker layer with its own matrix. */
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {

    private final Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public Matrix getMatrix() {
        return matrix;
    }

    // True when the view point (x, y) falls inside the sticker's own bounds.
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }
}
