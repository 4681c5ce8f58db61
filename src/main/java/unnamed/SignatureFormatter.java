package unnamed;

import kotlin.collections.ArraysKt;

public final class SignatureFormatter {
    /** Kotlin's joinToString; defaultsMask 30 leaves prefix, postfix, limit and truncated at their defaults. */
    public static String joinToString(byte[] bytes, String separator, SignatureHasher transform, int defaultsMask) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", transform);
    }
}
