/*
 * Holds static arithmetic helpers.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Util {

    private Util() {}

    /** value * multiplier / divisor without overflow, rounded by roundingMode. */
    public static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        // The product is exact in BigDecimal, so 10^12 × 10^9 / 10^6 gives 10^15 where long
        // arithmetic would overflow; a zero divisor throws ArithmeticException.
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(multiplier))
                .divide(BigDecimal.valueOf(divisor), 0, roundingMode).longValue();
    }
}
