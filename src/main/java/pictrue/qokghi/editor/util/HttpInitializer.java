/*
 * Configures RxHttp with an OkHttp client that keeps cookies in a file, times out after ten
 * seconds and falls back to a disk cache.
 */
package pictrue.qokghi.editor.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    public static void initHttp(Application application) {
        File file = new File(application.getExternalCacheDir(), "RxHttpCookie");
        RxHttp.init(new OkHttpClient.Builder().cookieJar(new rxhttp.wrapper.cookie.CookieStore(file)).connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).build());
        RxHttp.setDebug(true, true);
        // Responses are cached on disk up to 100000 bytes and are read back only when the network
        // request fails.
        rxhttp.RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaves the time parameter out of cache keys, so requests that differ only in time share
        // one cache entry.
        rxhttp.RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
