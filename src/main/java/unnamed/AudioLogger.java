/*
 * Audio helpers: log writes a warning under the AudioLogger tag, and fail throws
 * IllegalStateException with the message.
 */
package unnamed;

import android.util.Log;

public final class AudioLogger {

    static final String TAG = "AudioLogger";

    private AudioLogger() {}

    public static void log(String message) {
        Log.w(TAG, message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
