package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Takes queued messages and keeps them in order. */
public final class EventConsumer {
    public final List<QueuedMessage> taken = new ArrayList<>();

    public void accept(QueuedMessage message) {
        taken.add(message);
    }
}
