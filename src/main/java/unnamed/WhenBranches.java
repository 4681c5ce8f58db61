/*
 * Lets Java code throw Kotlin's NoWhenBranchMatchedException.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class WhenBranches {

    private WhenBranches() {
    }

    /**
     * Never returns normally.
     */
    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
