/*
 * Exercises app work units under Robolectric: a connectivity monitor that reports network type
 * codes, RunnableTask (built from a target, a second object and a byte, with each use here pairing
 * a different byte with a different kind of target), a coroutine dispatcher on the main looper, a
 * per-key serial scheduler, a playlist refresher and an event uploader with its job service. Work
 * that is posted to the main looper runs only when a test drives the looper's shadow with idle or
 * idleFor, so each test does that before it asserts. Some tests read shared static state:
 * TaskScheduler's registry, runningCount and LOCK, and DeliveryRuntime's single instance.
 */
package unnamed;

import static android.net.ConnectivityManager.*;
import static android.os.Looper.getMainLooper;
import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.*;
import android.os.Handler;
import android.telephony.*;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import io.appmetrica.analytics.impl.*;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import kotlinx.coroutines.*;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RunJobsTest {
    @Test
    public void networkTypeFollowsEachChange() {
        var context = RuntimeEnvironment.getApplication();
        // Runnable::run runs whatever the monitor hands to this argument at once on the calling
        // thread, so told is filled while the looper idles.
        var monitor = new ConnectivityMonitor(Runnable::run);
        List<Integer> told = new ArrayList<>();
        monitor.listeners.add(told::add);
        monitor.start(context);
        // Each row holds a connectivity type, a mobile subtype and a display-info override; a type
        // of -1 stands for no active network, which the next steps turn into null.
        int[][] networks = {{TYPE_WIFI, 0, 0}, {TYPE_MOBILE, NETWORK_TYPE_GPRS, 0}, {TYPE_MOBILE, NETWORK_TYPE_UMTS, 0},
                {TYPE_ETHERNET, 0, 0}, {TYPE_MOBILE, NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA},
                {TYPE_MOBILE, NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE},
                {TYPE_MOBILE, NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE}, {-1, 0, 0}};
        for (int[] n : networks) {
            shadowOf(context.getSystemService(TelephonyManager.class)).setTelephonyDisplayInfo(
                    ShadowTelephonyManager.createTelephonyDisplayInfo(NETWORK_TYPE_LTE, n[2]));
            shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(n[0] < 0 ? null
                    : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, n[0], n[1], true, true));
            // The broadcast only queues the receiver, so the idle call is needed for the monitor
            // to see each change before the next row overwrites the shadows.
            context.sendBroadcast(new Intent(CONNECTIVITY_ACTION));
            shadowOf(getMainLooper()).idle();
        }
        // One code is expected per row, in order: Wi-Fi 2, GPRS 3, UMTS 4, Ethernet 7, both NR
        // overrides 10, LTE with no override 5, and no network 1. The repeated 10 shows that an
        // unchanged code is still reported.
        assertEquals(List.of(2, 3, 4, 7, 10, 10, 5, 1), told);
    }

    @Test
    public void completionTakesValueOrException() {
        CompletionSource done = new CompletionSource(), failed = new CompletionSource();
        Exception e = new Exception();
        new RunnableTask((ResultSupplier) () -> "v", done, (byte) 3).run();
        new RunnableTask((ResultSupplier) () -> { throw e; }, failed, (byte) 3).run();
        assertEquals("v", done.join());
        // The supplier's own exception must come back as the cause of the ExecutionException, not
        // wrapped a second time.
        assertSame(e, assertThrows(ExecutionException.class, failed::get).getCause());
    }

    @Test
    public void delayResumesOnMainThreadWhenDue() {
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(new TaskDispatcher(new Handler(getMainLooper()))),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> DelayKt.delay(500, c));
        // The looper's clock is advanced to 1 ms short of the 500 ms delay and then onto it, so
        // the test fails if the coroutine resumes early or needs more than the exact delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(job.isCompleted());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(job.isCompleted());
    }

    @Test
    public void serialRunnerGoesOnAfterAThrow() throws Exception {
        TaskKey key = new TaskKey();
        List<String> order = new CopyOnWriteArrayList<>();
        AtomicInteger running = new AtomicInteger();
        for (String name : List.of("a", "b", "c")) {
            TaskScheduler.submit(key, () -> {
                order.add(name + running.incrementAndGet());
                // The 20 ms park widens the window in which a second task for the same key could
                // overlap. An overlap would show as a 2 in the recorded name.
                LockSupport.parkNanos(20_000_000);
                running.decrementAndGet();
                if (name.equals("a")) throw new IllegalStateException();
            });
        }
        // This polls for at most 500 × 10 ms = 5 s until the key leaves the registry. The registry
        // is read under LOCK, as the scheduler's own state is guarded.
        boolean pending = true;
        for (int i = 0; i < 500 && pending; i++) {
            Thread.sleep(10);
            synchronized (TaskScheduler.LOCK) {
                pending = TaskScheduler.registry.containsKey(key);
            }
        }
        // "a1", "b1", "c1" means the tasks ran one at a time in submission order, and that b and c
        // still ran after a threw.
        assertEquals(List.of("a1", "b1", "c1"), order);
        synchronized (TaskScheduler.LOCK) {
            assertEquals(0, TaskScheduler.runningCount);
        }
    }

    @Test
    public void playlistRefreshRereads() throws Exception {
        File file = File.createTempFile("pls", ".m3u8");
        Uri uri = Uri.fromFile(file);
        var source = new PlaylistSource();
        var bundle = new PlaylistBundle(uri);
        source.tracker.playlistBundles.put(uri, bundle);
        var entry = new PlaylistEntry(uri, source);
        RunnableTask refresh = new RunnableTask(new PlaylistRefreshTask(entry), entry, (byte) 2);
        Files.writeString(file.toPath(), "#EXTM3U\na.ts\n#EXTINF:4,\nb.ts\n");
        refresh.run();
        // Only lines without a leading # are segments, so the #EXTINF line is skipped.
        assertEquals(List.of("a.ts", "b.ts"), bundle.segments);
        Files.writeString(file.toPath(), "#EXTM3U\nc.ts\n#EXT-X-ENDLIST\n");
        refresh.run();
        // The second read replaces the segment list instead of appending to it.
        assertEquals(List.of("c.ts"), bundle.segments);
    }

    @Test
    public void transportUploadsAndReleases() throws Exception {
        new EventUploader(new TransportInfo(new TransportTarget("cct", EventPriority.DEFAULT))).uploadAndWait(Runnable::run);
        var sent = DeliveryRuntime.getInstance().uploader.received;
        // The last item the uploader received must carry HIGHEST, although the target was built
        // with DEFAULT.
        assertEquals(EventPriority.HIGHEST, ((TransportTarget) sent.get(sent.size() - 1)).priority);
        CountDownLatch failed = new CountDownLatch(1);
        new RunnableTask(new EventUploader(new TransportInfo(null)), failed, (byte) 19).run();
        // With a null target the upload fails, yet the latch handed to the task must still be
        // counted down.
        assertEquals(0, failed.getCount());

        var service = Robolectric.setupService(JobInfoSchedulerService.class);
        assertTrue(service.onStartJob(null));
        shadowOf(getMainLooper()).idle();
        // onStartJob posts its work to the main looper, so the job is finished only after idle,
        // and without a reschedule.
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void targetsTakeWhatIsHandedOver() {
        sg s5 = new sg(), s17 = new sg();
        M9 m = new M9();
        O0 o = new O0();
        Ub u = new Ub();
        Object ag = new Ag(), details = new PluginErrorDetails(), pa = new Pa(), y = new Y();
        new RunnableTask(s5, ag, (byte) 5).run();
        new RunnableTask(m, s17, (byte) 6).run();
        new RunnableTask(o, details, (byte) 16).run();
        // s17 is first the value handed to m and then itself a target, so a value object can serve
        // in both roles.
        new RunnableTask(s17, pa, (byte) 17).run();
        new RunnableTask(u, y, (byte) 26).run();
        assertEquals(List.of(ag, s17, details, pa, y), List.of(s5.taken, m.taken, o.taken, s17.taken, u.taken));

        var renderer = new OutlineRenderer("fill=\"none\"");
        new RunnableTask(renderer, new ShapeOutline(0, 0, 4, 0, 4, 3), (byte) 7).run();
        // The points (0,0), (4,0) and (4,3) become a move, two lines and a close, followed by the
        // attribute text given to the renderer.
        assertEquals("<path d=\"M0.0,0.0 L4.0,0.0 L4.0,3.0 Z\" fill=\"none\"/>", renderer.latestResult.get());
        var consumer = new EventConsumer();
        var target = new UpdateTarget();
        var message = new QueuedMessage();
        var payload = new UpdatePayload();
        new RunnableTask(consumer, message, (byte) 13).run();
        new RunnableTask(target, payload, (byte) 18).run();
        // The consumer collects the messages it takes into a list, while the update target keeps
        // only the current payload.
        assertEquals(List.of(List.of(message), payload), List.of(consumer.taken, target.current));
    }
}
