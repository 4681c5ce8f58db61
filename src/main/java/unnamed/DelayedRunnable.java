/*
 * Delayed task that carries a Runnable: run() delegates to it, and toString() appends it to the
 * parent's text.
 */
package unnamed;

public final class DelayedRunnable extends DelayedTask {

  public final Runnable runnable;

  public DelayedRunnable(Runnable runnable, long delayMs) {
    super(delayMs);
    this.runnable = runnable;
  }

  @Override
  public final void run() {
    runnable.run();
  }

  @Override
  public final String toString() {
    return super.toString() + runnable;
  }
}
