/*
 * Each request gets at most one answer: onError with a readable message, or onSuccess with the
 * result text.
 */
package tai.wifi.sundry.ocr;

/**
 * The answer of the OCR or translation service, on the main thread.
 */
public interface OcrCallback {
    void onError(String msg);

    void onSuccess(String result);
}
