/*
 * Record subclass whose static initializer builds one instance from default Settings and discards
 * it.
 */
package unnamed;

public final class DefaultInstanceHolder extends BaseRecord {

  static {
    Settings defaultProducer = new Settings();
    new DefaultInstanceHolder(defaultProducer);
  }

  public DefaultInstanceHolder(Settings producer) {
    super(producer);
  }
}
