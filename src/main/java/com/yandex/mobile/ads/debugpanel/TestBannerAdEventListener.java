/*
 * Forwards banner load results to TestAdActivity along with the load token captured when the
 * listener was created, so the activity can drop results from an outdated load. Click and
 * impression events are ignored.
 */
package com.yandex.mobile.ads.debugpanel;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public final class TestBannerAdEventListener implements BannerAdEventListener {

    public final TestAdActivity activity;
    /**
     * Token of the load this listener belongs to, compared with the activity's current token on
     * each callback.
     */
    public final int loadToken;

    public TestBannerAdEventListener(TestAdActivity testAdActivity, int i) {
        this.activity = testAdActivity;
        this.loadToken = i;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        TestAdActivity.onLoadFailed(this.activity, adRequestError, this.loadToken);
    }

    @Override
    public final void onAdLoaded() {
        TestAdActivity.notifyLoaded(this.activity, this.loadToken);
    }

    @Override
    public final void onImpression(ImpressionData impressionData) {
    }
}
