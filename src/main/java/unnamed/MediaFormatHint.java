package unnamed;

/** A format a {@link MediaCodecAdapter} may support. */
public final class MediaFormatHint {
}
