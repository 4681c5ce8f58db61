package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/** Uploads its transport's pending events. */
public final class EventUploader {
    public final TransportInfo transportInfo;

    public EventUploader(TransportInfo transportInfo) {
        this.transportInfo = transportInfo;
    }

    /** Uploads on the executor and waits until that has ended, failed or not. */
    public void uploadAndWait(Executor executor) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        executor.execute(new RunnableTask(this, latch, (byte) 19));
        latch.await();
    }
}
