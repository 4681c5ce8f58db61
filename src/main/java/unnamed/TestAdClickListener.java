/*
 * Forwards each click, with the activity and the clicked view, to one of TestAdActivity's static
 * handlers, picked by the kind stored at construction.
 */
package unnamed;

import android.view.View;

import com.yandex.mobile.ads.debugpanel.TestAdActivity;

/** Click listener of the test-ad screen: kind 0 is the navigation button, kind 1 Reload. */
public final class TestAdClickListener implements View.OnClickListener {

    private final TestAdActivity activity;

    private final byte kind;

    public TestAdClickListener(TestAdActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 or 1 matches no case, so the click does nothing.
        switch (kind) {
            case 0:
                TestAdActivity.handleNavigationClick(activity, view);
                break;
            case 1:
                TestAdActivity.handleReloadClick(activity, view);
                break;
        }
    }
}
