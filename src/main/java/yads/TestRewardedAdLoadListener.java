/*
 * Adapts the shared full-screen load listener to the rewarded loader's listener type; all of its
 * behavior comes from TestFullScreenAdLoadListener.
 */
package yads;

import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.debugpanel.TestAdActivity;

public final class TestRewardedAdLoadListener extends TestFullScreenAdLoadListener implements RewardedAdLoadListener {

    public TestRewardedAdLoadListener(TestAdActivity activity, int loadToken) {
        super(activity, loadToken);
    }
}
