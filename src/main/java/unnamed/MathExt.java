/*
 * Converts milliseconds to microseconds by multiplying by 1000, so 5 ms gives 5000.
 */
package unnamed;

public final class MathExt {

    private MathExt() {}

    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
