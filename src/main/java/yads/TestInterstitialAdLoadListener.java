/*
 * Adapts the shared full-screen load listener to the interstitial loader's listener type; all of
 * its behavior comes from TestFullScreenAdLoadListener.
 */
package yads;

import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.debugpanel.TestAdActivity;

public final class TestInterstitialAdLoadListener extends TestFullScreenAdLoadListener implements InterstitialAdLoadListener {

    public TestInterstitialAdLoadListener(TestAdActivity activity, int loadToken) {
        super(activity, loadToken);
    }
}
