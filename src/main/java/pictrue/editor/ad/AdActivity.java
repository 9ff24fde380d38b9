package pictrue.editor.ad;

import android.widget.FrameLayout;

import pictrue.qokghi.editor.base.BaseActivity;

/**
 * Base for screens that show ads. The static fields below are shared by every screen and by
 * AdManager.
 */
public abstract class AdActivity extends BaseActivity {
    // Minimum time between two interstitials; LauncherActivity sets it from the server's adDelay.
    public static long adIntervalMillis = 60 * 1000L;
    /**
     * lastAdShownTime is stamped when an interstitial is attempted and again when it shows.
     * firstLaunchAdPending makes the next one due regardless of the interval and is cleared on
     * that attempt.
     */
    public static long lastLaunchTime;
    public static long lastAdShownTime;
    public static boolean firstLaunchAdPending;

    protected void showAdsWithBanner(FrameLayout container) {
        AdManager.getInstance().showExpressAd(this, container, false);
    }

    /**
     * Both containers get a banner; each loads on its own, so either may stay empty.
     */
    protected void showDualBannerAds(FrameLayout top, FrameLayout bottom) {
        showAdsWithBanner(top);
        showAdsWithBanner(bottom);
    }

    /**
     * The first container gets a native feed ad, the second a banner.
     */
    protected void showBottomAds(FrameLayout nativeContainer, FrameLayout bannerContainer) {
        AdManager.getInstance().showExpressAd(this, nativeContainer, true);
        showAdsWithBanner(bannerContainer);
    }

    // Shows an ad when one is due, then goes on with onAdClosed(): also when ads are off or none loads.
    public void showAdBeforeExit() {
        AdManager.getInstance().showInterstitial(this, this::onAdClosed);
    }

    protected void onAdClosed() {
    }
}
