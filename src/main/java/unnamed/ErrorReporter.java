/*
 * report logs the throwable as an error with its stack trace; unsupported logs a fixed warning.
 */
package unnamed;

import android.util.Log;

public final class ErrorReporter {

    static final String TAG = "ErrorReporter";

    private ErrorReporter() {}

    public static void report(Throwable error) {
        Log.e(TAG, "Failed", error);
    }

    public static void unsupported() {
        Log.w(TAG, "Unsupported");
    }
}
