// Stand-in for the ads SDK's banner size, in dp. A sticky banner here is always 50 dp high.
package com.yandex.mobile.ads.banner;

import android.content.Context;

/**
 * Keeps sizes in dp; the pixel getters scale by display density and round, so 320 dp at density
 * 2.0 gives 640.
 */
public final class BannerAdSize {

    public static final Companion a = new Companion();

    private final int width;

    private final int height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    public static final class Companion {

        public BannerAdSize fixed(Context context, int width, int height) {
            return new BannerAdSize(width, height);
        }

        public BannerAdSize sticky(Context context, int width) {
            return new BannerAdSize(width, 50);
        }
    }
}
