package tai.wifi.sundry.ad;

import tai.wifi.sundry.base.BaseFragment;

/**
 * A tab with ads: showAd() and onAdClosed() as in AdActivity.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showAd() {
        AdManager.showInterstitial(requireActivity(), this::onAdClosed);
    }

    /** The action that waits for the ad. */
    protected void onAdClosed() {
    }
}
