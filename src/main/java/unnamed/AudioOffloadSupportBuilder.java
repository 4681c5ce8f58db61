package unnamed;

/** Builds {@link AudioOffloadProfile} instances. */
public final class AudioOffloadSupportBuilder {

    public boolean isFormatSupported, isGaplessSupported, isSpeedChangeSupported;

  /**
   * Creates a new {@link AudioOffloadProfile} instance with the current builder values, or
   * returns null when secondary fields are set without format support.
   */
  public AudioOffloadProfile build() {
    // Gapless or speed-change support without format support is rejected: the mismatch is logged
    // and null returned, so callers must handle null.
    if (!isFormatSupported && (isGaplessSupported || isSpeedChangeSupported)) {
      AudioLogger.log(
          "Secondary offload attribute fields are true but"
              + " primary isFormatSupported is false");
      return null;
    }
    return new AudioOffloadProfile(this);
  }

    public AudioOffloadSupportBuilder(boolean isFormatSupported, boolean isGaplessSupported, boolean isSpeedChangeSupported) {
        this.isFormatSupported = isFormatSupported;
        this.isGaplessSupported = isGaplessSupported;
        this.isSpeedChangeSupported = isSpeedChangeSupported;
    }

  /** Creates a new builder with all fields set to false. */
  public AudioOffloadSupportBuilder() {}
}
