package unnamed;

import java.io.IOException;

/** Writes the fields of an object into the context it is given. */
public interface ObjectEncoder {

    void encode(Object object, Object context) throws IOException;
}
