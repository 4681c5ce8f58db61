package unnamed;

/** The backend a transport's events go to, and their priority. */
public final class TransportTarget {
    public final String backendName;
    public final EventPriority priority;

    public TransportTarget(String backendName, EventPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public TransportTarget withPriority(EventPriority priority) {
        return new TransportTarget(backendName, priority);
    }
}
