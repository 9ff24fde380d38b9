/*
 * Stand-in for the media picker library lib.media.picker, which no registry serves: tells the media store
 * about a file the app wrote, so galleries list it.
 */
package lib.media.picker.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class MediaScanner {

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
