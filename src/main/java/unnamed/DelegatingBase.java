/*
 * Base class that keeps one DelegateTarget, set once at construction.
 */
package unnamed;

public abstract class DelegatingBase {

    public final DelegateTarget delegate;

    protected DelegatingBase(DelegateTarget delegate) {
        this.delegate = delegate;
    }
}
