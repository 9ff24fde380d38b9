/*
 * Wraps TTAdSdk setup. It builds a config from the stored personalised-ads preference, initializes
 * the SDK once, then starts it and relays the outcome to the caller's callback. Two static flags
 * record progress, so repeated initAdSdk calls skip work already done. setAdOpen keeps the stored
 * preference and the running SDK config in step.
 */
package pictrue.editor.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import pictrue.qokghi.editor.App;

public class AdSdkHelper {
  /**
   * Set after TTAdSdk.init runs, so later calls go straight to startSdk without building a new
   * config.
   */
  private static boolean sdkInitialized;
  /**
   * True from the moment start is requested until a failure is reported; fail clears it so the
   * next initAdSdk call requests start again.
   */
  private static boolean sdkStarting;

  private static TTAdConfig buildConfig() {
    return new TTAdConfig.Builder()
        .appId(AdConfig.getAppId())
        .directDownloadNetworkType()
        .data(buildPersonalAdsJson(isAdOpen()))
        .useTextureView(true)
        .allowShowNotify(true)
        .debug(false)
        .supportMultiProcess(false)
        .build();
  }

  private static void initializeSdk(final TTAdSdk.Callback callback) {
    if (!sdkInitialized) {
      TTAdSdk.init(App.getInstance(), buildConfig());
      sdkInitialized = true;
    }
    startSdk(callback);
  }

  private static void startSdk(final TTAdSdk.Callback callback) {
    if (!sdkStarting) {
      sdkStarting = true;
      TTAdSdk.start(
          new TTAdSdk.Callback() {
            @Override
            public void success() {
              if (callback != null) {
                callback.success();
              }
            }

            @Override
            public void fail(int code, String msg) {
              sdkStarting = false;
              if (callback != null) {
                callback.fail(code, msg);
              }
            }
          });
    } else if (callback != null) {
      callback.success();
    }
  }

  public static TTAdManager getAdManager() {
    return TTAdSdk.getAdManager();
  }

  /**
   * Builds a one-entry JSON array. For example, true gives
   * [{"name":"personal_ads_type","value":"1"}] and false gives the same with "0". It returns an
   * empty string if building the JSON throws.
   */
  private static String buildPersonalAdsJson(boolean z) {
    try {
      JSONArray jSONArray = new JSONArray();
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("name", "personal_ads_type");
      jSONObject.put("value", z ? "1" : "0");
      jSONArray.put(jSONObject);
      return jSONArray.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public static boolean isAdOpen() {
    // Defaults to true when the key has never been written.
    return App.getInstance()
        .getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
        .getBoolean("isOpen", true);
  }

  public static void initAdSdk(TTAdSdk.Callback callback) {
    initializeSdk(callback);
  }

  public static void setAdOpen(boolean z) {
    App.getInstance()
        .getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
        .edit()
        .putBoolean("isOpen", z)
        .apply();
    // The saved value reaches later launches through buildConfig; this call also pushes it to the
    // already running SDK.
    TTAdSdk.updateAdConfig(
        new TTAdConfig.Builder().data(buildPersonalAdsJson(z)).build());
  }
}
