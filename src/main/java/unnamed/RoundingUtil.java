package unnamed;

import kotlin.math.MathKt;

public final class RoundingUtil {

    private RoundingUtil() {
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }
}
