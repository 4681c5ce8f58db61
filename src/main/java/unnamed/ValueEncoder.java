package unnamed;

/** Writes values of primitive and structured types. */
public interface ValueEncoder {

  /**
   * Elements of a structure are written through the returned CompositeValueEncoder, not through
   * this encoder.
   */
  CompositeValueEncoder beginStructure(TypeDescriptor descriptor);

  void encodeNull();

  void encodeSerializableValue(ValueSerializer serializer, Object value);

  void encodeDouble(double value);

  void encodeShort(short value);

  void encodeByte(byte value);

  void encodeBoolean(boolean value);

  /**
   * The inline value is written through the returned encoder.
   */
  ValueEncoder encodeInline(TypeDescriptor descriptor);

  void encodeFloat(float value);

  void encodeChar(char value);

  void encodeEnum(TypeDescriptor descriptor, int index);

  /**
   * Writes an integer value.
   *
   * @param value Value to write.
   */
  void encodeIntValue(int value);

  void encodeLong(long value);

  void encodeString(String value);
}
