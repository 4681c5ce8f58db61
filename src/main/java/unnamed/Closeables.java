package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class Closeables {
    /** Closes after cause was thrown; a failure to close is added to cause as suppressed. */
    public static void closeAfterError(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
