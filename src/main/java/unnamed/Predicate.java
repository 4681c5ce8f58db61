package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument Kotlin function answering with a Boolean. */
public interface Predicate extends Function1<Object, Object> {
}
