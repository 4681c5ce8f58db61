// Stand-in for the ads SDK's native ad interface.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdBindingResult;

public interface NativeAd {

    AdBindingResult bindNativeAd(NativeAdViewBinder binder);

    void setNativeAdEventListener(NativeAdEventListener listener);
}
