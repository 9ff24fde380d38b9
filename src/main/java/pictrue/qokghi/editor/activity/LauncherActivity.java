/*
 * Runs the launch screen. It fetches remote ad configuration, stores the results in static fields
 * on AdConfig and AdActivity, then after a short delay starts analytics and the ad SDK. After that
 * it either shows a full-screen splash ad or goes straight to MainActivity. Control flows from
 * initViews to one of two config loaders, then scheduleSplash, initAds, loadSplashAd and finally
 * goToMain, which ends nearly every branch. The two loaders are near copies and share retryCount.
 * The package loader sends the fixed package name as its key and also fills the app id and slot
 * ids, while loadAdConfig sends the stored app id and applies an extra status and channel check.
 */
package pictrue.qokghi.editor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unxtao.aieaig.doxpi.R;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

import pictrue.qokghi.editor.MainActivity;
import pictrue.editor.ad.AdActivity;
import pictrue.editor.ad.AdConfig;
import pictrue.editor.ad.AdScreenUtils;
import pictrue.editor.ad.AdSdkHelper;
import pictrue.qokghi.editor.base.BaseActivity;
import pictrue.qokghi.editor.entity.AdConfigModel;

/**
 * The launch activity whose only view is the splash container that a loaded ad renders into.
 */
public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * This counter is shared by both config loaders, and onError retries while it is at most 2. So
     * the request is sent at most three times: errors move the count from 1 to 2 and from 2 to 3,
     * and a third error sees 3 > 2 and moves on.
     */
    private int retryCount = 1;


    /**
     * Ends the launch flow by opening the main screen, dropping any ad view from the container and
     * closing this activity.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Posts the stored app id as "key" and applies the response to AdConfig. The observer is bound
     * to this activity's lifecycle and delivers on the main thread.
     */
    private void loadAdConfig() {
        RxHttp request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getAppId());
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        // Only a 200 response with a non-null map changes adMode, the ad interval
                        // and the launch-ad flag. The other branches only set adDisabled from
                        // closeAd.
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                String status = obj.get("status");
                                // Ads are disabled when status is "0" and the map entry whose key
                                // is this build's channel string equals "2.0", ignoring case.
                                if ("0".equals(status) && "2.0".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adDisabled = true;
                                }
                                // Neither check sets adDisabled back to false, so an earlier
                                // disable stays in force on this path.
                                if (model.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;
                                }
                                // The vacation value is the default and is overridden only by an
                                // "adMode" string from "1" to "8". A null or other value, such as
                                // "9", keeps the vacation value.
                                AdConfig.adMode = model.getVacation();
                                String adModeStr = obj.get("adMode");
                                if ("1".equals(adModeStr)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adModeStr)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adModeStr)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adModeStr)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adModeStr)) {
                                    AdConfig.adMode = 5;
                                } else if ("6".equals(adModeStr)) {
                                    AdConfig.adMode = 6;
                                } else if ("7".equals(adModeStr)) {
                                    AdConfig.adMode = 7;
                                } else if ("8".equals(adModeStr)) {
                                    AdConfig.adMode = 8;
                                }
                                // 读取广告延迟时间（分钟），转换为毫秒
                                String adDelayStr = obj.get("adDelay");
                                // A value of "5" becomes 5 * 60 * 1000 = 300000 ms. An empty,
                                // missing or non-numeric value leaves the previous interval
                                // unchanged.
                                if (!TextUtils.isEmpty(adDelayStr)) {
                                    try {
                                        int delayMinutes = Integer.parseInt(adDelayStr);
                                        AdActivity.adIntervalMillis = delayMinutes * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The launch ad is enabled whenever the channel check is false.
                                // Otherwise it is enabled only when "zol" is empty or missing and
                                // adMode is not 3. For example, on that channel a non-empty "zol"
                                // turns it off.
                                if ((TextUtils.isEmpty(obj.get("zol")) && AdConfig.adMode != 3) || !AdConfig.isHuaweiChannel()) {
                                    AdConfig.adLaunchEnabled = true;
                                } else {
                                    AdConfig.adLaunchEnabled = false;
                                }
                            } else {
                                // 配置为空时也读取 closeAd
                                AdConfig.adDisabled = model.getCloseAd() == 1;
                            }
                        } else {
                            // 请求失败（非200）时也读取 closeAd
                            AdConfig.adDisabled = model.getCloseAd() == 1;
                        }
                        // Runs after every delivered response, whatever its code, so a bad config
                        // still leads on to the splash step.
                        scheduleSplash();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Once retries are used up the flow continues with whatever configuration
                        // is already in AdConfig.
                        if (retryCount > 2) {
                            scheduleSplash();
                        } else {
                            retryCount++;
                            // Each retry builds a new request rather than resubscribing to the
                            // failed one.
                            loadAdConfig();
                        }
                    }
                });
    }

    /**
     * Initialises the analytics SDK with the app key and the channel string, with automatic page
     * collection. It is reached only when ads are not disabled.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.appKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * When ads are enabled, this starts analytics and the ad SDK. It loads the splash ad only if
     * initialisation succeeds and the launch ad is enabled, and otherwise goes to the main screen.
     */
    private void initAds() {
        if (!AdConfig.adDisabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            AdSdkHelper.initAdSdk(new TTAdSdk.Callback() {
                @Override
                public void fail(int i, String s) {
                    Log.i("广告TAG", "初始化失败");
                    // A failed SDK start disables ads for the rest of the process, because the
                    // flag is static.
                    AdConfig.adDisabled = true;
                    // goToMain is posted to the UI thread, so navigation happens on the main
                    // thread whatever thread the SDK callback arrives on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdConfig.adLaunchEnabled) {
                        loadSplashAd();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }
                }
            });
        } else {
            // Disabled ads skip both analytics and SDK initialisation.
            goToMain();
        }
    }

    /**
     * Requests a splash ad sized to the full screen. It gives pixel sizes for image ads and dp
     * sizes for express ads, and passes 3500 ms as the load timeout.
     */
    private void loadSplashAd() {
        int width = AdScreenUtils.getScreenWidth(this);
        int height = AdScreenUtils.getScreenHeight(this);
        float expressWidth = AdScreenUtils.getScreenWidthDp(this);
        float expressHeight = AdScreenUtils.pxToDp(this, height);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getPrimarySlotId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(width, height)
                .build();
        AdSdkHelper.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override public void onSplashLoadFail(CSJAdError csjAdError) {
                goToMain();
            }
            // Nothing happens on load; the ad is shown only once it has rendered.
            @Override public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) { }
            @Override public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                goToMain();
            }
            @Override public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) {
                    return;
                }
                // The container is made visible only here, so it stays hidden unless an ad
                // actually renders.
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    // Closing the ad is the normal exit from the launch screen after an ad has
                    // been shown.
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        goToMain();
                    }
                });
            }
        }, 3500);
    }

    /**
     * Sends the fixed package name as the key and also fills the app id and the five ad slot ids
     * from the response. It does not apply loadAdConfig's status and channel check. Retries share
     * retryCount with loadAdConfig.
     */
    private void loadConfigForPackage() {
        RxHttp request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "com.unxtao.aieaig.doxpi");
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                // Each id is read from its own config key, as listed. A missing
                                // key passes null to the matching setter.
                                AdConfig.setAppId(obj.get("appName"));
                                AdConfig.setPrimarySlotId(obj.get("huawei"));
                                AdConfig.setInterstitialSlotId(obj.get("vivo"));
                                AdConfig.setFullScreenVideoSlotId(obj.get("xiaomi"));
                                AdConfig.setBannerSlotId(obj.get("oppo"));
                                AdConfig.setNativeSlotId(obj.get("three"));
                                if (model.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;
                                }
                                AdConfig.adMode = model.getVacation();
                                String adModeStr = obj.get("adMode");
                                if ("1".equals(adModeStr)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adModeStr)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adModeStr)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adModeStr)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adModeStr)) {
                                    AdConfig.adMode = 5;
                                } else if ("6".equals(adModeStr)) {
                                    AdConfig.adMode = 6;
                                } else if ("7".equals(adModeStr)) {
                                    AdConfig.adMode = 7;
                                } else if ("8".equals(adModeStr)) {
                                    AdConfig.adMode = 8;
                                }
                                // 读取广告延迟时间（分钟），转换为毫秒
                                String adDelayStr = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelayStr)) {
                                    try {
                                        int delayMinutes = Integer.parseInt(adDelayStr);
                                        AdActivity.adIntervalMillis = delayMinutes * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if ((TextUtils.isEmpty(obj.get("zol")) && AdConfig.adMode != 3) || !AdConfig.isHuaweiChannel()) {
                                    AdConfig.adLaunchEnabled = true;
                                } else {
                                    AdConfig.adLaunchEnabled = false;
                                }
                            } else {
                                // 配置为空时也读取 closeAd
                                AdConfig.adDisabled = model.getCloseAd() == 1;
                            }
                        } else {
                            // 请求失败（非200）时也读取 closeAd
                            AdConfig.adDisabled = model.getCloseAd() == 1;
                        }
                        // Continues to the splash step after every delivered response, as in
                        // loadAdConfig.
                        scheduleSplash();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            scheduleSplash();
                        } else {
                            retryCount++;
                            loadConfigForPackage();
                        }
                    }
                });
    }

    /**
     * An empty primary slot id forces ads off, because there would be nothing to load. initAds
     * then runs after a 500 ms delay on the main thread's looper.
     */
    private void scheduleSplash() {
        if (TextUtils.isEmpty(AdConfig.getPrimarySlotId())) {
            AdConfig.adDisabled = true;
        }
        new Handler().postDelayed(this::initAds, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // If the launcher intent only brought an existing task to the front, this copy closes at
        // once instead of running the splash flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets AdActivity's static timing state so later ad screens treat this as a fresh launch
        // with the first-launch ad still due.
        AdActivity.lastLaunchTime = 0L;
        AdActivity.lastAdShownTime = 0L;
        AdActivity.firstLaunchAdPending = true;
        // The package loader is used when the app id is still "1" or no primary slot id is stored,
        // because it is the one that fetches those ids.
        if ("1".equals(AdConfig.getAppId()) || TextUtils.isEmpty(AdConfig.getPrimarySlotId())) {
            loadConfigForPackage();
        } else {
            loadAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the activity close without a transition, including
        // the hand-off to the main screen.
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so both calls come
        // before super.onCreate, which may set the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
