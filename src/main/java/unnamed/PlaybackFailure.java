package unnamed;

import java.io.IOException;

/** An RTSP session error handed to the session listener. */
public class PlaybackFailure extends IOException {
    public PlaybackFailure(String message) {
        super(message);
    }

    public PlaybackFailure(Throwable cause) {
        super(cause);
    }
}
