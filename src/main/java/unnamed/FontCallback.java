/*
 * Callback interface that receives a retrieved Typeface through its one method.
 */
package unnamed;

import android.graphics.Typeface;

public interface FontCallback {

    void onFontRetrieved(Typeface typeface);
}
