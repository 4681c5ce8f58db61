package yads;

import com.yandex.mobile.ads.R;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.FullScreenAd;
import com.yandex.mobile.ads.common.FullScreenAdEventListener;
import com.yandex.mobile.ads.debugpanel.TestAdActivity;

/**
 * The test screen's listener for one load of an interstitial, rewarded or app-open ad: it reports
 * the load, and the shown ad's events, with the load's token, so a replaced load changes nothing.
 */
public class TestFullScreenAdLoadListener implements FullScreenAdEventListener {

    private final TestAdActivity activity;

    private final int loadToken;

    public TestFullScreenAdLoadListener(TestAdActivity activity, int loadToken) {
        this.activity = activity;
        this.loadToken = loadToken;
    }

    public final void onAdLoaded(FullScreenAd ad) {
        // The ad of a replaced load is dropped.
        if (!TestAdActivity.isCurrentLoad(activity, loadToken)) {
            return;
        }
        ad.setAdEventListener(this);
        TestAdActivity.notifyLoadedWithShow(activity, loadToken, () -> ad.show(activity));
    }

    public final void onAdFailedToLoad(AdRequestError error) {
        TestAdActivity.onLoadFailed(activity, error, loadToken);
    }

    @Override
    public final void onAdShown() {
        TestAdActivity.showStatus(activity, R.string.debug_panel_test_shown, loadToken);
    }

    @Override
    public final void onAdDismissed() {
        TestAdActivity.showStatus(activity, R.string.debug_panel_test_dismissed, loadToken);
    }

    @Override
    public final void onAdFailedToShow(AdError error) {
        TestAdActivity.onShowFailed(activity, error, loadToken);
    }
}
