package unnamed;

/** What an analytics event does to each listener, picked by kind; only kind 23 is built. */
public final class EventAction {

    public final byte kind;

    public EventAction(byte kind) {
        this.kind = kind;
    }

    void invoke(AnalyticsDispatcher.Listener listener, long eventTime, int event) {
        listener.onEvent(eventTime, event);
    }
}
