/*
 * Singleton that writes the mute flag and volume into the shared volume state obtained from
 * SdkServices. Each write holds that state's lock, so code reading under the same lock sees
 * consistent values.
 */
package com.yandex.mobile.ads.common;

import kotlin.ranges.RangesKt;

import yads.AdVolumeState;
import yads.SdkServices;

public final class AdVolumeController {

    public static final AdVolumeController instance = new AdVolumeController();

    private AdVolumeController() {
    }

    public final void setMuted(boolean z) {
        AdVolumeState volumeState = SdkServices.instance.getVolumeState();
        synchronized (volumeState.lock) {
            volumeState.muted = z;
        }
    }

    public final void setVolume(float f) {
        AdVolumeState volumeState = SdkServices.instance.getVolumeState();
        // NaN is dropped here because the clamp below would pass it through unchanged; the
        // previous volume stays, while for example 1.7 is stored as 1.0 and -0.2 as 0.0.
        if (Float.isNaN(f)) {
            return;
        }
        synchronized (volumeState.lock) {
            // Volume is kept within [0, 1].
            volumeState.volume = RangesKt.coerceIn(f, 0.0F, 1.0F);
        }
    }
}
