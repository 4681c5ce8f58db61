package unnamed;

import android.net.Uri;

import java.util.List;

/** Takes the client's DESCRIBE and PAUSE replies (the rest is RunnableTask kind 21). */
public final class RtspResponseHandler {
    public final RtspConnection client;

    RtspResponseHandler(RtspConnection client) {
        this.client = client;
    }

    /** Keeps the SDP's tracks, resolved against Content-Base or the session URI, and sets up the first. */
    void onDescribeResponse(TaggedTriple reply) {
        String contentBase = ((RtspHeaders) reply.first).value("Content-Base");
        Uri base = contentBase != null ? Uri.parse(contentBase) : RtspUtil.removeUserInfo(client.uri);
        for (Object item : (List<?>) reply.second) {
            String control = (String) item;
            client.pendingTracks.add(control.startsWith("rtsp://") ? Uri.parse(control)
                    : control.equals("*") ? base : base.buildUpon().appendEncodedPath(control).build());
        }
        if (client.pendingTracks.isEmpty()) {
            client.sessionListener.onSessionFailure("No playable track.", null);
            return;
        }
        client.continueSetup();
    }

    /** A seek paused the session: play from the pending position. */
    void onPauseResponse() {
        if (client.pendingSeekPositionUs != RtspConnection.TIME_UNSET) {
            client.play(client.pendingSeekPositionUs);
        }
    }
}
