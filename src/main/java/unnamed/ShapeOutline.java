package unnamed;

/** A closed outline: its corner points as x, y pairs. */
public final class ShapeOutline {
    public final float[] points;

    public ShapeOutline(float... points) {
        this.points = points;
    }
}
