package yads;

import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;

import unnamed.NoArgAction;

/** Stops the loader's pending load, so its answer never arrives. */
public final class AppOpenAdLoadCanceller implements NoArgAction {

    private final AppOpenAdLoader loader;

    public AppOpenAdLoadCanceller(AppOpenAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void invoke() {
        loader.cancelLoading();
    }
}
