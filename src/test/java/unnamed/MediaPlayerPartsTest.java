/*
 * Checks small media playback parts under Robolectric. It covers the audio offload support
 * builder, the write failure message, reflective video-graph setup, event relays into a player
 * core, and forwarding of metrics events to the platform MediaMetricsManager. Several cases run a
 * RunnableTask whose trailing byte varies between calls, and the assertions show which action each
 * byte value performs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.metrics.IMediaMetricsManager;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;
import androidx.media3.effect.SingleInputVideoGraph;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerPartsTest {

    @Test
    public void offloadProfileNeedsFormatSupport() {
        // The builder arguments map in order to format, gapless and speed support.
        AudioOffloadProfile profile = new AudioOffloadSupportBuilder(true, false, true).build();
        assertTrue(profile.isFormatSupported && !profile.isGaplessSupported && profile.isSpeedChangeSupported);
        // Without format support the builder returns null and logs a warning under AudioLogger,
        // even though another flag is true.
        assertNull(new AudioOffloadSupportBuilder(false, true, false).build());
        assertEquals("Secondary offload attribute fields are true but primary isFormatSupported is false",
                ShadowLog.getLogsForTag("AudioLogger").get(0).msg);
    }

    @Test
    public void writeExceptionNamesTheCode() {
        MediaCodecSink sink = new MediaCodecSink();
        // The message carries the error code, and the sink passed in is kept in the field named
        // format.
        WriteException e = new WriteException(-6, sink, true);
        assertEquals("AudioTrack write failed: -6", e.getMessage());
        assertSame(sink, e.format);
    }

    @Test
    public void videoGraphIsSetUpAndAFailedConstructionIsReported() {
        new VideoGraphLoader().initVideoGraph();
        assertEquals(1, SingleInputVideoGraph.setUps);
        SingleInputVideoGraph.failConstruction = true;
        // When construction is forced to fail, the count stays at 1 and ErrorReporter receives an
        // InvocationTargetException, which shows that construction goes through reflection.
        new VideoGraphLoader().initVideoGraph();
        assertEquals(1, SingleInputVideoGraph.setUps);
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").get(0).throwable instanceof InvocationTargetException);
    }

    @Test
    public void relaysReachThePlayer() {
        PlayerCore core = new PlayerCore();
        PlayerEventRelay relay = new PlayerEventRelay(new PlayerHandle(core));
        List<Object> seen = new ArrayList<>();
        // All three sinks append to seen, so a single list checks their combined order.
        core.auxListener = seen::add;
        core.listeners.add((event, data) -> seen.addAll(Arrays.asList(event, ((VideoSizeEvent) data).videoSize)));
        core.analytics.listeners.add((time, event) -> seen.addAll(Arrays.asList(time, event)));
        AuxEvent aux = new AuxEvent();
        VideoDimensions size = new VideoDimensions();
        MediaCodecSink sink = new MediaCodecSink();
        // Bytes 27, 28 and 29 each hand a different payload to the same relay.
        new RunnableTask(relay, aux, (byte) 27).run();
        new RunnableTask(relay, size, (byte) 28).run();
        new RunnableTask(relay, sink, (byte) 29).run();
        assertSame(size, core.videoSize);
        assertSame(sink, core.videoSink);
        // The aux listener gets aux, the listener gets event 25 with the video size, and analytics
        // gets 1017 at elapsedRealtime; the timestamp matches only because the clock did not move
        // during the test.
        assertEquals(Arrays.asList(aux, 25, size, SystemClock.elapsedRealtime(), 1017), seen);
    }

    // Robolectric's session takes the events without recording them: this shows each kind reaches it.
    @Test
    public void metricsEventsGoToThePlatformSession() {
        PlaybackMetricsReporter reporter = new PlaybackMetricsReporter(RuntimeEnvironment.getApplication());
        Object[] events = {new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_VIDEO).build(),
                new NetworkEvent.Builder().build(),
                new PlaybackErrorEvent.Builder().setException(new Exception()).build(),
                new PlaybackMetrics.Builder().build(), new PlaybackStateEvent.Builder().build()};
        List<Object> reported = new ArrayList<>();
        // The proxy records the method name and its first two arguments, session id then event,
        // for every call.
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication().getSystemService(MediaMetricsManager.class),
                "mService", Proxy.newProxyInstance(IMediaMetricsManager.class.getClassLoader(),
                        new Class<?>[]{IMediaMetricsManager.class}, (proxy, method, args) -> {
                            reported.addAll(Arrays.asList(method.getName(), args[0], args[1]));
                            return null;
                        }));
        for (int i = 0; i < events.length; i++) {
            // Bytes 8 to 12, in order, send each event to its matching report method.
            new RunnableTask(reporter, events[i], (byte) (8 + i)).run();
        }
        // Every report carries the reporter's single session id.
        String id = reporter.session.getSessionId().getStringId();
        assertEquals(Arrays.asList("reportTrackChangeEvent", id, events[0], "reportNetworkEvent", id, events[1],
                "reportPlaybackErrorEvent", id, events[2], "reportPlaybackMetrics", id, events[3],
                "reportPlaybackStateEvent", id, events[4]), reported);
    }
}
