package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The start of a Range header in normal play time, e.g. "npt=1.5-" or "npt=now-". */
public final class RangeHeader {
    public static final RangeHeader DEFAULT = new RangeHeader(0);
    private static final Pattern NPT = Pattern.compile("npt=([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startMs;

    private RangeHeader(long startMs) {
        this.startMs = startMs;
    }

    public static RangeHeader parse(String value) throws MalformedDataException {
        Matcher matcher = NPT.matcher(value);
        if (!matcher.matches()) {
            throw MalformedDataException.create("Unsupported Range: " + value, null);
        }
        String start = matcher.group(1);
        try {
            return new RangeHeader(start.equals("now") ? 0 : (long) (Float.parseFloat(start) * 1000));
        } catch (NumberFormatException e) {
            throw MalformedDataException.create(value, e);
        }
    }
}
