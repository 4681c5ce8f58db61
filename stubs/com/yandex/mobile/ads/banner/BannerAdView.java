// Stand-in for the ads SDK's banner view: a blank view whose load the service stand-in answers
// on the main looper (see StandInLoader).
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.StandInLoader;

public final class BannerAdView extends View {

    private final StandInLoader loader = new StandInLoader();

    private BannerAdSize adSize;

    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.answer(() -> listener.onAdLoaded(), error -> listener.onAdFailedToLoad(error));
    }

    public void destroy() {
        loader.cancelLoading();
    }
}
