/*
 * Keeps an RTSP session alive: each run sends a request through the client's message channel, then
 * posts itself again on the client's handler after intervalMs.
 */
package unnamed;

import android.os.Handler;

import com.google.common.collect.ImmutableMap;

/** Sends OPTIONS in the session every interval, on the client's thread. */
public final class KeepAliveTask implements Runnable {
    public final Handler handler;
    public boolean running;
    private final RtspConnection client;
    private final long intervalMs;

    public KeepAliveTask(RtspConnection client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
        handler = client.handler;
    }

    @Override
    public void run() {
        MultiMessage channel = client.messageChannel;
        channel.send(channel.buildRequest(4, client.sessionId, ImmutableMap.of(), client.uri));
        // Reposting repeats the cycle until this runnable is removed from the handler.
        handler.postDelayed(this, intervalMs);
    }
}
