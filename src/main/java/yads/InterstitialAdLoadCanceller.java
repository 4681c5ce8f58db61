package yads;

import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import unnamed.NoArgAction;

/** Stops the loader's pending load, so its answer never arrives. */
public final class InterstitialAdLoadCanceller implements NoArgAction {

    private final InterstitialAdLoader loader;

    public InterstitialAdLoadCanceller(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void invoke() {
        loader.cancelLoading();
    }
}
