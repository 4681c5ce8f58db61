/*
 * Drives each platform channel of MainActivity through a Robolectric-built activity and checks
 * both the reply and its effect on Android state. Every channel test goes through call, which
 * invokes a method on the channel named after the "fun.qubi.qubi_app/" prefix, waits for pending
 * work, then reduces the reply to one comparable object: the error code, the string
 * "notImplemented", or the success value. hex computes the SHA-256 text the self-update channel is
 * expected to report. The last two tests drive the accessibility layout and the video view
 * parameters directly, without a channel.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import fun.qubi.qubi_app.MainActivity;
import io.flutter.view.AccessibilityBridge;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppChannelsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh activity and no
     * channel state carries over.
     */
    final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * An error reply returns its code, an unimplemented method returns "notImplemented", anything
     * else returns the value, so a single assertEquals covers all three outcomes.
     */
    Object call(String channel, String method, Object arg) throws Exception {
        MethodResultImpl r = a.getFlutterEngine().invokeMethod("fun.qubi.qubi_app/" + channel, method, arg);
        // The self-update executor is awaited first and the main looper drained second, so a reply
        // that passes through both is in before r.done is checked.
        SelfUpdateHelper.executor.submit(() -> { }).get();
        shadowOf(getMainLooper()).idle();
        assertTrue(r.done);
        return r.errorCode != null ? r.errorCode : r.notImplemented ? "notImplemented" : r.value;
    }

    @Test
    public void notifications() throws Exception {
        // openSettings answers true and starts an activity with the app notification settings
        // action; getNextStartedActivity pops that intent from Robolectric's record.
        assertEquals(true, call("notifications", "openSettings", null));
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        NotificationManager nm = a.getSystemService(NotificationManager.class);
        // One posted notification gives clearDelivered something to remove, so the shadow count
        // dropping to zero shows it acted.
        nm.notify(1, new Notification());
        assertNull(call("notifications", "clearDelivered", null));
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void haptics() throws Exception {
        assertNull(call("haptics", "prepare", null));
        assertTrue(a.prepareStarted);
        // styles[i] pairs with feedback[i]: each impact style must leave the decor view's last
        // haptic constant at the value with the same index.
        String[] styles = {"soft", "light", "medium", "heavy"};
        int[] feedback = {-1, 1, 3, 6};
        for (int i = 0; i < 4; i++) {
            assertNull(call("haptics", "impact", styles[i]));
            assertEquals(feedback[i], shadowOf(a.getWindow().getDecorView()).lastHapticFeedbackPerformed());
        }
    }

    @Test
    public void blockMainThread() throws Exception {
        // The first call fails with not_debuggable; once bit 2 is set in the application flags,
        // the same call returns null, and the elapsed time shows it held the thread for at least
        // 1000 ms.
        assertEquals("not_debuggable", call("debug", "blockMainThread", 0));
        a.getApplicationInfo().flags |= 2;
        long t = System.currentTimeMillis();
        assertNull(call("debug", "blockMainThread", 0));
        assertTrue(System.currentTimeMillis() - t >= 1000);
    }

    @Test
    public void memory() throws Exception {
        ActivityManager am = a.getSystemService(ActivityManager.class);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4096;
        shadowOf(am).setMemoryInfo(info);
        shadowOf(am).setIsLowRamDevice(true);
        // Comparing toString checks both the stubbed values and the key order, totalBytes before
        // lowRam.
        assertEquals("{totalBytes=4096, lowRam=true}", call("memory", "memory", null).toString());
    }

    @Test
    public void keepScreenOn() throws Exception {
        // Bit 128 of the window flags follows the boolean: true sets it, false clears it.
        call("screen", "set", true);
        assertNotEquals(0, a.getWindow().getAttributes().flags & 128);
        call("screen", "set", false);
        assertEquals(0, a.getWindow().getAttributes().flags & 128);
    }

    @Test
    public void selfUpdateInfo() throws Exception {
        // s1 is the current signer and s1, s2 are the past certificates; the expected signers are
        // the hashes of {1} then {2}, so the list follows the past certificates in order.
        Signature s1 = new Signature(new byte[] {1}), s2 = new Signature(new byte[] {2});
        SigningInfo signing = new SigningInfo();
        shadowOf(signing).setSignatures(new Signature[] {s1});
        shadowOf(signing).setPastSigningCertificates(new Signature[] {s1, s2});
        // Robolectric's package record for this app receives the signing info that the info method
        // reads.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).signingInfo = signing;
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals("{sdkInt=35, canInstall=true, signers=[" + hex(new byte[] {1}) + ", " + hex(new byte[] {2}) + "]}",
                call("selfupdate", "info", null).toString());
        assertEquals(true, call("selfupdate", "openInstallSettings", null));
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void selfUpdateFiles() throws Exception {
        // The same bytes sit in cache/updates/u.apk and cache/u.apk, so the "../u.apk" calls fail
        // because the name leaves the updates directory, not because the file is missing.
        File dir = new File(a.getCacheDir(), "updates");
        dir.mkdirs();
        byte[] data = {7, 8};
        Files.write(new File(dir, "u.apk").toPath(), data);
        Files.write(new File(a.getCacheDir(), "u.apk").toPath(), data);
        assertEquals(hex(data), call("selfupdate", "sha256", "u.apk"));
        assertNull(call("selfupdate", "sha256", "../u.apk"));
        assertEquals(false, call("selfupdate", "install", "../u.apk"));
        // A rejected install starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(true, call("selfupdate", "install", "u.apk"));
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The install intent uses the selfupdate content authority under updates/ and carries the
        // APK MIME type, not a file path.
        assertEquals("content://fun.qubi.qubi_app.selfupdate/updates/u.apk", intent.getDataString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void unknownMethod() throws Exception {
        // Each name in CHANNELS must answer an unknown method with notImplemented.
        for (String channel : MainActivity.CHANNELS) {
            assertEquals("notImplemented", call(channel, "nope", null));
        }
    }

    @Test
    public void accessibilityBridge() {
        AccessibilityEventsDelegate delegate = new AccessibilityEventsDelegate();
        View anchor = new View(a), child = new View(a);
        AccessibilityFrameLayout layout = new AccessibilityFrameLayout(a, delegate, anchor);
        AccessibilityEvent event = AccessibilityEvent.obtain();
        // With no bridge set on the delegate, the layout refuses to send the event.
        assertFalse(layout.requestSendAccessibilityEvent(child, event));
        delegate.accessibilityBridge = new AccessibilityBridge();
        assertTrue(layout.requestSendAccessibilityEvent(child, event));
        AccessibilityBridge bridge = delegate.accessibilityBridge;
        // The bridge receives the anchor as the embedded view, not the layout, together with the
        // requesting child and the very same event object.
        assertSame(anchor, bridge.embeddedView);
        assertSame(child, bridge.eventOrigin);
        assertSame(event, bridge.event);
    }

    @Test
    public void videoViewParams() {
        PlatformVideoViewCreationParams p = new PlatformVideoViewCreationParams(7);
        // Equality and hashCode follow playerId; a Long holding the same number is still not
        // equal.
        assertEquals(p, new PlatformVideoViewCreationParams(7));
        assertEquals(p.hashCode(), new PlatformVideoViewCreationParams(7).hashCode());
        assertNotEquals(p, new PlatformVideoViewCreationParams(8));
        assertNotEquals(p, 7L);
        assertEquals("PlatformVideoViewCreationParams(playerId=7)", p.toString());
    }

    /**
     * BigInteger(1, …) reads the digest as positive, and %064x restores any leading zero digits,
     * giving 64 lowercase hex characters.
     */
    static String hex(byte[] data) throws Exception {
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(data)));
    }
}
