package pictrue.qokghi.editor.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.f.i.p;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    // Builds a throwaway client once when the class is loaded.
    static {
        new OkHttpClient.Builder().build();
    }

    public static void initHttp(Application application) {
        File file = new File(application.getExternalCacheDir(), "RxHttpCookie");
        p.m(new OkHttpClient.Builder().cookieJar(new k.f.e.a(file)).connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).build());
        p.p(true, true);
        k.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, k.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        k.e_2.j("time");
    }
}
