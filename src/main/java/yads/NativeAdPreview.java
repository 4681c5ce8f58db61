package yads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

/** A native ad's preview: a container with a title and a body view, and the binder of those views. */
public final class NativeAdPreview {

    public final NativeAd nativeAd;

    public final LinearLayout container;

    public final NativeAdViewBinder viewBinder;

    public NativeAdPreview(Context context, NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        TextView body = new TextView(context);
        container.addView(title);
        container.addView(body);
        viewBinder = new NativeAdViewBinder(title, body);
    }
}
