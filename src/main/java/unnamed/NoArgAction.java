/*
 * Narrows AnyAction to an action run by calling invoke with nothing.
 */
package unnamed;

public interface NoArgAction extends AnyAction {

    void invoke();
}
