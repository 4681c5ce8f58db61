// Stand-in for the ads SDK's native ad events (the test screen only detaches it).
package com.yandex.mobile.ads.nativeads;

public interface NativeAdEventListener {
}
