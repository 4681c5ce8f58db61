package unnamed;

/** Holds the payload last applied to it. */
public final class UpdateTarget {
    public UpdatePayload current;

    public void apply(UpdatePayload payload) {
        current = payload;
    }
}
