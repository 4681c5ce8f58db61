package unnamed;

/** The headers of one RTSP message, names in their canonical spelling. */
public final class RtspHeaders {
    private static final String[] KNOWN_NAMES = {
        "Accept", "Authorization", "Content-Base", "Content-Length", "Content-Location", "Content-Type", "CSeq",
        "Location", "Public", "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"};

    public final HeaderMultimap entries;

    public RtspHeaders(TaggedHolder builder) {
        entries = new HeaderMultimap(builder.builder.build());
    }

    /** The first value of the named header, or null. */
    public String value(String name) {
        FixedList<String> values = entries.valuesFor(canonicalName(name));
        return values.isEmpty() ? null : values.get(0);
    }

    /** Known header names keep one spelling whatever case the server used ("cseq" gives "CSeq"). */
    public static String canonicalName(String name) {
        for (String known : KNOWN_NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }
}
