/*
 * Sends a picture file and a source and target language to the picture-translation path through
 * OcrService.post, which handles the file reading, upload and threading.
 */
package tai.wifi.sundry.ocr;

import android.app.Activity;

import okhttp3.FormBody;

/**
 * Picture translation by the translation service: the picture and the languages go out, and the
 * service's JSON (a TranslateResponse) comes back as it is.
 */
public final class BaiduTranslate {

    private BaiduTranslate() {
    }

    public static void translateImage(Activity activity, String path, String from, String to, OcrCallback callback) {
        FormBody.Builder form = new FormBody.Builder().add("from", from).add("to", to);
        // The handler passes the body through unchanged, so turning it into a TranslateResponse is
        // left to the caller.
        OcrService.post(activity, "api/trans/sdk/picture", path, form, callback, (body, answer) -> answer.onSuccess(body));
    }
}
