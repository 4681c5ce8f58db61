package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/** Keeps the current network type code and tells its listeners of each update. */
public final class ConnectivityMonitor {
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    /** Runs the telephony display-info callback. */
    public final Executor executor;
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public volatile int networkType;

    public ConnectivityMonitor(Executor executor) {
        this.executor = executor;
    }

    /** Registers for connectivity changes; each change works out the type again. */
    public void start(Context context) {
        new RunnableTask(this, context, (byte) 14).run();
    }

    public void updateNetworkType(int networkType) {
        this.networkType = networkType;
        for (Listener listener : listeners) {
            listener.onNetworkTypeChanged(networkType);
        }
    }
}
