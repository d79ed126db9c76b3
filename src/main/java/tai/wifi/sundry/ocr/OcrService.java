/*
 * Reads a picture file, base64-encodes it into the caller's form, posts the form asynchronously to
 * a path under a lazily set base URL, and routes the outcome to an OcrCallback. Network failures
 * and non-2xx statuses become onError messages, and a successful body goes to the caller's
 * BodyHandler, which decides what the callback hears. Network answers are posted to the main
 * thread and dropped if the activity has been destroyed by then.
 */
package tai.wifi.sundry.ocr;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.internet.key.manager.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts a picture, as base64 in the "image" form field, to the OCR and translation service whose
 * base URL is the ocr_base_url setting, and answers on the main thread.
 */
final class OcrService {
    /**
     * One client serves every request, so OkHttp's connection pool and dispatcher threads are
     * shared across calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * OkHttp calls back on its worker threads, and posting through this handler moves UI-facing
     * callbacks onto the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The service's base URL; the ocr_base_url setting unless set. */
    static String baseUrl;

    private OcrService() {
    }

    /**
     * Lets each endpoint turn a successful body into an answer; BaiduTranslate's handler passes
     * the body straight to onSuccess.
     */
    interface BodyHandler {
        /** The callback's answer for this body. */
        void handle(String body, OcrCallback callback);
    }

    static void post(Activity activity, String path, String picturePath, FormBody.Builder form, OcrCallback callback, BodyHandler handler) {
        // Set from resources on the first call and kept for the process, so a value assigned
        // beforehand, for example by a test, takes precedence.
        if (baseUrl == null) {
            baseUrl = activity.getString(R.string.ocr_base_url);
        }
        byte[] picture;
        try {
            picture = Files.readAllBytes(new File(picturePath).toPath());
        } catch (IOException e) {
            callback.onError("读取图片失败：" + e.getMessage());
            return;
        }
        // NO_WRAP keeps the base64 on one line, without the line breaks the default flag inserts
        // every 76 characters.
        form.add("image", Base64.encodeToString(picture, Base64.NO_WRAP));
        // The path is appended to baseUrl as it is, so baseUrl must end with a slash for a path
        // such as api/trans/sdk/picture.
        Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(activity, () -> callback.onError("网络错误：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body, and that releases the connection whether the
                // status was good or bad.
                try (ResponseBody body = response.body()) {
                    // The text is read here on the worker thread, before posting, because the body
                    // is closed once this block ends.
                    String text = body == null ? "" : body.string();
                    // Any status outside 200–299 gives an error carrying the code, for example
                    // HTTP 500, and the body text is not used.
                    if (!response.isSuccessful()) {
                        answer(activity, () -> callback.onError("服务错误：HTTP " + response.code()));
                    } else {
                        answer(activity, () -> handler.handle(text, callback));
                    }
                }
            }
        });
    }

    /** On the main thread, unless the screen is gone. */
    private static void answer(Activity activity, Runnable runnable) {
        MAIN.post(() -> {
            // The check runs when the message executes, not when it is posted, so a screen
            // destroyed while the request was in flight gets no callback.
            if (!activity.isDestroyed()) {
                runnable.run();
            }
        });
    }
}
