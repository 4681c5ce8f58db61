package unnamed;

import kotlin.jvm.internal.Lambda;

/** Base of the project's Java lambdas: Kotlin's own lambda base with its arity. */
public abstract class LambdaBase extends Lambda<Object> {

    protected LambdaBase(int arity) {
        super(arity);
    }
}
