/*
 * Activity that loads one test ad for a network, format and ad unit given by intent extras, puts
 * it in a preview area, and lets the user reload it or show it. Each load bumps loadToken, and
 * each listener carries the token it was created with. Results come back through the static
 * helpers, which drop any result whose token is stale or that arrives after the activity is
 * finishing or destroyed. resetState runs before every load and in onDestroy: it cancels a pending
 * loader, runs the banner or native cleanup, forgets any pending show action and empties the
 * preview. The first two format ordinals load a BannerAdView in place, while the others use the
 * interstitial, rewarded, app-open or native loaders.
 */
package com.yandex.mobile.ads.debugpanel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yandex.mobile.ads.R;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import unnamed.AnyAction;
import unnamed.NoArgAction;
import unnamed.RuntimeChecks;
import unnamed.SwitchingAction;
import unnamed.TestAdClickListener;
import unnamed.TestAdShowClickListener;
import unnamed.WhenBranches;

import yads.AppOpenAdLoadCanceller;
import yads.InterstitialAdLoadCanceller;
import yads.NativeAdLoadCanceller;
import yads.RewardedAdLoadCanceller;
import yads.TestAdFormat;
import yads.TestAdUnit;
import yads.TestAppOpenAdLoadListener;
import yads.TestInterstitialAdLoadListener;
import yads.TestRewardedAdLoadListener;

public final class TestAdActivity extends Activity {

    /**
     * Network id, format and ad unit id parsed in onCreate; loadAd and loadBanner throw if it is
     * still unset.
     */
    private TestAdUnit unit;

    private TextView status;

    private LinearLayout preview;

    /**
     * Reload control, disabled while a load is in flight and re-enabled when that load succeeds or
     * fails.
     */
    private TextView loadButton;

    /**
     * Enabled only after a successful load that supplied a show action.
     */
    private TextView showButton;

    // Incremented on every load so that callbacks of an outdated load are ignored.
    private int loadToken;

    /**
     * Cancels the loader of the current non-banner load; resetState invokes it as a NoArgAction
     * and then clears it.
     */
    private AnyAction cancelLoad;

    /**
     * Releases the current banner view or native preview; set by loadBanner or through
     * setBannerCleanup.
     */
    private NoArgAction bannerCleanup;

