/*
 * Reads and writes boolean and int values in one named, private SharedPreferences file.
 */
package pictrue.qokghi.editor.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private final Context context;
    private final String prefsName;

    public PrefsHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    /**
     * Fetched again on every call rather than stored; Android returns the same instance for the
     * same name within a process.
     */
    private SharedPreferences getPreferences() {
        return this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the values in memory at once and writes them to disk in the background, so
        // a following get sees the new value.
        getEditor().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        getEditor().putInt(key, value).apply();
    }
}
