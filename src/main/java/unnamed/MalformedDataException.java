/*
 * Wraps a parse failure as an IOException, keeping message and underlying cause; instances come
 * only from create.
 */
package unnamed;

import java.io.IOException;

/** A server message that can't be parsed. */
public final class MalformedDataException extends IOException {
    private MalformedDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MalformedDataException create(String message, Throwable cause) {
        return new MalformedDataException(message, cause);
    }
}
