/*
 * Stand-in for RxHttp's BaseRxHttp, which no registry here serves. The request runs on OkHttp off
 * the main thread; Gson parses the answer into the asked type, delivered on the main thread.
 */
package rxhttp.wrapper.param;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRxHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String domain = "";

    /** The base URL that relative paths are resolved against. */
    public static void setDomain(String baseUrl) {
        domain = baseUrl;
    }

    static String resolve(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return domain.endsWith("/") || path.startsWith("/") ? domain + path : domain + "/" + path;
    }

    protected abstract Request buildRequest();

    /** The answer's body parsed as type. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
                    try (Response response = CLIENT.newCall(buildRequest()).execute()) {
                        ResponseBody body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            // A non-2xx answer fails with an IOException here, while RxHttp throws
                            // HttpStatusCodeException.
                            throw new IOException("HTTP " + response.code() + " for " + response.request().url());
                        }
                        T value = GSON.fromJson(body.string(), type);
                        if (value == null) {
                            throw new IOException("empty answer from " + response.request().url());
                        }
                        return value;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(MAIN::post));
    }
}
