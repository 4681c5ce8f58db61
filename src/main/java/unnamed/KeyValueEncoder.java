/*
 * Writes an entry's key and value strings to the encoder context under the shared "key" and
 * "value" descriptors, in that order; one stateless INSTANCE serves every call.
 */
package unnamed;

import java.io.IOException;

/** An {@link ObjectEncoder} that writes an entry's "key" and "value" fields. */
public final class KeyValueEncoder implements ObjectEncoder {

  public static final FieldDescriptor KEY_DESCRIPTOR = FieldDescriptor.of("key");
  public static final FieldDescriptor VALUE_DESCRIPTOR = FieldDescriptor.of("value");

  public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();

  @Override
  public final void encode(Object entry, Object context)
      throws IOException {
    // Both arguments are cast unchecked, so an entry that is not a KeyValueEntry fails with
    // ClassCastException when its fields are read.
    EncodedObject attribute = (EncodedObject) entry;
    EncoderContext encoderContext = (EncoderContext) context;
    String key = ((KeyValueEntry) attribute).key;
    encoderContext.add(KeyValueEncoder.KEY_DESCRIPTOR, key);
    String value = ((KeyValueEntry) attribute).value;
    encoderContext.add(VALUE_DESCRIPTOR, value);
  }
}
