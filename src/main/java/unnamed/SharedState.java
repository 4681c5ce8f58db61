/*
 * One static instance holds an EntryMap and a plain int counter.
 */
package unnamed;

public final class SharedState {

    public static final SharedState INSTANCE = new SharedState();

    public final EntryMap entries = new EntryMap();

    public int counter;

}
