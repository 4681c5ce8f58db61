/*
 * Throws IllegalStateException, without a message, when the given state expression is false.
 */
package unnamed;

import com.google.common.base.Preconditions;

/** State checks (Guava's Preconditions). */
public final class Checks {

    private Checks() {}

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }
}
