// Stand-in for the ads SDK's interstitial load listener.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.FullScreenAd;

public interface InterstitialAdLoadListener {

    void onAdLoaded(FullScreenAd ad);

    void onAdFailedToLoad(AdRequestError error);
}
