package unnamed;

/** The server refused (461) a SETUP whose transport wasn't TCP. */
public final class UnsupportedTransportFailure extends PlaybackFailure {
    public UnsupportedTransportFailure(String message) {
        super(message);
    }
}
