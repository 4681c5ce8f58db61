/*
 * Scans an SDP body line by line and collects one control value per media section, in order, into
 * a list. A malformed line, or a media section without a control attribute, throws
 * MalformedDataException.
 */
package unnamed;

/** Reads the tracks of an SDP body: the control attribute of each media section, in order. */
public final class SdpParser {
    private SdpParser() {
    }

    public static ArrayBackedList<String> parse(String body) throws MalformedDataException {
        ListBuilder<String> controls = new ListBuilder<>(2);
        String control = null;
        boolean inMedia = false;
        // Both CRLF and bare LF line ends are accepted.
        for (String line : body.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw MalformedDataException.create("Malformed SDP line: " + line, null);
            }
            if (line.startsWith("m=")) {
                // A new m= line closes the previous section, whose control is checked and kept; a
                // control line before the first m= is ignored, and within a section the last one
                // wins.
                if (inMedia) {
                    controls.add(checkControl(control));
                }
                inMedia = true;
                control = null;
            } else if (inMedia && line.startsWith("a=control:")) {
                control = line.substring("a=control:".length());
            }
        }
        if (inMedia) {
            controls.add(checkControl(control));
        }
        return controls.build();
    }

    private static String checkControl(String control) throws MalformedDataException {
        if (control == null) {
            throw MalformedDataException.create("Media without a=control", null);
        }
        return control;
    }
}
