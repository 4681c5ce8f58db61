package unnamed;

/** Exception thrown when AudioTrack write fails. */
public final class WriteException extends Exception {

  /**
   * Set by whoever throws this exception; nothing here derives it from errorCode.
   */
  public final boolean isRecoverable;
  /** The error value returned from AudioTrack.write. */
  public final int errorCode;
  public final MediaCodecSink format;

  public WriteException(int errorCode, MediaCodecSink format, boolean isRecoverable) {
    super(ErrorResults.concat(errorCode, "AudioTrack write failed: "));
    this.isRecoverable = isRecoverable;
    this.errorCode = errorCode;
    this.format = format;
  }
}
