/*
 * Shows either the privacy policy or the user agreement in a WebView. The choice comes from the
 * int type extra that start puts on the intent: 0 gives the policy, and any other value gives the
 * agreement. Each loader posts a form request for the page address. It loads the server URL when
 * the reply code is 200, and a bundled asset page for any other code or on error. After each page
 * finishes loading, the WebView client calls two script functions in it with app strings, so each
 * page shown here has to define them.
 */
package pictrue.qokghi.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.unxtao.aieaig.doxpi.R;

import rxhttp.wrapper.param.RxHttp;

import pictrue.qokghi.editor.base.BaseActivity;
import pictrue.qokghi.editor.entity.ChannelIdConfig;
import pictrue.qokghi.editor.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Sets the type extra that initViews reads; a missing extra reads as 0 and opens the policy.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run the
        // page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, including the asset fallback pages; the returned
                // value is ignored.
                webView.evaluateJavascript("setCompany('"+getString(R.string.companyname)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                webView.evaluateJavascript("textModify('"+getString(org.litepal.R.string.app_name)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

    }

    private void loadPrivacyPolicy() {

        showProgressDialog("加载中...");
        // The two loaders differ only in the id they send and the asset page they fall back to.
        RxHttp param = RxHttp.postForm("api/getPolicyInfo");
        param.add("umengid", "com.unxtao.aieaig.doxpi");
        param.add("channelId", ChannelIdConfig.getValue());

        // RxLife.toMain delivers the callbacks on the main thread and ties the request to this
        // activity's lifecycle, so the WebView and the dialog can be touched directly here.
        param.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel t) {
                System.out.println("onNext: " + t);
                if (t.getCode() == 200) {
                    // The page path from the reply is appended directly to the configured base
                    // URL.
                    webView.loadUrl(pictrue.qokghi.editor.entity.ApiConfig.baseUrl + t.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/privacy_policy.html");
                // The dialog is closed in onError and in onComplete, because either one can end
                // the request.
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissProgressDialog();
            }
        });
    }

    private void loadUserAgreement() {
        showProgressDialog("加载中...");
        RxHttp param = RxHttp.postForm("api/getPolicyInfo");
        param.add("umengid", "com.unxtao.aieaig.doxpi.UserRule");
        param.add("channelId", ChannelIdConfig.getValue());

        param.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel t) {
                System.out.println("onNext: " + t);
                if (t.getCode() == 200) {
                    webView.loadUrl(pictrue.qokghi.editor.entity.ApiConfig.baseUrl + t.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissProgressDialog();
            }

        });
    }

    private void onBackClick(View view) {
        finish();
    }

}
