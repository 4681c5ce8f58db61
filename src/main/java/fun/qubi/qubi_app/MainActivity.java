package fun.qubi.qubi_app;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import unnamed.NativeMethodHandler;

public class MainActivity extends FlutterActivity {
    /** Channel i is answered by NativeMethodHandler kind i. */
    public static final String[] CHANNELS = {"notifications", "haptics", "debug", "memory", "screen", "selfupdate"};

    /** Set by the first haptics prepare call, so that only one preparation thread starts. */
    public boolean prepareStarted;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        for (int i = 0; i < CHANNELS.length; i++) {
            flutterEngine.setMethodCallHandler("fun.qubi.qubi_app/" + CHANNELS[i], new NativeMethodHandler(this, (byte) i));
        }
    }
}
