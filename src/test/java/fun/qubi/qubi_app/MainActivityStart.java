/*
 * Makes one platform-channel call on MainActivity's Flutter engine from the command line and
 * prints the reply, as an error code, as not implemented, or as the returned value.
 */
package fun.qubi.qubi_app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MethodResultImpl;
import unnamed.SelfUpdateHelper;

/** Invokes -Dmethod on -Dchannel with -Darg (number, true/false or text); prints the reply. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStart {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String s = System.getProperty("arg");
        // The argument is typed by its shape: "42" or "-3" becomes an Integer, "true" or "false" a
        // Boolean, anything else such as "TRUE" stays a String, and an unset property passes null.
        Object arg = s == null ? null : s.matches("-?\\d+") ? (Object) Integer.valueOf(s)
                : s.matches("true|false") ? (Object) Boolean.valueOf(s) : s;
        MethodResultImpl r = activity.getFlutterEngine().invokeMethod(
                "fun.qubi.qubi_app/" + System.getProperty("channel"), System.getProperty("method"), arg);
        // Waiting on an empty task submitted to the helper's executor, and then idling the main
        // looper, gives work already queued there a chance to post its reply before it is printed.
        SelfUpdateHelper.executor.submit(() -> { }).get();
        shadowOf(getMainLooper()).idle();
        System.out.println("reply: " + (r.errorCode != null ? "error " + r.errorCode : r.notImplemented ? "not implemented" : r.value));
    }
}
