package yads;

import android.widget.TextView;

import com.yandex.mobile.ads.common.AdBindingResult;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import java.util.Map;

/** The SDK's own native ad: its text assets by name, bound into the views of a binder. */
public final class InternalNativeAd implements NativeAd {

    private final Map<String, String> assets;

    private final NativeAdController controller = new NativeAdController();

    private NativeAdEventListener eventListener;

    public InternalNativeAd(Map<String, String> assets) {
        this.assets = assets;
    }

    public NativeAdController getController() {
        return controller;
    }

    @Override
    public AdBindingResult bindNativeAd(NativeAdViewBinder binder) {
        if (controller.destroyed) {
            return new AdBindingResult.Failure(new IllegalStateException("Ad destroyed"), null);
        }
        // Assets bind in turn; the first one without a view stops the bind.
        for (Map.Entry<String, String> asset : assets.entrySet()) {
            TextView view = binder.getView(asset.getKey());
            if (view == null) {
                return new AdBindingResult.Failure(new IllegalArgumentException("No view for asset " + asset.getKey()), asset.getKey());
            }
            view.setText(asset.getValue());
        }
        return new AdBindingResult.Success();
    }

    @Override
    public void setNativeAdEventListener(NativeAdEventListener listener) {
        eventListener = listener;
    }
}
