package yads;

import unnamed.NoArgAction;

/** Tears a native preview down: detaches the ad's listener, releases the ad, empties the container. */
public final class NativeAdPreviewCleanup implements NoArgAction {

    private final NativeAdPreview preview;

    public NativeAdPreviewCleanup(NativeAdPreview preview) {
        this.preview = preview;
    }

    @Override
    public void invoke() {
        preview.nativeAd.setNativeAdEventListener(null);
        if (preview.nativeAd instanceof InternalNativeAd) {
            ((InternalNativeAd) preview.nativeAd).getController().destroy();
        }
        preview.container.removeAllViews();
    }
}
