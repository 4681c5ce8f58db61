package unnamed;

/** A video size; the code only stores it and passes it along. */
public final class VideoDimensions {
}
