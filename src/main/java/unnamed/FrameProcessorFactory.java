package unnamed;

/** Handed to the video graph factory that VideoGraphLoader loads by name. */
public final class FrameProcessorFactory {
}
