/*
 * Shows one article read from an asset file in a web view, below a title bar and above two banner
 * slots. start passes the ArticleModel as a Serializable extra under the key "model". initViews
 * reads the model back, loads the HTML text from assets using the model's file path, and passes it
 * to loadArticle. loadArticle cleans the HTML on a background thread and loads the result into the
 * web view on the UI thread.
 */
package pictrue.qokghi.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pictrue.editor.ad.AdActivity;
import pictrue.qokghi.editor.entity.ArticleModel;
import pictrue.qokghi.editor.util.AssetTextReader;
import pictrue.qokghi.editor.view.ProgressWebView;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener((v)-> onBackClick(v));
        // Reads the extra that start put under the same key.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        String html = AssetTextReader.readAssetText(model.filePath);

        loadArticle(html);
        showDualBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    public static void start(Context context, ArticleModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    /**
     * Shows a progress dialog, then parses and rewrites the HTML off the UI thread. Both the
     * success and failure paths post back through topBar, so the dialog and web view calls run on
     * the UI thread.
     */
    private void loadArticle(String html) {
        showProgressDialog("加载中...");
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    final Document doc = Jsoup.parse(html);
                    Elements imgs = doc.getElementsByTag("img");
                    for (Element img : imgs) {
                        img.removeAttr("style");
                        // Removes inline styles and sets width 100% and height auto, so each image
                        // scales to the web view width.
                        img.attr("width","100%").attr("height","auto");
                    }
                    Elements as = doc.getElementsByTag("a");
                    for (Element a : as) {
                        // Removing href keeps the link text on the page but makes it inert.
                        a.removeAttr("href");
                    }
                    Elements readLabel = doc.getElementsByClass("reply-read");
                    if (readLabel != null) {
                        // Removes every element with the class reply-read from the document.
                        readLabel.remove();
                    }

                    final String content = doc.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            // With a null base URL and null history URL, the content is loaded as
                            // a UTF-8 HTML string and is not fetched from anywhere.
                            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                        }
                    });

                } catch (Exception e) {
                    // On any exception during parsing, the dialog is closed and a short tip is
                    // shown instead of the content.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showAutoDismissTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        };
        thread.start();
    }
}
