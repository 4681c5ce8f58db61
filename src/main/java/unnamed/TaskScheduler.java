package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs tasks on a pool, one at a time per TaskKey. */
public final class TaskScheduler {
    public static final Object LOCK = new Object();
    /** Tasks waiting behind the running one, for each key that has a task running. */
    public static final HashMap<TaskKey, ArrayDeque<Runnable>> registry = new HashMap<>();
    public static int runningCount;
    private static final Executor executor = Executors.newCachedThreadPool();

    private TaskScheduler() {
    }

    public static void submit(TaskKey key, Runnable task) {
        synchronized (LOCK) {
            ArrayDeque<Runnable> waiting = registry.get(key);
            if (waiting != null) {
                waiting.add(task);
                return;
            }
            registry.put(key, new ArrayDeque<>());
            start(key, task);
        }
    }

    /** Called under LOCK when a task of key has ended. */
    public static void onTaskFinished(TaskKey key) {
        Runnable next = registry.get(key).poll();
        if (next == null) {
            registry.remove(key);
        } else {
            start(key, next);
        }
    }

    private static void start(TaskKey key, Runnable task) {
        runningCount++;
        executor.execute(new RunnableTask(task, key, (byte) 25));
    }
}
