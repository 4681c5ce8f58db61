package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

/** Writes each added field as a name/value pair of the JSON object being written. */
public final class EncoderContext {

    private final JsonWriter writer;

    EncoderContext(JsonWriter writer) {
        this.writer = writer;
    }

    public void add(FieldDescriptor field, String value) throws IOException {
        writer.name(field.name).value(value);
    }
}
