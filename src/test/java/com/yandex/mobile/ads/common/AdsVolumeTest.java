/*
 * Checks that AdVolumeController writes into the SDK's shared AdVolumeState: NaN is ignored,
 * values are clamped to 0..1, and the mute flag is kept.
 */
package com.yandex.mobile.ads.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import yads.AdVolumeState;
import yads.SdkServices;

public class AdsVolumeTest {

    @Test
    public void volumeIsClampedNaNIgnoredAndMuteKept() {
        AdVolumeController controller = AdVolumeController.instance;
        AdVolumeState state = SdkServices.instance.getVolumeState();
        controller.setVolume(0.4f);
        assertEquals(0.4f, state.volume, 0f);
        // NaN leaves the earlier 0.4 in place.
        controller.setVolume(Float.NaN);
        assertEquals(0.4f, state.volume, 0f);
        // 1.7 is clamped down to 1, and -2 is clamped up to 0.
        controller.setVolume(1.7f);
        assertEquals(1f, state.volume, 0f);
        controller.setVolume(-2f);
        assertEquals(0f, state.volume, 0f);
        controller.setMuted(true);
        assertTrue(state.muted);
    }
}
