/*
 * listToString joins with the separator and both parsers split the string back, e.g. "a.jpg,b.jpg"
 * gives [a.jpg, b.jpg].
 */
package pictrue.qokghi.editor.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// A memoir keeps its image paths in one column, separated by SEPARATOR.
public class ImageListUtils {
    private static final String SEPARATOR = ",";

    public static String listToString(List<String> paths) {
        return TextUtils.join(SEPARATOR, paths);
    }

    public static List<String> stringToList(String joined) {
        // Copied because Arrays.asList is fixed-size; this list can grow or shrink.
        return new ArrayList<>(parseImageList(joined));
    }

    public static List<String> parseImageList(String joined) {
        // Null or empty input gives an empty list rather than one empty path.
        return TextUtils.isEmpty(joined) ? new ArrayList<>() : Arrays.asList(joined.split(SEPARATOR));
    }
}
