// Stand-in for the ads service's loading: each load is answered on the main looper, not at once,
// with an ad unless a test set nextError.
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class StandInLoader {

    /** Set by a test: the next load answers with this error (code 4 is a no-fill). */
    public static AdRequestError nextError;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public final void answer(Runnable withAd, Consumer<AdRequestError> withError) {
        AdRequestError error = nextError;
        nextError = null;
        handler.post(() -> {
            if (error == null) {
                withAd.run();
            } else {
                withError.accept(error);
            }
        });
    }

    /** Stops the pending load: its answer never arrives. */
    public final void cancelLoading() {
        handler.removeCallbacksAndMessages(null);
    }
}
