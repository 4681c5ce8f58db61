/*
 * Wraps an ImmutableList behind ForwardingList, so every read is forwarded and every mutator
 * throws UnsupportedOperationException. copyOf copies its input, so later changes to the source
 * collection do not show.
 */
package unnamed;

import com.google.common.collect.ForwardingList;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

/** An unmodifiable list; Guava's ImmutableList does the work. */
public class FixedList<E> extends ForwardingList<E> {
    public static final FixedListIterator EMPTY_ITERATOR = new FixedListIterator<>(ImmutableList.of().listIterator());

    private final ImmutableList<E> list;

    FixedList(ImmutableList<E> list) {
        this.list = list;
    }

    /**
     * A null element makes ImmutableList.copyOf throw NullPointerException.
     */
    public static <E> FixedList<E> copyOf(Collection<? extends E> values) {
        return new ArrayBackedList<>(ImmutableList.copyOf(values));
    }

    @Override
    protected List<E> delegate() {
        return list;
    }
}
