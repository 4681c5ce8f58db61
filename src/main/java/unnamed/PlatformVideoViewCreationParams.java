/*
 * Immutable value holding one player id. Equality, hashing and the text form all depend on
 * playerId alone.
 */
package unnamed;

public final class PlatformVideoViewCreationParams {

    public final long playerId;

    public PlatformVideoViewCreationParams(final long playerId) {
        this.playerId = playerId;
    }

    @Override
    public final boolean equals(final Object obj) {
        // The exact-class check comes first, so a null or an object of any other class is unequal
        // before the same-reference shortcut is tried.
        if ((obj == null) || (!obj.getClass().equals(PlatformVideoViewCreationParams.class))) {
            return false;
        } else if (this == obj) {
            return true;
        }
        final PlatformVideoViewCreationParams other = (PlatformVideoViewCreationParams) obj;
        return playerId == other.playerId;
    }

    @Override
    public final int hashCode() {
        // Equal ids give equal hashes, matching equals; for example, playerId 7 gives the class
        // hash times 31, plus 7.
        return PlatformVideoViewCreationParams.class.hashCode() * 31 + Long.hashCode(playerId);
    }

    @Override
    public final String toString() {
        return ErrorResults.formatLong(
                "PlatformVideoViewCreationParams(playerId=", ")", playerId
        );
    }
}
