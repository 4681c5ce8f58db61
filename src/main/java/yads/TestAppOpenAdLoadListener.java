/*
 * Adapts the shared full-screen load listener to the app-open loader's listener type; all of its
 * behavior comes from TestFullScreenAdLoadListener.
 */
package yads;

import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.debugpanel.TestAdActivity;

public final class TestAppOpenAdLoadListener extends TestFullScreenAdLoadListener implements AppOpenAdLoadListener {

    public TestAppOpenAdLoadListener(TestAdActivity activity, int loadToken) {
        super(activity, loadToken);
    }
}
