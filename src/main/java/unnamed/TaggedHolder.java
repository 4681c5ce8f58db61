package unnamed;

import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

/** Builds RtspHeaders. Kind 27 starts empty; the (sessionId, cseq) form starts with a reply's CSeq and Session. */
public final class TaggedHolder {
    final ImmutableListMultimap.Builder<String, String> builder = ImmutableListMultimap.builder();

    public TaggedHolder(byte kind) {
    }

    public TaggedHolder(String sessionId, int cseq) {
        add("CSeq", String.valueOf(cseq));
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public TaggedHolder add(String name, String value) {
        builder.put(RtspHeaders.canonicalName(name.trim()), value.trim());
        return this;
    }

    /** Adds "Name: value" lines; a line without a colon is skipped. */
    public TaggedHolder addLines(List<String> lines) {
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                add(line.substring(0, colon), line.substring(colon + 1));
            }
        }
        return this;
    }
}
