package unnamed;

import android.graphics.Typeface;

/** The typeface a font load made, or the failure code it ended with (0 when it succeeded). */
public final class LoadResult {

    public final Typeface typeface;
    public final int result;

    public LoadResult(int result) {
        this.typeface = null;
        this.result = result;
    }

    public LoadResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }
}
