package unnamed;

import kotlin.jvm.functions.Function1;

/** Formats one digest byte; only kind 8 is built: two lowercase hex digits. */
public final class ByteHexFormatter implements Function1<Byte, CharSequence> {
    public ByteHexFormatter(byte kind) {
    }

    @Override
    public CharSequence invoke(Byte b) {
        return String.format("%02x", b);
    }
}