    /**
     * Show action from the last successful load, used at most once by onShowClicked.
     */
    private NoArgAction pendingShow;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The network id also serves as the title text when network_name is absent or blank.
        String stringExtra = getIntent().getStringExtra("network_id");
        String formatExtra = getIntent().getStringExtra("format");
        // Looks up the format whose id matches the "format" extra.
        Iterator iterator = TestAdFormat.allFormats.iterator();
        Object o;
        do {
            if (!iterator.hasNext()) {
                // No format id matched, so format stays null and the check below finishes the
                // activity.
                o = null;
                break;
            }
            o = iterator.next();
        } while (!RuntimeChecks.areEqual(((TestAdFormat) o).formatId, formatExtra));
        TestAdFormat format = (TestAdFormat) o;
        String stringExtra2 = getIntent().getStringExtra("ad_unit_id");
        // A missing or blank required extra, or an unknown format, ends the activity before the
        // layout is set, so no load starts with incomplete data.
        if (stringExtra == null || StringsKt.isBlank(stringExtra) || format == null || stringExtra2 == null || StringsKt.isBlank(stringExtra2)) {
            finish();
            return;
        }
        this.unit = new TestAdUnit(stringExtra, format, stringExtra2);
        setContentView(R.layout.debug_panel_test_ad);
        // A non-blank network_name replaces the id in the title; a name of only spaces keeps the
        // id.
        String stringExtra3 = getIntent().getStringExtra("network_name");
        if (stringExtra3 != null) {
            if (StringsKt.isBlank(stringExtra3)) {
                stringExtra3 = null;
            }
            if (stringExtra3 != null) {
                stringExtra = stringExtra3;
            }
        }
        View findViewById = findViewById(R.id.toolbar_title);
        int i = R.string.debug_panel_test_title;
        TextView textView = (TextView) findViewById;
        String string = getString(i, new Object[]{stringExtra, this.unit.format.displayName});
        textView.setText(string);
        View findViewById2 = findViewById(R.id.toolbar_navigation_button);
        findViewById2.setOnClickListener(new TestAdClickListener(this, (byte) 0));
        View findViewById3 = findViewById(R.id.toolbar_share_button);
        // The share button takes no layout space here.
        findViewById3.setVisibility(View.GONE);
        this.status = (TextView) findViewById(R.id.debug_panel_test_status);
        TextView textView2 = (TextView) findViewById(R.id.debug_panel_test_reload);
        textView2.setText(R.string.debug_panel_test_reload);
        textView2.setOnClickListener(new TestAdClickListener(this, (byte) 1));
        this.loadButton = textView2;
        TextView textView3 = (TextView) findViewById(R.id.debug_panel_test_show);
        textView3.setText(R.string.debug_panel_test_show);
        // Show stays disabled until onLoaded receives a show action.
        textView3.setEnabled(false);
        textView3.setOnClickListener(new TestAdShowClickListener(this, textView3, (byte) 0));
        this.showButton = textView3;
        this.preview = (LinearLayout) findViewById(R.id.debug_panel_test_preview);
        loadAd();
    }

    /**
     * resetState bumps the token before it is read here, so the new listener carries the latest
     * token and every earlier listener fails isActiveLoad.
     */
    private final void loadAd() {
        resetState();
        int i = this.loadToken;
        TestAdUnit adUnit = this.unit;
        if (adUnit == null) {
            RuntimeChecks.throwUninitializedProperty("unit");
            throw null;
        }
        AdRequest build = new AdRequest.Builder(adUnit.adUnitId).forDebugPanelTest$mobileads().build();
        // Reload is disabled until a callback for this token re-enables it.
        TextView textView = this.loadButton;
        if (textView != null) {
            textView.setEnabled(false);
            TextView textView2 = this.status;
            if (textView2 != null) {
                textView2.setText(R.string.debug_panel_test_loading);
                // Ordinals 0 and 1 load a banner view directly. The others create a loader and
                // keep a canceller, so the next reset can stop a load still in progress.
                switch (adUnit.format.ordinal()) {
                    case 0:
                    case 1:
                        loadBanner(build, i);
                        return;
                    case 2:
                        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(this);
                        this.cancelLoad = new InterstitialAdLoadCanceller(interstitialAdLoader);
                        interstitialAdLoader.loadAd(build, new TestInterstitialAdLoadListener(this, i));
                        return;
                    case 3:
                        RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(this);
                        this.cancelLoad = new RewardedAdLoadCanceller(rewardedAdLoader);
                        rewardedAdLoader.loadAd(build, new TestRewardedAdLoadListener(this, i));
                        return;
                    case 4:
                        AppOpenAdLoader appOpenAdLoader = new AppOpenAdLoader(this);
                        this.cancelLoad = new AppOpenAdLoadCanceller(appOpenAdLoader);
                        appOpenAdLoader.loadAd(build, new TestAppOpenAdLoadListener(this, i));
                        return;
                    case 5:
                        NativeAdLoader nativeAdLoader = new NativeAdLoader(this);
                        this.cancelLoad = new NativeAdLoadCanceller(nativeAdLoader);
                        nativeAdLoader.loadAd(build, new TestNativeAdLoadListener(this, i));
                        return;
                    default:
                        WhenBranches.throwNoWhenBranchMatched();
                        return;
                }
            } else {
                RuntimeChecks.throwUninitializedProperty("status");
                throw null;
            }
        } else {
            RuntimeChecks.throwUninitializedProperty("loadButton");
            throw null;
        }
    }

    /**
     * Invalidates the current load and releases whatever it created; each step skips fields that
     * are null, so it also works before the first load.
     */
    private final void resetState() {
        // Incrementing first makes any callback already in flight stale; for example, a listener
        // made with token 3 is ignored once the token becomes 4.
        this.loadToken++;
        AnyAction cancel = this.cancelLoad;
        if (cancel != null) {
            ((NoArgAction) cancel).invoke();
        }
        this.cancelLoad = null;
        NoArgAction cleanup = this.bannerCleanup;
        if (cleanup != null) {
            cleanup.invoke();
        }
        this.bannerCleanup = null;
        this.pendingShow = null;
        // Views can still be null here when onCreate finished early and onDestroy runs, hence the
        // checks.
        TextView textView = this.showButton;
        if (textView != null) {
            textView.setEnabled(false);
        }
        LinearLayout linearLayout = this.preview;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
    }

    /**
     * Public static bridges to the private click and cleanup handlers below.
     */
    public static void handleNavigationClick(TestAdActivity activity, View view) {
        onNavigationClicked(activity, view);
    }

    public static Unit handleBannerCleanup(BannerAdView view) {
        return destroyBanner(view);
    }

    public static void handleShowClick(TestAdActivity activity, TextView view, View clickedView) {
        onShowClicked(activity, view, clickedView);
    }

    public static void handleReloadClick(TestAdActivity activity, View view) {
        onReloadClicked(activity, view);
    }

    @Override
    public final void onDestroy() {
        // Cancels any pending load and releases the preview so no ad view or loader outlives the
        // activity.
        resetState();
        super.onDestroy();
    }

    /**
     * Success with no show action, as reported by the banner and native listeners whose ad is
     * already visible in the preview.
     */
    public static void notifyLoaded(TestAdActivity activity, int i) {
        activity.onLoaded(i, null);
    }

    private static final void onReloadClicked(TestAdActivity activity, View view) {
        activity.loadAd();
    }

    /**
     * Lets a listener test for staleness before doing work, as the native listener does to release
     * an outdated ad.
     */
    public static final boolean isCurrentLoad(TestAdActivity activity, int i) {
        return activity.isActiveLoad(i);
    }

    /**
     * Success for a format shown on demand; the action waits in pendingShow until the show button
     * is pressed.
     */
    public static final void notifyLoadedWithShow(TestAdActivity activity, int i, NoArgAction show) {
        activity.onLoaded(i, show);
    }

    /**
     * Replaces the cleanup without running the old one; the native listener passes null after it
     * has cleared the preview itself.
     */
    public static final void setBannerCleanup(TestAdActivity activity, NoArgAction cleanup) {
        activity.bannerCleanup = cleanup;
    }

    private static final void onNavigationClicked(TestAdActivity activity, View view) {
        activity.finish();
    }

    /**
     * pendingShow is cleared and the button disabled before the action runs, so a second tap does
     * nothing and each loaded ad is shown at most once.
     */
    private static final void onShowClicked(TestAdActivity activity, TextView view, View clickedView) {
        NoArgAction show = activity.pendingShow;
        activity.pendingShow = null;
        view.setEnabled(false);
        if (show != null) {
            show.invoke();
        }
    }

    public static final LinearLayout getPreview(TestAdActivity activity) {
        return activity.preview;
    }

    /**
     * A callback counts only if its token equals the latest one and the activity is neither
     * finishing nor destroyed; for example, token 2 while loadToken is 3 gives false.
     */
    private final boolean isActiveLoad(int i) {
        return i == this.loadToken && !isFinishing() && !isDestroyed();
    }

    /**
     * Marks a load as finished and re-enables reload; show becomes enabled only when a non-null
     * action is given.
     */
    private final void onLoaded(int i, NoArgAction show) {
        if (isActiveLoad(i)) {
            TextView textView = this.status;
            if (textView != null) {
                textView.setText(R.string.debug_panel_test_loaded);
                TextView textView2 = this.loadButton;
                if (textView2 != null) {
                    textView2.setEnabled(true);
                    this.pendingShow = show;
                    TextView textView3 = this.showButton;
                    if (textView3 != null) {
                        textView3.setEnabled(show != null);
                    } else {
                        RuntimeChecks.throwUninitializedProperty("showButton");
                        throw null;
                    }
                } else {
                    RuntimeChecks.throwUninitializedProperty("loadButton");
                    throw null;
                }
            } else {
                RuntimeChecks.throwUninitializedProperty("status");
                throw null;
            }
        }
    }

    /**
     * Error code 4 picks the no-fill string and any other code the generic error string, both
     * formatted with the error description; reload is re-enabled either way.
     */
    public static final void onLoadFailed(TestAdActivity activity, AdRequestError adRequestError, int i) {
        if (activity.isActiveLoad(i)) {
            int i2 = R.string.debug_panel_test_error;
            if (adRequestError.getCode() == 4) {
                i2 = R.string.debug_panel_test_no_fill;
            }
            TextView textView = activity.status;
            if (textView != null) {
                textView.setText(activity.getString(i2, new Object[]{adRequestError.getDescription()}));
                TextView textView2 = activity.loadButton;
                if (textView2 != null) {
                    textView2.setEnabled(true);
                } else {
                    RuntimeChecks.throwUninitializedProperty("loadButton");
                    throw null;
                }
            } else {
                RuntimeChecks.throwUninitializedProperty("status");
                throw null;
            }
        }
    }

    /**
     * Sets a status text for the current load only, leaving both buttons as they are.
     */
    public static final void showStatus(TestAdActivity activity, int textRes, int i) {
        if (activity.isActiveLoad(i)) {
            TextView textView = activity.status;
            if (textView != null) {
                textView.setText(textRes);
            } else {
                RuntimeChecks.throwUninitializedProperty("status");
                throw null;
            }
        }
    }

    /**
     * Unlike onLoadFailed, it leaves the reload button alone, since onLoaded already enabled it.
     */
    public static final void onShowFailed(TestAdActivity activity, AdError adError, int i) {
        if (activity.isActiveLoad(i)) {
            TextView textView = activity.status;
            if (textView != null) {
                textView.setText(activity.getString(R.string.debug_panel_test_error, new Object[]{adError.getDescription()}));
            } else {
                RuntimeChecks.throwUninitializedProperty("status");
                throw null;
            }
        }
    }

    private final void loadBanner(AdRequest adRequest, int i) {
        BannerAdView bannerAdView = new BannerAdView(this);
        // Usable width in dp is the screen width in dp minus twice the medium-large spacing in dp,
        // each rounded; for example, 1080 px at density 2.75 gives 393 dp, and 44 px spacing
        // doubled is 88 / 2.75 = 32 dp, leaving 361.
        int width = MathKt.roundToInt(((float) getResources().getDisplayMetrics().widthPixels) / getResources().getDisplayMetrics().density) - MathKt.roundToInt(((float) (getResources().getDimensionPixelSize(R.dimen.debug_panel_space_medium_large) * 2)) / getResources().getDisplayMetrics().density);
        TestAdUnit adUnit = this.unit;
        if (adUnit == null) {
            RuntimeChecks.throwUninitializedProperty("unit");
            throw null;
        }
        // MREC gets a fixed 300 by 250 size, and other banner formats a sticky size for that
        // width, floored at 1 so a tiny or negative result still gives a positive width.
        BannerAdSize bannerAdSize = adUnit.format == TestAdFormat.MREC ? BannerAdSize.a.fixed(this, 300, 250) : BannerAdSize.a.sticky(this, width < 1 ? 1 : width);
        bannerAdView.setAdSize(bannerAdSize);
        bannerAdView.setBannerAdEventListener(new TestBannerAdEventListener(this, i));
        // Cleanup is stored before loading starts, so resetState can release the view even if the
        // load never reports back.
        this.bannerCleanup = new SwitchingAction(bannerAdView, (byte) 11);
        LinearLayout linearLayout = this.preview;
        if (linearLayout != null) {
            // The view is added at the pixel size of the chosen ad size before its load begins.
            linearLayout.addView(bannerAdView, new ViewGroup.LayoutParams(bannerAdSize.getWidthInPixels(this), bannerAdSize.getHeightInPixels(this)));
            bannerAdView.loadAd(adRequest);
            return;
        }
        RuntimeChecks.throwUninitializedProperty("preview");
        throw null;
    }

    /**
     * The listener is detached before destroying, so the view sends no further events to the
     * activity.
     */
    private static final Unit destroyBanner(BannerAdView view) {
        view.setBannerAdEventListener(null);
        view.destroy();
        return Unit.INSTANCE;
    }
}
