package unnamed;

/** An update for an UpdateTarget. */
public final class UpdatePayload {
}
