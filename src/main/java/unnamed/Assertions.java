/*
 * Thin wrappers over Guava: a false argument throws IllegalArgumentException and a false state
 * throws IllegalStateException, both without a message.
 */
package unnamed;

import com.google.common.base.Preconditions;

/** Argument and state checks (Guava's Preconditions). */
public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }
}
