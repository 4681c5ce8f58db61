/*
 * Handles a native test ad load for TestAdActivity. On success it checks the load token, builds a
 * preview, registers that preview's cleanup and binds the ad to the preview's views. A good bind
 * reports a plain load. A failed bind releases the ad, empties the preview, clears the cleanup and
 * reports the bind error as a load failure. Load failures go straight to the activity.
 */
package com.yandex.mobile.ads.debugpanel;

import com.yandex.mobile.ads.common.AdBindingResult;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;

import unnamed.WhenBranches;

import yads.InternalNativeAd;
import yads.NativeAdController;
import yads.NativeAdPreview;
import yads.NativeAdPreviewCleanup;

public final class TestNativeAdLoadListener implements NativeAdLoadListener {

    public final TestAdActivity activity;
    public final int loadToken;

    public TestNativeAdLoadListener(TestAdActivity testAdActivity, int i) {
        this.activity = testAdActivity;
        this.loadToken = i;
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        TestAdActivity.onLoadFailed(this.activity, adRequestError, this.loadToken);
    }

    @Override
    public final void onAdLoaded(NativeAd nativeAd) {
        if (!TestAdActivity.isCurrentLoad(this.activity, this.loadToken)) {
            // The load is outdated: release the ad.
            InternalNativeAd internalAd = nativeAd instanceof InternalNativeAd ? (InternalNativeAd) nativeAd : null;
            if (internalAd != null) {
                NativeAdController controller = internalAd.getController();
                if (controller != null) {
                    controller.destroy();
                }
            }
            return;
        }
        // The preview is attached and its cleanup registered before binding, so a reset during or
        // after the bind can release it.
        NativeAdPreview nativePreview = new NativeAdPreview(this.activity, nativeAd);
        TestAdActivity.getPreview(this.activity).addView(nativePreview.container);
        TestAdActivity.setBannerCleanup(this.activity, new NativeAdPreviewCleanup(nativePreview));
        AdBindingResult bindNativeAd = nativeAd.bindNativeAd(nativePreview.viewBinder);
        // str stays null on success. On failure it holds the exception message, else the missing
        // asset name, else an empty string, so a failure is never read as success.
        String str = null;
        if (bindNativeAd instanceof AdBindingResult.Success) {
        } else if (bindNativeAd instanceof AdBindingResult.Failure) {
            AdBindingResult.Failure failure = (AdBindingResult.Failure) bindNativeAd;
            str = failure.getException().getMessage();
            if (str == null) {
                str = failure.getMissingAssetName();
                if (str == null) {
                    str = "";
                }
            }
        } else {
            WhenBranches.throwNoWhenBranchMatched();
            return;
        }
        if (str == null) {
            TestAdActivity.notifyLoaded(this.activity, this.loadToken);
            return;
        }
        // Bind failure: the event listener is removed and the controller destroyed when the ad is
        // an InternalNativeAd with a controller.
        nativeAd.setNativeAdEventListener(null);
        InternalNativeAd failedAd = nativeAd instanceof InternalNativeAd ? (InternalNativeAd) nativeAd : null;
        if (failedAd != null) {
            NativeAdController controller = failedAd.getController();
            if (controller != null) {
                controller.destroy();
            }
        }
        nativePreview.container.removeAllViews();
        // The cleanup is cleared because the preview is emptied right here, leaving resetState
        // nothing to release.
        TestAdActivity.setBannerCleanup(this.activity, null);
        TestAdActivity.getPreview(this.activity).removeAllViews();
        // The bind failure goes through the normal load-failure path, which checks the token again
        // and re-enables reload, with the bind message as its text.
        TestAdActivity.onLoadFailed(this.activity, new AdRequestError(1, str, (String) null, 4, null), this.loadToken);
    }
}
