/*
 * Gives ad screens two ways into AdManager: showAd() hands over the interstitial request with
 * onAdClosed as the follow-up, and showBannerAd() fills banner containers unless a subclass turns
 * banners off. The static timing fields are shared by every screen and tab in the process;
 * adAllowed() reads them and AdManager writes them.
 */
package tai.wifi.sundry.ad;

import android.view.ViewGroup;

import tai.wifi.sundry.base.BaseActivity;

/**
 * A screen with ads. showAd() runs onAdClosed() once the interstitial closes, or at once when none
 * is shown, so an action placed in onAdClosed() always runs.
 */
public abstract class AdActivity extends BaseActivity {
    /** The least time between two interstitials, in milliseconds. */
    public static int adDelay;
    /**
     * Written by AdManager when an interstitial has loaded and is about to show, not when it is
     * requested, so a failed load does not start the adDelay wait.
     */
    public static long lastAdShowTime;
    public static long lastAdLoadTime;
    /** No interstitial has shown yet in this launch: the first one is not held back by adDelay. */
    public static boolean firstShow = true;

    /** The frequency rule: the first interstitial, or one at least adDelay after the last. */
    public static boolean adAllowed(long now) {
        // With adDelay 30000 and the last show at 100000, a call at 120000 gives 20000, which is
        // less than 30000, so the result is false; with adDelay left at 0, every call passes.
        return firstShow || now - lastAdShowTime >= adDelay;
    }

    protected void showAd() {
        AdManager.showInterstitial(this, this::onAdClosed);
    }

    /** The action that waits for the ad. */
    protected void onAdClosed() {
    }

    /**
     * A subclass returns false here to make showBannerAd() do nothing.
     */
    protected boolean shouldShowBanner() {
        return true;
    }

    protected void showBannerAd(ViewGroup... containers) {
        if (shouldShowBanner()) {
            AdManager.showBanners(this, containers);
        }
    }
}
