/*
 * Checks that KeyValueEncoder writes the key field before the value field, so the JSON output
 * keeps that order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiscKeyValueEncoderTest {

    @Test
    public void writesKeyThenValue() throws Exception {
        assertEquals("{\"key\":\"k\",\"value\":\"v\"}",
                JsonEncoder.encode(KeyValueEncoder.INSTANCE, new KeyValueEntry("k", "v")));
    }
}
