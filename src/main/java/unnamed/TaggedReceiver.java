package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A receiver for its owner; only tag 1 (a ConnectivityMonitor's connectivity changes) is built. */
public final class TaggedReceiver extends BroadcastReceiver {
    public final Object owner;

    public TaggedReceiver(Object owner, byte tag) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new RunnableTask(this, context, (byte) 15).run();
    }
}
