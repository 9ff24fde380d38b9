/*
 * All ad requests go through one eagerly created instance, which turns AdConfig's switches and
 * slot ids into ad SDK load calls and hands the results to a container view or to the full-screen
 * player. Interstitials share AdActivity's static timing fields: showInterstitial reads
 * firstLaunchAdPending and lastAdShownTime to decide whether an ad is due and writes them before
 * loading, and showAd moves lastAdShownTime again once the ad appears. preloadFullScreenVideo
 * needs setActivity first and may leave a video in fullScreenVideoAd, which the next mode 2
 * interstitial uses once instead of loading.
 */
package pictrue.editor.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.ref.WeakReference;
import java.util.List;

// Loads and shows the ads the screens ask for; every ad step ends in its callback, shown or not.
public class AdManager {
    private static final String TAG = "广告TAG";
    private static final AdManager instance = new AdManager();
    /**
     * Held weakly so the shared instance does not keep a finished activity from being
     * garbage-collected; get() returns null once it is gone.
     */
    private WeakReference<Activity> activity;
    /**
     * Preloaded video kept for the next mode 2 interstitial; cleared as soon as it is handed to
     * showAd.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public static AdManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * Null when the helper has no SDK manager, and every caller then treats the request as having
     * no ad.
     */
    private static TTAdNative createAdNative(Activity activity) {
        TTAdManager manager = AdSdkHelper.getAdManager();
        return manager == null ? null : manager.createAdNative(activity);
    }

    public void preloadFullScreenVideo(boolean showWhenLoaded) {
        TTAdNative adNative = activity == null || activity.get() == null ? null : createAdNative(activity.get());
        // Nothing loads without a live activity from setActivity, or while ads are off.
        if (adNative == null || AdConfig.adDisabled) {
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getFullScreenVideoSlotId()).build();
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "全屏视频加载失败 " + code + " " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Shown at once with no close callback, so no screen waits on this ad.
                if (showWhenLoaded) {
                    showAd(activity.get(), ad, null);
                } else {
                    fullScreenVideoAd = ad;
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    // An interstitial (or, in mode 2, the full-screen video) when ads are on and the interval has passed.
    public void showInterstitial(Activity activity, Runnable onClosed) {
        long now = System.currentTimeMillis();
        // Example: with the 60 000 ms interval, an ad last shown at 100 000 and now 150 000 is not
        // due, so onClosed runs at once; at 160 000 it is due.
        boolean due = AdActivity.firstLaunchAdPending || now - AdActivity.lastAdShownTime >= AdActivity.adIntervalMillis;
        TTAdNative adNative = AdConfig.adDisabled || !due ? null : createAdNative(activity);
        if (adNative == null) {
            onClosed.run();
            return;
        }
        // Stamped before the load starts, so further calls inside the interval go straight to
        // onClosed while this ad is still loading or after it fails.
        AdActivity.firstLaunchAdPending = false;
        AdActivity.lastAdShownTime = now;
        if (AdConfig.adMode == 2 && fullScreenVideoAd != null) {
            showAd(activity, fullScreenVideoAd, onClosed);
            fullScreenVideoAd = null;
            return;
        }
        String slotId = AdConfig.adMode == 2 ? AdConfig.getFullScreenVideoSlotId() : AdConfig.getInterstitialSlotId();
        adNative.loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(slotId).build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "插屏加载失败 " + code + " " + message);
                onClosed.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                showAd(activity, ad, onClosed);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    private static void showAd(Activity activity, TTFullScreenVideoAd ad, Runnable onClosed) {
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Moves the stamp to when the ad really appeared, so the interval counts from
                // display rather than from the request.
                AdActivity.lastAdShownTime = System.currentTimeMillis();
            }

            @Override
            public void onAdClose() {
                if (onClosed != null) {
                    onClosed.run();
                }
            }
        });
        ad.showFullScreenVideoAd(activity);
    }

    // A banner (or a native feed ad) in the container; the container stays empty when none comes.
    public void showExpressAd(Activity activity, FrameLayout container, boolean nativeAd) {
        TTAdNative adNative = container == null || AdConfig.adDisabled ? null : createAdNative(activity);
        String slotId = nativeAd ? AdConfig.getNativeSlotId() : AdConfig.getBannerSlotId();
        if (adNative == null || TextUtils.isEmpty(slotId)) {
            return;
        }
        float width = AdScreenUtils.getScreenWidthDp(activity);
        AdSlot slot = new AdSlot.Builder().setCodeId(slotId)
                .setExpressViewAcceptedSize(width, nativeAd ? 0 : width / 6.4f).build();
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "广告加载失败 " + code + " " + message);
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad of the list is used, and nothing is added to an activity that
                // is closing.
                if (ads == null || ads.isEmpty() || activity.isFinishing()) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // Clearing first makes a reload replace the old ad instead of stacking a second
                // one beside it.
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
                ad.render();
            }
        };
        if (nativeAd) {
            adNative.loadNativeExpressAd(slot, listener);
        } else {
            adNative.loadBannerExpressAd(slot, listener);
        }
    }
}
