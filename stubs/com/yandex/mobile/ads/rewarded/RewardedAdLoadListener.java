// Stand-in for the ads SDK's rewarded load listener.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.FullScreenAd;

public interface RewardedAdLoadListener {

    void onAdLoaded(FullScreenAd ad);

    void onAdFailedToLoad(AdRequestError error);
}
