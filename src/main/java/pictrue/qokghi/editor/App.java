/*
 * Application subclass that sets up process-wide libraries at startup and exposes itself through a
 * static singleton used for path lookups. attachBaseContext installs MultiDex first. onCreate then
 * records the instance and initializes, in order, the LitePal database, QMUI swipe-back activity
 * tracking, HTTP setup and analytics pre-configuration.
 */
package pictrue.qokghi.editor;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import lib.file.core.PathChecker;

import org.litepal.LitePal;
import org.litepal.R;

import pictrue.editor.ad.AdConfig;
import pictrue.qokghi.editor.util.HttpInitializer;

public class App extends Application {

    private static final String TAG = App.class.getSimpleName();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate runs the library initializers.
        MultiDex.install(this);
    }

    public String getPicturePath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        // Appends the app name to the public Pictures directory, giving <Pictures>/<app name>; the
        // PathChecker result is only printed, not used.
        path += "/" + getText(R.string.app_name);
        System.out.println(PathChecker.check(path));
        return path;
    }

    /**
     * Joins all arguments with no separator into one debug log line; null or no arguments logs an
     * empty message.
     */
    private void logAll(String... strings) {
        StringBuilder sb = new StringBuilder();
        if (strings != null && strings.length > 0) {
            for (String string : strings) {
                sb.append(string);
            }
        }
        Log.d(TAG, sb.toString());
    }

    public String getCachePath() {
        // Reads the static instance, which onCreate sets, so this must be called after onCreate.
        String path = "/data/data/" + instance.getPackageName() + "/cache";
        logAll("getCachePath(): ", path, PathChecker.check(path));
        return path;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initializers so getInstance returns this app from here on; before
        // onCreate it returns null.
        instance = this;
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.initHttp(this);
        UMConfigure.preInit(this, AdConfig.appKey, getString(com.unxtao.aieaig.doxpi.R.string.channel));
    }

    private static App instance;

    public static App getInstance() {
        return instance;
    }
}
