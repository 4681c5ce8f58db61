// Stand-in for the ads SDK's events of a shown full-screen ad.
package com.yandex.mobile.ads.common;

public interface FullScreenAdEventListener {

    void onAdShown();

    void onAdDismissed();

    void onAdFailedToShow(AdError error);
}
