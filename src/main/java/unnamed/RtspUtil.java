/*
 * Holds RTSP text conventions and header parsers as static members: regexes for status and request
 * lines, a table mapping method names to codes and back, and parsers that turn Public, Session and
 * WWW-Authenticate headers and URI user info into method lists, SessionHeader, AuthChallenge and
 * UserCredentials values. Malformed headers throw MalformedDataException, but unknown method names
 * throw IllegalArgumentException.
 */
package unnamed;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** RTSP message pieces: line patterns, method codes and header parsers. */
public final class RtspUtil {
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final String LINE_SEPARATOR = "\r\n";

    /** The method codes are these names' positions from 1 (alphabetical): DESCRIBE 2, OPTIONS 4, SETUP 10. */
    private static final String[] METHODS = {
        "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT",
        "SETUP", "SET_PARAMETER", "TEARDOWN"};
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern PARAMETER = Pattern.compile("(\\w+)=\"?([^\",]*)\"?");

    private RtspUtil() {
    }

    /**
     * Code 1 maps to index 0, so methodName(5) gives PAUSE; a code below 1 or above 12 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String methodName(int method) {
        return METHODS[method - 1];
    }

    /**
     * Matching is exact and case-sensitive, so "pause" is rejected.
     */
    public static int parseMethod(String name) {
        for (int i = 0; i < METHODS.length; i++) {
            if (METHODS[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** The method codes a Public header lists; none when the header is missing. */
    public static FixedList<Integer> parsePublicHeader(String value) {
        ListBuilder<Integer> methods = new ListBuilder<>(12);
        if (value != null && !value.isEmpty()) {
            // Names split on a comma plus at most one space, and trim removes any other
            // whitespace, so "OPTIONS, DESCRIBE" gives codes 4 and 2.
            for (String name : value.split(",\\s?")) {
                methods.add(parseMethod(name.trim()));
            }
        }
        return methods.build();
    }

    /** "id;timeout=seconds"; the timeout defaults to 60 s. */
    public static SessionHeader parseSessionHeader(String value) throws MalformedDataException {
        Matcher matcher = SESSION.matcher(value);
        if (!matcher.matches()) {
            throw MalformedDataException.create(value, null);
        }
        String timeout = matcher.group(2);
        // Seconds become milliseconds: "abc;timeout=30" gives id abc and 30000; a timeout beyond
        // int range makes parseInt throw NumberFormatException.
        return new SessionHeader(matcher.group(1), timeout == null ? 60_000 : Integer.parseInt(timeout) * 1000L);
    }

    public static UserCredentials parseUserInfo(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        // Splitting at the first colon only keeps later colons in the password: "u:p:q" gives user
        // u and password "p:q".
        String[] parts = userInfo.split(":", 2);
        return new UserCredentials(parts[0], parts[1]);
    }

    /** The URI as sent on a request line: without its user info. */
    public static Uri removeUserInfo(Uri uri) {
        if (uri.getUserInfo() == null) {
            return uri;
        }
        String host = uri.getHost();
        return uri.buildUpon().encodedAuthority(uri.getPort() == -1 ? host : host + ":" + uri.getPort()).build();
    }

    /** A WWW-Authenticate challenge: Basic (scheme 1) or Digest (scheme 2). */
    public static AuthChallenge parseAuthHeader(String value) throws MalformedDataException {
        int space = value.indexOf(' ');
        String scheme = space < 0 ? value : value.substring(0, space);
        String realm = null;
        String nonce = "";
        String opaque = "";
        Matcher matcher = PARAMETER.matcher(value);
        // Parameters are found anywhere in the value, quoted or not, each value ending at a quote
        // or comma; unknown keys are skipped and a repeated key keeps its last value.
        while (matcher.find()) {
            switch (matcher.group(1)) {
                case "realm":
                    realm = matcher.group(2);
                    break;
                case "nonce":
                    nonce = matcher.group(2);
                    break;
                case "opaque":
                    opaque = matcher.group(2);
                    break;
                default:
                    break;
            }
        }
        // Basic needs only a realm; Digest also needs a non-empty nonce, so a Digest challenge
        // with a realm but no nonce ends in the exception.
        if (scheme.equals("Basic") && realm != null) {
            return new AuthChallenge(1, realm, "", "");
        }
        if (scheme.equals("Digest") && realm != null && !nonce.isEmpty()) {
            return new AuthChallenge(2, realm, nonce, opaque);
        }
        throw MalformedDataException.create("Invalid WWW-Authenticate header " + value, null);
    }
}
