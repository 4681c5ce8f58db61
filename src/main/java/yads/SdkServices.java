/*
 * Holds a process-wide singleton that owns one AdVolumeState, created when the class loads.
 */
package yads;

public final class SdkServices {

    public static final SdkServices instance = new SdkServices();

    private final AdVolumeState volumeState = new AdVolumeState();

    private SdkServices() {
    }

    /**
     * Returns the same state object on every call.
     */
    public AdVolumeState getVolumeState() {
        return volumeState;
    }
}
