/*
 * Fans each analytics event out to every registered listener in list order, with the EventAction
 * choosing how each listener is called.
 */
package unnamed;

import android.os.SystemClock;
import java.util.ArrayList;

/** Hands analytics events to its listeners. */
public final class AnalyticsDispatcher {

    public interface Listener {
        void onEvent(long eventTime, int event);
    }

    public final ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * Milliseconds since boot, deep sleep included, unaffected by wall-clock changes.
     */
    public long currentEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public void dispatch(long eventTime, int event, EventAction action) {
        for (Listener listener : listeners) {
            action.invoke(listener, eventTime, event);
        }
    }
}
