package yads;

/** The SDK's one ad volume state; writers hold lock. */
public final class AdVolumeState {

    public final Object lock = new Object();

    public boolean muted;

    public float volume;
}
