package unnamed;

/** Values handed on together. Kind 6: a DESCRIBE reply (its RtspHeaders, the SDP's track controls). */
public final class TaggedTriple {
    public final Object first;
    public final Object second;

    public TaggedTriple(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
    }
}
