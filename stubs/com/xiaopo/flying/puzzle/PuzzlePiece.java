/* Stand-in for the puzzle library com.xiaopo.flying.puzzle, which no registry serves: the picture shown in one area of a SquarePuzzleView. */
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Shader;

public class PuzzlePiece {
    final int areaIndex;
    /** Rotation and flips, about the centre of the picture. */
    final Matrix orientation = new Matrix();
    Bitmap bitmap;
    BitmapShader shader;
    String path;

    PuzzlePiece(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    void setBitmap(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
        shader = bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        orientation.reset();
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }
}
