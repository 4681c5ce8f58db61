// Stand-in for the ads SDK's native ad loader: serves an ad with a title and a body on the main
// looper (see StandInLoader).
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.StandInLoader;

import java.util.LinkedHashMap;
import java.util.Map;

import yads.InternalNativeAd;

public final class NativeAdLoader extends StandInLoader {

    /** Set by a test: the next ad also has an asset of this name, which no preview view takes. */
    public static String nextExtraAsset;

    public NativeAdLoader(Context context) {
    }

    public void loadAd(AdRequest request, NativeAdLoadListener listener) {
        Map<String, String> assets = new LinkedHashMap<>();
        assets.put("title", "Test ad");
        assets.put("body", "Test ad body");
        if (nextExtraAsset != null) {
            assets.put(nextExtraAsset, nextExtraAsset);
            nextExtraAsset = null;
        }
        answer(() -> listener.onAdLoaded(new InternalNativeAd(assets)), listener::onAdFailedToLoad);
    }
}
