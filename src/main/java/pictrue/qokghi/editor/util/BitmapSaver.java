/*
 * Combines two bitmaps into one and writes bitmaps to files. overlayBitmap stretches the second
 * bitmap to the first one's size and draws both onto a new bitmap, with the second on top. The
 * save methods name a file IMG_ plus a timestamp and a random suffix, compress the bitmap into it,
 * ask the media scanner to index it and return its absolute path. The JPEG helpers default to the
 * app's cache path and the PNG helpers to its picture path.
 */
package pictrue.qokghi.editor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import lib.media.picker.util.MediaScanner;

import java.io.File;
import java.io.FileOutputStream;

import pictrue.qokghi.editor.App;

public class BitmapSaver {
    public static Bitmap overlayBitmap(Bitmap bitmap, Bitmap bitmap2) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap2 == null) {
            // With no overlay, the first bitmap itself is returned, not a new copy.
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int width2 = bitmap2.getWidth();
        int height2 = bitmap2.getHeight();
        Matrix matrix = new Matrix();
        // Width and height are scaled separately, so aspect ratio is not kept: a 200x100 overlay
        // on a 1000x1000 base is scaled by 5 across and by 10 down.
        matrix.postScale((float) width / width2, (float) height / height2);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap2, 0, 0, width2, height2, matrix, true);
        Bitmap createBitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(createBitmap, 0.0f, 0.0f, null);
        return createBitmap2;
    }

    public static String newJpgFileName() {
        return "IMG_" + ShareUtils.generateDefaultFileName() + ".jpg";
    }

    public static String newPngFileName() {
        return "IMG_" + ShareUtils.generateDefaultFileName() + ".png";
    }

    public static String saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat, String dirPath, String fileName, int quality) {
        File file = new File(dirPath, fileName);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // Exceptions are only printed; afterwards the path is still scanned, logged and
            // returned.
            bitmap.compress(compressFormat, quality, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String absolutePath = file.getAbsolutePath();
        MediaScanner.scanFile(context, absolutePath);
        System.out.println("saveBitmap(context, bitmap, format, fileName, quality): " + absolutePath);
        return absolutePath;
    }

    public static String saveBitmapAsJpg(Context context, Bitmap bitmap) {
        return saveBitmapAsJpgTo(context, bitmap, App.getInstance().getCachePath());
    }

    public static String saveBitmapAsJpgTo(Context context, Bitmap bitmap, String dirPath) {
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.JPEG, dirPath, newJpgFileName(), 100);
    }

    public static String saveBitmapAsPng(Context context, Bitmap bitmap) {
        return saveBitmapAsPngTo(context, bitmap, App.getInstance().getPicturePath());
    }

    public static String saveBitmapAsPngTo(Context context, Bitmap bitmap, String dirPath) {
        // Quality 100 is passed, but PNG is lossless and its compressor ignores the quality
        // setting.
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.PNG, dirPath, newPngFileName(), 100);
    }
}
