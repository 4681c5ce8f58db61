// Stand-in for a loaded interstitial, rewarded or app-open ad of the ads service. Shown, it reports
// shown and then dismissed (as if closed at once) on the main looper; shown again, a failure.
package com.yandex.mobile.ads.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class FullScreenAd {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private FullScreenAdEventListener listener;

    private boolean shown;

    public void setAdEventListener(FullScreenAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        FullScreenAdEventListener l = listener;
        if (shown) {
            handler.post(() -> l.onAdFailedToShow(new AdError("Ad already shown")));
            return;
        }
        shown = true;
        handler.post(l::onAdShown);
        handler.post(l::onAdDismissed);
    }
}
