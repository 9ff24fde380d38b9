/* Stand-in for the media picker library lib.media.picker, which no registry serves: rescales and re-encodes an image file. */
package lib.media.picker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressor {

    /** Scales both sides of src by scale (1 = same size) and writes it to out with format and quality. */
    public static void compress(String src, float scale, Bitmap.CompressFormat format, int quality, String out) {
        Bitmap bitmap = decode(src);
        write(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), format, quality, out);
    }

    /** Writes src to out as a bitmap of exactly width x height px, quality 90. */
    public static void compressToSize(String src, float width, float height, Bitmap.CompressFormat format, String out) {
        write(decode(src), Math.round(width), Math.round(height), format, 90, out);
    }

    private static Bitmap decode(String src) {
        Bitmap bitmap = src == null ? null : BitmapFactory.decodeFile(src);
        if (bitmap == null) {
            throw new IllegalStateException("Cannot decode image: " + src);
        }
        return bitmap;
    }

    private static void write(Bitmap bitmap, int width, int height, Bitmap.CompressFormat format, int quality, String out) {
        width = Math.max(1, width);
        height = Math.max(1, height);
        Bitmap scaled = width == bitmap.getWidth() && height == bitmap.getHeight()
                ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
        File file = new File(out);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create folder: " + dir);
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            if (!scaled.compress(format, quality, stream)) {
                throw new IllegalStateException("Cannot write image: " + out);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write image: " + out, e);
        } finally {
            if (scaled != bitmap) {
                scaled.recycle();
            }
            bitmap.recycle();
        }
    }
}
