package unnamed;

import com.google.common.base.Joiner;

/** Joins values with a separator (Guava's Joiner). Kind 2 is the only kind: a plain separator join. */
public final class TextJoiner {
    private final Joiner joiner;

    public TextJoiner(String separator, byte kind) {
        joiner = Joiner.on(separator);
    }

    public String join(Iterable<?> parts) {
        return joiner.join(parts);
    }
}
