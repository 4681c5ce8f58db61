package unnamed;

import kotlin.text.StringsKt;

public final class TextUtil {

    private TextUtil() {
    }

    /** True when the text is empty or only whitespace (Kotlin's isBlank). */
    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
