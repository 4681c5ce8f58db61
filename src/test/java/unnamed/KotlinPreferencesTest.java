/*
 * Exercises the preference stores against Robolectric's application context. It covers a
 * synchronous key-value API, a DataStore-backed core whose file a second instance can read, a
 * store that writes legacy SharedPreferences, and a data source that falls back to a default. It
 * also covers an intent launcher that reports Result values and a window-layout flow fed by a
 * sidecar device. DataStore work runs on the io scope and is awaited through run, which blocks in
 * runBlocking.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static androidx.datastore.preferences.core.PreferencesKeys.longKey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.IBinder;
import androidx.datastore.preferences.core.Preferences;
import androidx.window.sidecar.SidecarDisplayFeature;
import androidx.window.sidecar.SidecarWindowLayoutInfo;
import androidx.window.sidecar.StandInSidecar;
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KotlinPreferencesTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * One IO-dispatcher scope is shared by every DataStoreCore built in a test.
     */
    final CoroutineScope io = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    @SuppressWarnings("unchecked")
    static Object run(Function2<CoroutineScope, Continuation, Object> block) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void preferenceApi() {
        ConfigStore store = new ConfigStore(context);
        store.setLong("a", 5L);
        store.setStringList("l", List.of("x", "y"));
        // getAll(null) returns every key, while a key list narrows the map to just those keys.
        assertEquals(Map.of("a", 5L, "l", List.of("x", "y")), store.getAll(null));
        assertEquals(Map.of("l", List.of("x", "y")), store.getAll(List.of("l")));
        // clear removes only the listed keys, so l survives.
        store.clear(List.of("a"));
        assertEquals(List.of("l"), store.getKeys(null));
    }

    @Test
    public void newStoreReadsWhatWasWritten() throws Exception {
        new ConfigStore(context).setLong("n", 7L);
        // A second core reading the file ConfigStore wrote shows that the value persists in
        // FlutterSharedPreferences.preferences_pb under the files directory.
        DataStoreCore fresh = new DataStoreCore(new File(context.getFilesDir(), "FlutterSharedPreferences.preferences_pb"), io);
        Preferences read = (Preferences) run((s, c) -> FlowKt.first(fresh.getData(), c));
        assertEquals(7L, (long) read.get(longKey("n")));
        // Once first() completes, collection has ended, so the core counts no collectors.
        assertEquals(0, fresh.getCollectors().get());
    }

    @Test
    public void legacyBoolean() {
        // Options naming "legacy" send the write to the SharedPreferences file of that name.
        new PreferencesStore(context).setBool("flag", true, new SharedPreferencesPigeonOptions("legacy"));
        assertTrue(context.getSharedPreferences("legacy", Context.MODE_PRIVATE).getBoolean("flag", false));
    }

    @Test
    public void settingsCache() throws Exception {
        PreferencesDataSource source = new PreferencesDataSource(new DataStoreCore(new File(context.getFilesDir(), "s"), io));
        Preferences.Key<Long> key = longKey("ttl");
        run((s, c) -> source.setLong(key, 60L, c));
        assertEquals(60L, run((s, c) -> source.read(key, -1L, c)));
        // Setting null removes the key, so read falls back to the default -1.
        run((s, c) -> source.setLong(key, null, c));
        assertEquals(-1L, run((s, c) -> source.read(key, -1L, c)));

        File corrupt = new File(context.getFilesDir(), "bad");
        // The bytes {1, 2, 3} are not a valid preferences file, and read must return the default
        // rather than throw.
        Files.write(corrupt.toPath(), new byte[] {1, 2, 3});
        PreferencesDataSource broken = new PreferencesDataSource(new DataStoreCore(corrupt, io));
        assertEquals(-1L, run((s, c) -> broken.read(key, -1L, c)));
    }

    @Test
    public void intentFromArguments() {
        List<Object> outcomes = new ArrayList<>();
        IntentHost host = new IntentHost(context, Dispatchers.getDefault());
        // The callback receives each launch outcome; ArrayList.add always returns true, so the
        // callback always returns Unit.
        host.start(Map.of("action", Intent.ACTION_VIEW, "data", "https://example.org"), r -> outcomes.add(r) ? Unit.INSTANCE : null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.org", started.getDataString());

        // From here on Robolectric throws ActivityNotFoundException for unresolvable intents, and
        // the host reports it as a Failure instead of throwing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        host.start(Map.of("action", "unknown.ACTION"), r -> outcomes.add(r) ? Unit.INSTANCE : null);
        assertEquals("Success(kotlin.Unit)", outcomes.get(0).toString());
        assertTrue(outcomes.get(1).toString().startsWith("Failure(android.content.ActivityNotFoundException"));
    }

    @Test
    public void windowLayoutChangesReachTheFlowWhileItIsCollected() throws Exception {
        SidecarDisplayFeature fold = new SidecarDisplayFeature();
        fold.setRect(new Rect(0, 500, 1000, 520));
        SidecarDisplayFeature inner = new SidecarDisplayFeature();
        inner.setRect(new Rect(10, 10, 20, 20));
        SidecarDisplayFeature hinge = new SidecarDisplayFeature();
        hinge.setRect(new Rect(490, 0, 510, 1000));
        SidecarWindowLayoutInfo folded = new SidecarWindowLayoutInfo();
        // inner appears in both layouts yet never reaches the output: only fold, then hinge, are
        // emitted.
        folded.displayFeatures = List.of(fold, inner);
        SidecarWindowLayoutInfo hinged = new SidecarWindowLayoutInfo();
        hinged.displayFeatures = List.of(inner, hinge);
        StandInSidecar device = new StandInSidecar();
        ListenerRegistry registry = new ListenerRegistry(device);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IBinder window = activity.getWindow().getAttributes().token;
        // The folded layout is set before collection starts, so it is the first value the flow
        // emits.
        device.changeLayout(window, folded);

        List<Object> layouts = new ArrayList<>();
        Flow<Object> flow = FlowKt.take(new ActivityListenerSource(registry).windowLayoutInfo(activity), 2);
        // take(2) ends collection after the second layout, and the timeout fails the test if that
        // layout never arrives.
        run((s, c) -> TimeoutKt.withTimeout(5_000, (s2, c2) -> flow.collect((layout, c3) -> {
            layouts.add(layout);
            if (layouts.size() == 1) {
                // Changing the layout during collection delivers the hinged layout as the second
                // value.
                device.changeLayout(window, hinged);
            }
            return Unit.INSTANCE;
        }, c2), c));
        assertEquals(List.of(List.of(fold), List.of(hinge)), layouts);
        // After take(2) ends collection, the registry holds no listener, so the later change adds
        // nothing to layouts.
        assertTrue(registry.getListeners().isEmpty());
        device.changeLayout(window, folded);
        assertEquals(2, layouts.size());
    }
}
