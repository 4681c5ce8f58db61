package unnamed;

import transportbackend.TransportBackend;

/** The process's event delivery: its uploader sends to the backend. */
public final class DeliveryRuntime {
    private static final DeliveryRuntime INSTANCE = new DeliveryRuntime();

    public final TransportBackend uploader = new TransportBackend();

    private DeliveryRuntime() {
    }

    public static DeliveryRuntime getInstance() {
        return INSTANCE;
    }
}
