/*
 * Reads a text asset into one string, and keeps two static Bitmap slots that start as null.
 */
package pictrue.qokghi.editor.util;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import pictrue.qokghi.editor.App;

public class AssetTextReader {
    /**
     * Not assigned anywhere in this class, so it stays null until other code sets it.
     */
    public static Bitmap firstBitmap = null;
    public static Bitmap secondBitmap = null;

    public static String readAssetText(String fileName) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(App.getInstance().getAssets().open(fileName));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine drops line breaks, so lines are joined directly: a file with lines "ab"
                // and "cd" yields "abcd".
                stringBuffer.append(readLine);
            }
            bufferedReader.close();
        } catch (Exception e) {
            // Any failure, including a missing asset, is only printed, and whatever text was read
            // so far is returned, possibly an empty string.
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }
}
