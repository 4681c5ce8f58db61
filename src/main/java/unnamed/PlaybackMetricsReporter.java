package unnamed;

import android.content.Context;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.PlaybackSession;

/** Reports playback metrics (RunnableTask kinds 8 to 12) to a platform playback session. */
public final class PlaybackMetricsReporter {

    public final PlaybackSession session;

    public PlaybackMetricsReporter(Context context) {
        session = context.getSystemService(MediaMetricsManager.class).createPlaybackSession();
    }
}
