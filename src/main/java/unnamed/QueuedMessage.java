package unnamed;

/** A message waiting for an EventConsumer. */
public final class QueuedMessage {
}
