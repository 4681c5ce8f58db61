package yads;

import java.util.List;

/** Ad formats of the test-ad screen; the "format" extra names one by formatId. */
public enum TestAdFormat {
    BANNER("banner", "Banner"),
    MREC("mrec", "MREC"),
    INTERSTITIAL("interstitial", "Interstitial"),
    REWARDED("rewarded", "Rewarded"),
    APP_OPEN("app_open", "App open"),
    NATIVE("native", "Native");

    public static final List<TestAdFormat> allFormats = List.of(values());

    public final String formatId;

    public final String displayName;

    TestAdFormat(String formatId, String displayName) {
        this.formatId = formatId;
        this.displayName = displayName;
    }
}
