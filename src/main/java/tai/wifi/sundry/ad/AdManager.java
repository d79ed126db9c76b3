/*
 * Wraps the ad SDK for the rest of the app. init() starts the SDK with the app id and name from
 * AdConfig and the personal-recommendation switch kept in SharedPreferences. The interstitial and
 * banner calls first check AdConfig.adDisabled and the current ids, and the interstitial path also
 * checks AdActivity's shared timing fields. They reach the SDK through getAdManager(), so they
 * need init() to have run first.
 */
package tai.wifi.sundry.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import tai.wifi.sundry.App;

/**
 * Starts the ad SDK, shows interstitials and banners, and keeps the personal-recommendation switch.
 */
public final class AdManager {
    private static final String PREFS = "ad_settings";
    private static final String KEY_PERSONAL = "personal_recommend";

    private AdManager() {
    }

    public static void init(TTAdSdk.Callback callback) {
        // The app id, the name and the personal switch are read here, at init time; a later change
        // to the switch or the config does not reach the running SDK through this code.
        TTAdSdk.init(App.getContext(), new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(AdConfig.getAppName())
                .personalRecommend(isPersonalRecommendEnabled())
                .build());
        TTAdSdk.start(callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalRecommendEnabled() {
        // Defaults to true when the user has never set the switch.
        return prefs().getBoolean(KEY_PERSONAL, true);
    }

    public static void setPersonalRecommendEnabled(boolean enabled) {
        // apply() writes in the background, and the new value is visible to the next
        // isPersonalRecommendEnabled() call at once.
        prefs().edit().putBoolean(KEY_PERSONAL, enabled).apply();
    }

    /**
     * Shows an interstitial when ads are on, there is an id and the frequency rule allows it. Runs
     * onClosed once: when the ad closes, or at once when none can be shown.
     */
    static void showInterstitial(Activity activity, Runnable onClosed) {
        // One timestamp serves both the frequency check and lastAdLoadTime, so the two always
        // agree.
        long now = System.currentTimeMillis();
        String codeId = AdConfig.getInterstitialId();
        // Each early exit still runs onClosed, so the caller's follow-up action is never lost when
        // an ad is off, has no id, or is held back by the frequency rule.
        if (AdConfig.adDisabled || TextUtils.isEmpty(codeId) || !AdActivity.adAllowed(now)) {
            onClosed.run();
            return;
        }
        AdActivity.lastAdLoadTime = now;
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).build();
        getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load counts as a closed ad: the caller goes on, and the timing fields
                // stay as they were.
                onClosed.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The timing is recorded only once an ad has actually loaded, so the next
                // adAllowed() measures adDelay from this show.
                AdActivity.firstShow = false;
                AdActivity.lastAdShowTime = System.currentTimeMillis();
                ad.setFullScreenVideoAdInteractionListener(onClosed::run);
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    /** Loads a banner into each container, when ads are on and there is a banner id. */
    static void showBanners(Activity activity, ViewGroup... containers) {
        // The banner id comes from the same channel config as the interstitial id, and is read
        // afresh on each call.
        String codeId = AdConfig.getBannerId();
        if (AdConfig.adDisabled || TextUtils.isEmpty(codeId)) {
            return;
        }
        // One native loader serves all the containers; each container gets its own request and
        // listener.
        TTAdNative adNative = getAdManager().createAdNative(activity);
        for (ViewGroup container : containers) {
            if (container == null) {
                continue;
            }
            // The accepted width is the container's current width in dp; for example, 1080 px at
            // density 3 gives 360 dp.
            AdSlot slot = new AdSlot.Builder().setCodeId(codeId)
                    .setExpressViewAcceptedSize(ScreenUtils.pxToDp(activity, container.getWidth()), 0)
                    .build();
            adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // The load returns asynchronously, so the activity may already be finishing by
                    // then; in that case the ad is dropped.
                    if (ads == null || ads.isEmpty() || activity.isFinishing()) {
                        return;
                    }
                    // Any earlier banner or placeholder in the container is replaced, and only the
                    // first ad of the list is used.
                    container.removeAllViews();
                    container.addView(ads.get(0).getExpressAdView());
                    ads.get(0).render();
                }
            });
        }
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
