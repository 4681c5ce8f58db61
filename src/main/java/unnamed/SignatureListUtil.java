package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class SignatureListUtil {
    public static List toList(Collection items) {
        return CollectionsKt.toList(items);
    }

    public static Set toSet(Collection items) {
        return CollectionsKt.toSet(items);
    }
}
