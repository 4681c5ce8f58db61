/*
 * Abstract base whose constructor passes null and 0 to BaseCodec, and whose DEFAULT_FLAGS constant
 * is 0.
 */
package unnamed;

public abstract class AbstractWrapper extends BaseCodec implements Sized {

    public static final int DEFAULT_FLAGS;

    protected AbstractWrapper() {
        super(null, 0);
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
