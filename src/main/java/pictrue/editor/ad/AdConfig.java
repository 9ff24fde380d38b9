/*
 * Process-wide ad settings kept in static fields: the adDisabled switch, the adMode number, the
 * launch flag, an app id and one slot id per ad kind, each slot with a getter and setter.
 * AdManager reads adDisabled before every load, adMode to choose between the interstitial and
 * full-screen video paths, and the slot getters to build each request, so a value set here takes
 * effect on the next ad request, not on an ad already showing.
 */
package pictrue.editor.ad;

import com.unxtao.aieaig.doxpi.R;

import pictrue.qokghi.editor.App;

public class AdConfig {
    public static final String appKey = "";
    public static boolean adDisabled;
    public static int adMode;
    public static boolean adLaunchEnabled;
    // "1" means no app id was configured yet: LauncherActivity then asks for the package config
    private static String appId = "1";
    private static String primarySlotId = "";
    private static String interstitialSlotId = "";
    private static String fullScreenVideoSlotId = "";
    private static String bannerSlotId = "";
    private static String nativeSlotId = "";

    /**
     * Compares the build's channel string resource exactly and case-sensitively.
     */
    public static boolean isHuaweiChannel() {
        return "huawei".equals(App.getInstance().getString(R.string.channel));
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getPrimarySlotId() {
        return primarySlotId;
    }

    public static void setPrimarySlotId(String id) {
        primarySlotId = id;
    }

    public static String getInterstitialSlotId() {
        return interstitialSlotId;
    }

    public static void setInterstitialSlotId(String id) {
        interstitialSlotId = id;
    }

    public static String getFullScreenVideoSlotId() {
        return fullScreenVideoSlotId;
    }

    public static void setFullScreenVideoSlotId(String id) {
        fullScreenVideoSlotId = id;
    }

    public static String getBannerSlotId() {
        return bannerSlotId;
    }

    public static void setBannerSlotId(String id) {
        bannerSlotId = id;
    }

    public static String getNativeSlotId() {
        return nativeSlotId;
    }

    public static void setNativeSlotId(String id) {
        nativeSlotId = id;
    }
}
