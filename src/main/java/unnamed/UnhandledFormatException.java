package unnamed;

/** Thrown when an {@link AudioProcessor} can't take an input format. */
public final class UnhandledFormatException extends Exception {

    public UnhandledFormatException(AudioFormat format) {
        super("Unhandled input format: " + format.sampleRate + " Hz, " + format.channelCount
                + " channels, encoding " + format.encoding);
    }
}
