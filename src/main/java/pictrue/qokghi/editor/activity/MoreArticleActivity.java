/*
 * Shows an article list by type, with a back button and two banner ads. Only type 0 sets a title
 * and builds a list of ArticleModel.getData() entries. Any other type, including -1 when the extra
 * is missing, leaves the list without an adapter. Tapping an item opens ArticleDetailActivity for
 * that article.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

import pictrue.editor.ad.AdActivity;
import pictrue.qokghi.editor.adapter.ArticleAdapter;
import pictrue.qokghi.editor.entity.ArticleModel;

public class MoreArticleActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private ArticleAdapter articleAdapter;
    private ArticleModel selectedArticle;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Looks up the tapped article by adapter position and opens its detail screen.
     */
    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View itemView, int position) {
        ArticleModel article = articleAdapter.getItem(position);
        selectedArticle = article;
        ArticleDetailActivity.start(activity, article);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_article;
    }

    @Override
    protected void initViews() {
        // Callers choose the content with the "type" extra; -1 is used when it is absent.
        int type = getIntent().getIntExtra("type", -1);
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        if (type == 0) {
            topBar.setTitle("拍摄技巧");
            list1.setLayoutManager(new LinearLayoutManager(activity));
            articleAdapter = new ArticleAdapter(ArticleModel.getData());
            list1.setAdapter(articleAdapter);
            articleAdapter.setOnItemClickListener((quickAdapter, itemView, position) -> onItemClick(quickAdapter, itemView, position));
        }
        // Banners are shown for every type, even when no list was built.
        showDualBannerAds(bannerView, findViewById(R.id.bannerView2));
    }
}
