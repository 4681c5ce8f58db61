package unnamed;

import kotlin.ResultKt;

/** Kotlin's failed Result values and the string templates of the code. */
public final class ErrorResults {
    public static Object createFailure(Throwable e) {
        return ResultKt.createFailure(e);
    }

    public static Object failure(Throwable e) {
        return createFailure(e);
    }

    public static String formatLong(String prefix, String suffix, long value) {
        return prefix + value + suffix;
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
