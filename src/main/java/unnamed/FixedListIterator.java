package unnamed;

import com.google.common.collect.ForwardingListIterator;

import java.util.ListIterator;

/** A list iterator over a FixedList; Guava forwards the calls. */
public final class FixedListIterator<E> extends ForwardingListIterator<E> {
    private final ListIterator<E> iterator;

    FixedListIterator(ListIterator<E> iterator) {
        this.iterator = iterator;
    }

    @Override
    protected ListIterator<E> delegate() {
        return iterator;
    }
}
