/*
 * Stand-in for RxHttp (com.github.liujingxing.rxhttp), which no registry serves: a form POST over OkHttp,
 * relative URLs resolved against the default domain ApiConfig.baseUrl, the JSON answer parsed by Gson on
 * the io scheduler; with RxHttpPlugins' cache mode a failed request falls back to the last answer kept.
 */
package rxhttp.wrapper.param;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.gson.Gson;

import pictrue.qokghi.editor.entity.ApiConfig;
import rxhttp.RxHttpPlugins;

public class RxHttp extends BaseRxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();
    private final StringBuilder cacheKey;

    private RxHttp(String url) {
        this.url = url.startsWith("http") ? url : ApiConfig.baseUrl + url;
        this.cacheKey = new StringBuilder(this.url);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * This stub ignores segmentPrint, which RxHttp uses to split long log output, and instead
     * prints each whole response to standard output.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url);
    }

    public RxHttp add(String key, Object value) {
        if (value != null) {
            form.add(key, String.valueOf(value));
            if (!RxHttpPlugins.isExcludedCacheKey(key)) {
                cacheKey.append('&').append(key).append('=').append(value);
            }
        }
        return this;
    }

    @Override
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type)).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        Request request = new Request.Builder().url(url).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // RxHttp reports a non-2xx answer with its HttpStatusCodeException, but this stub
                // throws a plain IOException, which the catch below then treats like a network
                // failure.
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            String body = response.body().string();
            if (debug) {
                System.out.println("RxHttp " + url + " -> " + body);
            }
            RxHttpPlugins.writeCache(cacheKey.toString(), body);
            return body;
        } catch (IOException e) {
            String cached = RxHttpPlugins.readCache(cacheKey.toString());
            if (cached == null) {
                throw e;
            }
            return cached;
        }
    }
}
