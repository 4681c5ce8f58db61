package unnamed;

import com.google.common.collect.ImmutableListMultimap;

/** Header names to their values, in the order they came (Guava's ImmutableListMultimap). */
public final class HeaderMultimap {
    public final ImmutableListMultimap<String, String> map;

    HeaderMultimap(ImmutableListMultimap<String, String> map) {
        this.map = map;
    }

    public FixedList<String> valuesFor(String name) {
        return new ArrayBackedList<>(map.get(name));
    }
}
