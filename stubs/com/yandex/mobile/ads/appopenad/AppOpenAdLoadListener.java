// Stand-in for the ads SDK's app-open load listener.
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.FullScreenAd;

public interface AppOpenAdLoadListener {

    void onAdLoaded(FullScreenAd ad);

    void onAdFailedToLoad(AdRequestError error);
}
