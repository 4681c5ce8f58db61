/*
 * An immutable snapshot of offload support: the constructor copies the three flags out of the
 * builder, so later changes to the builder do not reach it.
 */
package unnamed;

/** What audio offload supports for a format. */
public final class AudioOffloadProfile {

    public final boolean isFormatSupported;
    public final boolean isGaplessSupported;
    public final boolean isSpeedChangeSupported;

    AudioOffloadProfile(AudioOffloadSupportBuilder builder) {
        isFormatSupported = builder.isFormatSupported;
        isGaplessSupported = builder.isGaplessSupported;
        isSpeedChangeSupported = builder.isSpeedChangeSupported;
    }
}
