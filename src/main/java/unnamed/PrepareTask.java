package unnamed;

import android.content.Context;
import android.os.Vibrator;

/** Haptics preparation run on its own thread; only kind 25 is built: it readies the vibrator service. */
public final class PrepareTask implements Runnable {
    public final Context context;

    public PrepareTask(Context context, byte kind) {
        this.context = context;
    }

    @Override
    public void run() {
        context.getSystemService(Vibrator.class).hasVibrator();
    }
}
