package yads;

import com.yandex.mobile.ads.nativeads.NativeAdLoader;

import unnamed.NoArgAction;

/** Stops the loader's pending load, so its answer never arrives. */
public final class NativeAdLoadCanceller implements NoArgAction {

    private final NativeAdLoader loader;

    public NativeAdLoadCanceller(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void invoke() {
        loader.cancelLoading();
    }
}
