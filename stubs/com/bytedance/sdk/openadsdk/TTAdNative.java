/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves. It
 * loads no ad: every load answers "no fill", so each screen goes on as it does when ads are off.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Loads ads. This stand-in answers every request with "no fill", on the main thread. */
public class TTAdNative {
    static final int NO_FILL = 20001;
    private static final String NO_FILL_MESSAGE = "no ad: stand-in SDK";

    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Always fails with no fill and ignores slot and timeout, where the real SDK requests an ad.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        main.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_FILL, NO_FILL_MESSAGE)));
    }

    /**
     * Same no-fill answer; no request is made.
     */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        main.post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        main.post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
