/*
 * Sends a picture to the OCR service's endpoint for its kind and turns the JSON answer into one
 * text or one error message. Each public method only picks the endpoint and any extra form fields,
 * and recognize() passes them to OcrService.post together with a parser. The parser reads the body
 * into OcrAnswer and calls the callback's onSuccess or onError exactly once.
 */
package tai.wifi.sundry.ocr;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import okhttp3.FormBody;

/**
 * Text recognition by the OCR service: each kind of picture has its endpoint. The answer is the
 * recognised lines, joined by line breaks, or the service's error message.
 */
public final class BaiduOcr {

    private BaiduOcr() {
    }

    public static void recognizeGeneralText(Activity activity, String path, OcrCallback callback) {
        recognize(activity, "rest/2.0/ocr/v1/general_basic", path, new FormBody.Builder(), callback);
    }

    public static void recognizeIdCard(Activity activity, String path, OcrCallback callback) {
        // The extra id_card_side=front field asks for the front side of the card.
        recognize(activity, "rest/2.0/ocr/v1/idcard", path, new FormBody.Builder().add("id_card_side", "front"), callback);
    }

    public static void recognizeBankCard(Activity activity, String path, OcrCallback callback) {
        recognize(activity, "rest/2.0/ocr/v1/bankcard", path, new FormBody.Builder(), callback);
    }

    public static void recognizeBusinessLicense(Activity activity, String path, OcrCallback callback) {
        recognize(activity, "rest/2.0/ocr/v1/business_license", path, new FormBody.Builder(), callback);
    }

    private static void recognize(Activity activity, String endpoint, String path, FormBody.Builder form, OcrCallback callback) {
        OcrService.post(activity, endpoint, path, form, callback, (body, answer) -> {
            OcrAnswer parsed;
            try {
                parsed = new Gson().fromJson(body, OcrAnswer.class);
            } catch (JsonSyntaxException e) {
                parsed = null;
            }
            // Both a malformed body and a body of the JSON literal null end here with the fixed
            // failure message.
            if (parsed == null) {
                answer.onError("识别失败：无法解析服务的回答");
            } else if (parsed.error_code != 0) {
                answer.onError(parsed.error_msg);
            } else {
                // The recognised lines are joined with '\n' and no trailing break: two lines "A"
                // and "B" give "A\nB". A missing or empty words_result gives "".
                StringBuilder text = new StringBuilder();
                if (parsed.words_result != null) {
                    for (OcrAnswer.Words words : parsed.words_result) {
                        if (text.length() > 0) {
                            text.append('\n');
                        }
                        text.append(words.words);
                    }
                }
                answer.onSuccess(text.toString());
            }
        });
    }

    /**
     * The field names match the service's JSON keys, which is why they keep underscores.
     */
    private static class OcrAnswer {
        int error_code;
        String error_msg;
        List<Words> words_result;

        static class Words {
            String words;
        }
    }
}
