// Stand-in for the ads SDK's view binder: the views a native ad's assets go into, by asset name.
package com.yandex.mobile.ads.nativeads;

import android.widget.TextView;

import java.util.Map;

public final class NativeAdViewBinder {

    private final Map<String, TextView> views;

    public NativeAdViewBinder(TextView title, TextView body) {
        views = Map.of("title", title, "body", body);
    }

    public TextView getView(String assetName) {
        return views.get(assetName);
    }
}
