// Stand-in for the ads SDK's interstitial ad loader: answers on the main looper (see StandInLoader).
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.FullScreenAd;
import com.yandex.mobile.ads.common.StandInLoader;

public final class InterstitialAdLoader extends StandInLoader {

    public InterstitialAdLoader(Context context) {
    }

    public void loadAd(AdRequest request, InterstitialAdLoadListener listener) {
        answer(() -> listener.onAdLoaded(new FullScreenAd()), listener::onAdFailedToLoad);
    }
}
