package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

/** Turns an object into a JSON object through the ObjectEncoder given for it. */
public final class JsonEncoder {

    private JsonEncoder() {
    }

    public static String encode(ObjectEncoder encoder, Object object) throws IOException {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.beginObject();
        encoder.encode(object, new EncoderContext(writer));
        writer.endObject();
        writer.close();
        return out.toString();
    }
}
