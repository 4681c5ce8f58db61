/*
 * Holds a codec's source object and flags, both fixed at construction.
 */
package unnamed;

public abstract class BaseCodec {

    public final Object source;
    public final int flags;

    protected BaseCodec(Object source, int flags) {
        this.source = source;
        this.flags = flags;
    }
}
