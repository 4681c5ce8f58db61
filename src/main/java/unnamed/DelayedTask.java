package unnamed;

/** A task to run after delayMs; subclasses append their own text to this description. */
public abstract class DelayedTask implements Runnable {

    public final long delayMs;

    protected DelayedTask(long delayMs) {
        this.delayMs = delayMs;
    }

    @Override
    public String toString() {
        return "after " + delayMs + " ms: ";
    }
}
