package unnamed;

public final class MathExt {

    /** The app's build, as pom.xml names it. */
    public static final String BUILD_INFO = "qubi-app/1.0";

    private MathExt() {}

    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
