/*
 * Robolectric tests of TestAdActivity. Each test builds the screen from intent extras, clicks its
 * Show and Reload buttons, and reads the status text and preview once the main looper has run its
 * pending work. Loads are answered by loader classes whose static fields set the next load's error
 * or an extra native asset, so a test sets such a field before the Reload click that uses it.
 */
package com.yandex.mobile.ads.debugpanel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yandex.mobile.ads.R;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.StandInLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTestAdScreenTest {

    private static TestAdActivity open(String format, String adUnitId) {
        // network_name feeds the title, which joins it with the format's display name, as in "Net
        // · Interstitial".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestAdActivity.class)
                .putExtra("network_id", "n1").putExtra("network_name", "Net")
                .putExtra("format", format).putExtra("ad_unit_id", adUnitId);
        return Robolectric.buildActivity(TestAdActivity.class, intent).setup().get();
    }

    private static String status(TestAdActivity a) {
        // Idling the main looper runs posted work, such as a load's answer, before the status is
        // read.
        shadowOf(getMainLooper()).idle();
        return ((TextView) a.findViewById(R.id.debug_panel_test_status)).getText().toString();
    }

    private static ViewGroup preview(TestAdActivity a) {
        return a.findViewById(R.id.debug_panel_test_preview);
    }

    @Test
    public void interstitialLoadsAndShowsOnce() {
        TestAdActivity a = open("interstitial", "u1");
        TextView title = a.findViewById(R.id.toolbar_title);
        assertEquals("Net · Interstitial", title.getText().toString());
        TextView status = a.findViewById(R.id.debug_panel_test_status);
        View show = a.findViewById(R.id.debug_panel_test_show);
        View reload = a.findViewById(R.id.debug_panel_test_reload);
        // setup() already ran the first load's answer; Reload starts a second one.
        reload.performClick();
        // Until the looper idles, the new load shows Loading… and keeps Show disabled; idling
        // delivers the answer.
        assertEquals("Loading…", status.getText().toString());
        assertFalse(show.isEnabled());
        assertEquals("Loaded", status(a));
        assertTrue(show.isEnabled());
        show.performClick();
        // The second click lands on a disabled button, so the screen never asks the ad to show a
        // second time.
        show.performClick();
        assertFalse(show.isEnabled());
        // The ad reports shown, then dismissed; a second show would report "Error: Ad already shown".
        assertEquals("Dismissed", status(a));
        // The ad of a replaced load never reaches the screen.
        reload.performClick();
        // The earlier Reload's load is replaced by the next one; nextError makes that next load
        // fail, and error code 4 is shown as No fill with the error's description.
        StandInLoader.nextError = new AdRequestError(4, "no ad", null, 0, null);
        reload.performClick();
        assertEquals("No fill: no ad", status(a));
        assertFalse(show.isEnabled());
    }

    @Test
    public void mrecSitsInPreviewAtItsSize() {
        TestAdActivity a = open("mrec", "u2");
        assertEquals("Loaded", status(a));
        float density = a.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = preview(a).getChildAt(0).getLayoutParams();
        // The MREC's layout size is 300×250 dp converted to pixels and rounded; at density 2 that
        // is 600×500.
        assertEquals(Math.round(300 * density), params.width);
        assertEquals(Math.round(250 * density), params.height);
        // An MREC sits in the preview, so Show stays disabled for it.
        assertFalse(a.findViewById(R.id.debug_panel_test_show).isEnabled());
    }

    @Test
    public void nativeBindsAndBindFailureShowsError() {
        TestAdActivity a = open("native", "u3");
        assertEquals("Loaded", status(a));
        ViewGroup container = (ViewGroup) preview(a).getChildAt(0);
        // The first child of the native container is the title view, bound to the "Test ad" asset.
        assertEquals("Test ad", ((TextView) container.getChildAt(0)).getText().toString());
        View reload = a.findViewById(R.id.debug_panel_test_reload);
        // The extra icon asset has no view in the binder, so binding stops on it, its error
        // reaches the status, and the preview is emptied.
        NativeAdLoader.nextExtraAsset = "icon";
        reload.performClick();
        assertEquals("Error: No view for asset icon", status(a));
        assertEquals(0, preview(a).getChildCount());
    }

    @Test
    public void badExtrasCloseBeforeLayoutAndNavigationCloses() {
        // A blank ad unit id and an unknown format each finish the activity before its layout is
        // set, so no toolbar title is found.
        TestAdActivity blank = open("banner", " ");
        assertTrue(blank.isFinishing());
        assertNull(blank.findViewById(R.id.toolbar_title));
        assertTrue(open("video", "u4").isFinishing());
        TestAdActivity a = open("banner", "u4");
        // The toolbar's navigation button finishes the screen.
        a.findViewById(R.id.toolbar_navigation_button).performClick();
        assertTrue(a.isFinishing());
    }
}
