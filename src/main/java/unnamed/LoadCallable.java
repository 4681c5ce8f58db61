package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * kind 0 wraps one FontRequest in a list. Any other kind takes an ArrayList and turns every
 * Throwable from the load into a font load error.
 */
public final class LoadCallable implements Callable {
    public final Object extra;
    public final Context context;
    public final String name;
    public final int style;
    public final byte kind;

    /**
     * style is the typeface style passed to the load.
     */
    public LoadCallable(String name, Context context, Object extra, int style, byte kind) {
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.extra = extra;
        this.style = style;
    }

    @Override
    public final Object call() {
        byte type = kind;
        int style = this.style;
        Object config = extra;
        Context context = this.context;
        String name = this.name;
        switch (type) {
            case 0:
                Object[] items = new Object[]{(FontRequest) config};
                ArrayList list = new ArrayList(1);
                Object item = items[0];
                // A null FontRequest throws NullPointerException here, and kind 0 does not catch it.
                Objects.requireNonNull(item);
                list.add(item);
                List colors = Collections.unmodifiableList(list);
                // The list is unmodifiable, so the load cannot change it.
                return RequestWorker.load(name, context, colors, style);
            default:
                LoadResult result;
                try {
                    List configs = (ArrayList) config;
                    result = RequestWorker.load(name, context, configs, style);
                } catch (Throwable e) {
                    result = new LoadResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                }
                return result;
        }
    }
}
