package unnamed;

/** The sink a player writes decoded media to; the code only passes it along. */
public final class MediaCodecSink {
}
