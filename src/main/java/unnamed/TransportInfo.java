package unnamed;

/** A transport: where its events go (a TransportTarget). */
public final class TransportInfo {
    public final Object target;

    public TransportInfo(Object target) {
        this.target = target;
    }
}
