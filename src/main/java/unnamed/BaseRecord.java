/*
 * Base for records holding a Settings reference, fixed at construction.
 */
package unnamed;

public abstract class BaseRecord {

    public final Settings producer;

    protected BaseRecord(Settings producer) {
        this.producer = producer;
    }
}
