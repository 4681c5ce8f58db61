package unnamed;

/** Told when the RTSP session fails; handed in by whoever starts the client. */
public interface SessionListener {
    void onSessionFailure(String message, Throwable cause);
}
