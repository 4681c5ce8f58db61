package yads;

import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import unnamed.NoArgAction;

/** Stops the loader's pending load, so its answer never arrives. */
public final class RewardedAdLoadCanceller implements NoArgAction {

    private final RewardedAdLoader loader;

    public RewardedAdLoadCanceller(RewardedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void invoke() {
        loader.cancelLoading();
    }
}
