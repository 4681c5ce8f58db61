// Stand-in for the ads SDK's app-open ad loader: answers on the main looper (see StandInLoader).
package com.yandex.mobile.ads.appopenad;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.FullScreenAd;
import com.yandex.mobile.ads.common.StandInLoader;

public final class AppOpenAdLoader extends StandInLoader {

    public AppOpenAdLoader(Context context) {
    }

    public void loadAd(AdRequest request, AppOpenAdLoadListener listener) {
        answer(() -> listener.onAdLoaded(new FullScreenAd()), listener::onAdFailedToLoad);
    }
}
