package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A reply whose success may be given on any thread: RunnableTask kind 0 hands it to delegate on the main thread. */
public class SafeMethodResult {
    public final SafeMethodResult delegate;

    public SafeMethodResult(SafeMethodResult delegate) {
        this.delegate = delegate;
    }

    public void success(Object value) {
        new Handler(Looper.getMainLooper()).post(new RunnableTask(this, value, (byte) 0));
    }
}
