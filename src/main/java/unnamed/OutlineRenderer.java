package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Renders shape outlines as SVG path elements and keeps the latest. */
public final class OutlineRenderer {
    /** SVG attributes every path gets, e.g. fill="none". */
    public final String options;
    public final AtomicReference<String> latestResult = new AtomicReference<>();

    public OutlineRenderer(String options) {
        this.options = options;
    }

    /** No flags are defined yet; callers pass 0. */
    public String render(ShapeOutline outline, String options, int flags) {
        StringBuilder path = new StringBuilder();
        float[] points = outline.points;
        for (int i = 0; i + 1 < points.length; i += 2) {
            path.append(i == 0 ? "M" : " L").append(points[i]).append(',').append(points[i + 1]);
        }
        return "<path d=\"" + path + " Z\" " + options + "/>";
    }
}
