package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * kind 0 wraps one ColorInfo in a list. Any other kind takes an ArrayList and turns every
 * Throwable from the load into LoadResult(-3).
 */
public final class LoadCallable implements Callable {
    public final Object extra;
    public final Context context;
    public final String name;
    public final int retryCount;
    public final byte kind;

    /**
     * sink is stored as retryCount and passed to the load as pruneNow.
     */
    public LoadCallable(String owner, Context filter, Object session, int sink, byte kind) {
        this.kind = kind;
        this.name = owner;
        this.context = filter;
        this.extra = session;
        this.retryCount = sink;
    }

    @Override
    public final Object call() {
        byte type = kind;
        int pruneNow = retryCount;
        Object config = extra;
        Context context = this.context;
        String name = this.name;
        switch (type) {
            case 0:
                Object[] items = new Object[]{(ColorInfo) config};
                ArrayList list = new ArrayList(1);
                Object item = items[0];
                // A null ColorInfo throws NullPointerException here, and kind 0 does not catch it.
                Objects.requireNonNull(item);
                list.add(item);
                List colors = Collections.unmodifiableList(list);
                // The list is unmodifiable, so the load cannot change it.
                return RequestWorker.load(name, context, colors, pruneNow);
            default:
                LoadResult result;
                try {
                    List configs = (ArrayList) config;
                    result = RequestWorker.load(name, context, configs, pruneNow);
                } catch (Throwable e) {
                    result = new LoadResult(-3);
                }
                return result;
        }
    }
}
