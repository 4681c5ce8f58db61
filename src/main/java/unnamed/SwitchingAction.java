package unnamed;

import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.debugpanel.TestAdActivity;

/** An action whose body its kind picks; kind 11 (the only one built) destroys a banner preview. */
public final class SwitchingAction implements NoArgAction {

    private final Object target;

    private final byte kind;

    public SwitchingAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void invoke() {
        switch (kind) {
            case 11:
                TestAdActivity.handleBannerCleanup((BannerAdView) target);
                break;
        }
    }
}
