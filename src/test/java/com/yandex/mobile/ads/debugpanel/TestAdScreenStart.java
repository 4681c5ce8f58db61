/*
 * Runs the test-ad screen once from the command line. Four system properties become intent extras,
 * the activity is built and set up, and the title and status are printed, or a notice if the
 * screen finished at once. When the show property is set, the test also clicks Show and prints the
 * status that follows.
 */
package com.yandex.mobile.ads.debugpanel;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.yandex.mobile.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start command: opens the test-ad screen with extras from -Dnetwork_id, -Dformat, -Dad_unit_id, -Dnetwork_name, -Dshow=true. */
@RunWith(RobolectricTestRunner.class)
public class TestAdScreenStart {

    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestAdActivity.class);
        for (String key : new String[] {"network_id", "format", "ad_unit_id", "network_name"}) {
            // An unset property puts a null extra under that key.
            intent.putExtra(key, System.getProperty(key));
        }
        TestAdActivity a = Robolectric.buildActivity(TestAdActivity.class, intent).setup().get();
        // Idling lets the first load's answer land before the status is printed.
        shadowOf(getMainLooper()).idle();
        if (a.isFinishing()) {
            System.out.println("Screen closed: network_id, ad_unit_id and a known format are needed");
            return;
        }
        System.out.println("Title:  " + ((TextView) a.findViewById(R.id.toolbar_title)).getText());
        TextView status = a.findViewById(R.id.debug_panel_test_status);
        System.out.println("Status: " + status.getText());
        // Boolean.getBoolean is true only when the show property equals "true", ignoring case.
        if (Boolean.getBoolean("show")) {
            a.findViewById(R.id.debug_panel_test_show).performClick();
            shadowOf(getMainLooper()).idle();
            System.out.println("Status after Show: " + status.getText());
        }
    }
}
