/*
 * Adds no behaviour of its own and only hands the target to DelegatingBase.
 */
package unnamed;

public final class PassthroughDelegate extends DelegatingBase {

    public PassthroughDelegate(final DelegateTarget delegate) {
        super(delegate);
    }

}
