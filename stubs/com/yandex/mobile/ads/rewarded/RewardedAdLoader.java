// Stand-in for the ads SDK's rewarded ad loader: answers on the main looper (see StandInLoader).
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.FullScreenAd;
import com.yandex.mobile.ads.common.StandInLoader;

public final class RewardedAdLoader extends StandInLoader {

    public RewardedAdLoader(Context context) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadListener listener) {
        answer(() -> listener.onAdLoaded(new FullScreenAd()), listener::onAdFailedToLoad);
    }
}
