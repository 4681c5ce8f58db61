package unnamed;

public final class LongSupport {
    public static boolean equal(long a, long b) {
        return a == b;
    }

    public static int hash(long value) {
        return Long.hashCode(value);
    }
}
