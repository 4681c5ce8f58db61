// Stand-in for the ads SDK's impression data (the test screen ignores impressions).
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
