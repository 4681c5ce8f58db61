package unnamed;

import com.google.common.collect.ImmutableList;

/** The FixedList that the builders and parsers hand out. */
public final class ArrayBackedList<E> extends FixedList<E> {
    public static final ArrayBackedList EMPTY = new ArrayBackedList<>(ImmutableList.of());

    ArrayBackedList(ImmutableList<E> list) {
        super(list);
    }
}
