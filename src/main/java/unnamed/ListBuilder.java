/*
 * Values keep the order they were added in; expectedSize only presizes storage.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

/** Collects values into an ArrayBackedList (Guava's ImmutableList.Builder). */
public final class ListBuilder<E> {
    private final ImmutableList.Builder<E> builder;

    public ListBuilder(int expectedSize) {
        builder = ImmutableList.builderWithExpectedSize(expectedSize);
    }

    /**
     * Returns this so adds chain; Guava rejects null values.
     */
    public ListBuilder<E> add(E value) {
        builder.add(value);
        return this;
    }

    /**
     * Later adds don't change lists already built.
     */
    public ArrayBackedList<E> build() {
        return new ArrayBackedList<>(builder.build());
    }
}
