/*
 * Parses a JSON asset into a list of VideoModel, and returns an empty list when the asset cannot
 * be opened or read.
 */
package pictrue.qokghi.editor.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import pictrue.qokghi.editor.entity.VideoModel;

public class AssetLoader {
    public static List<VideoModel> loadVideoModels(Context context, String fileName) {
        try (InputStream stream = context.getAssets().open(fileName)) {
            // The buffer is sized from available() and filled by a single read call.
            // Try-with-resources closes the stream on both the success and the failure path.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            return VideoModel.arrayJson(new String(bytes, Charset.forName("UTF-8")));
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
