package unnamed;

import kotlin.ranges.RangesKt;

/** Range limits, handed on to Kotlin's coerceIn. */
public final class MathUtil {

    private MathUtil() {
    }

    public static float coerceIn(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
