/*
 * Forwards a click to TestAdActivity's static Show handler, passing the activity, the button it
 * was built with and the clicked view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.yandex.mobile.ads.debugpanel.TestAdActivity;

/** The Show button's listener; kind 0 is the only kind built. */
public final class TestAdShowClickListener implements View.OnClickListener {

    private final TestAdActivity activity;

    private final TextView button;

    /**
     * The kind is not stored, so every instance acts the same.
     */
    public TestAdShowClickListener(TestAdActivity activity, TextView button, byte kind) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        TestAdActivity.handleShowClick(activity, button, view);
    }
}
