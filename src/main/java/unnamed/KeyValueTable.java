package unnamed;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/** An unmodifiable map (Guava's ImmutableMap) built from alternating keys and values. */
public final class KeyValueTable<K, V> extends ForwardingMap<K, V> {
    private final ImmutableMap<K, V> map;

    private KeyValueTable(ImmutableMap<K, V> map) {
        this.map = map;
    }

    /** Takes the first n pairs of keysAndValues; the callers pass null as the third argument. */
    @SuppressWarnings("unchecked")
    public static <K, V> KeyValueTable<K, V> fromPairs(int n, Object[] keysAndValues, Object unused) {
        ImmutableMap.Builder<K, V> builder = ImmutableMap.builderWithExpectedSize(n);
        for (int i = 0; i < n; i++) {
            builder.put((K) keysAndValues[2 * i], (V) keysAndValues[2 * i + 1]);
        }
        return new KeyValueTable<>(builder.buildOrThrow());
    }

    @Override
    protected Map<K, V> delegate() {
        return map;
    }
}
