package unnamed;

/** An object that an {@link ObjectEncoder} can write. */
public interface EncodedObject {
}
