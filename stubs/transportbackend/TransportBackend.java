// Stand-in for the event-delivery backend (a server) and the upload to it: keeps each upload it gets.
package transportbackend;

import java.util.ArrayList;
import java.util.List;

public final class TransportBackend {
    public final List<Object> received = new ArrayList<>();

    public synchronized void upload(Object target, int attempt) {
        received.add(target);
    }
}
