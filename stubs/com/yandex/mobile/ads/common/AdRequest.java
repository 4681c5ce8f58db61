// Stand-in for the ads SDK's ad request (the SDK itself is not fetched): the ad unit to load.
package com.yandex.mobile.ads.common;

public final class AdRequest {

    public final String adUnitId;

    public final boolean debugPanelTest;

    AdRequest(Builder builder) {
        adUnitId = builder.adUnitId;
        debugPanelTest = builder.debugPanelTest;
    }

    public static final class Builder {

        final String adUnitId;

        boolean debugPanelTest;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Marks the request as the debug panel's test load. */
        public Builder forDebugPanelTest$mobileads() {
            debugPanelTest = true;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
