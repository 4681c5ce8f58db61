package unnamed;

import android.net.Uri;

/** Parses an RTP-Info header: entries "url=...;seq=...;rtptime=..." separated by commas. */
public final class RtpInfoParser {
    /** One RTP-Info entry. */
    public static final class Entry {
        public final Uri uri;
        public final int sequence;
        public final long rtpTimestamp;

        Entry(Uri uri, int sequence, long rtpTimestamp) {
            this.uri = uri;
            this.sequence = sequence;
            this.rtpTimestamp = rtpTimestamp;
        }
    }

    private RtpInfoParser() {
    }

    /** Relative urls are taken against sessionUri. */
    public static ArrayBackedList<Entry> parse(Uri sessionUri, String value) throws MalformedDataException {
        ListBuilder<Entry> entries = new ListBuilder<>(2);
        for (String entry : value.split(",")) {
            Uri uri = null;
            int sequence = -1;
            long rtpTimestamp = -1;
            try {
                for (String attribute : entry.split(";")) {
                    String[] pair = attribute.trim().split("=", 2);
                    switch (pair[0]) {
                        case "url":
                            uri = pair[1].startsWith("rtsp://") ? Uri.parse(pair[1])
                                    : Uri.withAppendedPath(sessionUri, pair[1]);
                            break;
                        case "seq":
                            sequence = Integer.parseInt(pair[1]);
                            break;
                        case "rtptime":
                            rtpTimestamp = Long.parseLong(pair[1]);
                            break;
                        default:
                            throw MalformedDataException.create(attribute, null);
                    }
                }
            } catch (RuntimeException e) {
                throw MalformedDataException.create(entry, e);
            }
            if (uri == null || (sequence == -1 && rtpTimestamp == -1)) {
                throw MalformedDataException.create(entry, null);
            }
            entries.add(new Entry(uri, sequence, rtpTimestamp));
        }
        return entries.build();
    }
}
