package unnamed;

import java.util.ArrayList;

/** A player's state and its listeners. */
public final class PlayerCore {

    public interface AuxListener {
        void handle(AuxEvent event);
    }

    public interface Listener {
        void onEvent(int event, Object data);
    }

    /** The player's listeners. */
    public static final class Listeners extends ArrayList<Listener> {
        public void sendEvent(int event, Object data) {
            for (Listener listener : this) {
                listener.onEvent(event, data);
            }
        }
    }

    public AuxListener auxListener;
    public VideoDimensions videoSize;
    public MediaCodecSink videoSink;
    public final Listeners listeners = new Listeners();
    public final AnalyticsDispatcher analytics = new AnalyticsDispatcher();
}
