/*
 * Binds ArticleModel rows, each showing a Glide-loaded cover image with an ic_empty placeholder
 * and the article title.
 */
package pictrue.qokghi.editor.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import java.util.List;

import pictrue.qokghi.editor.entity.ArticleModel;

public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {
  public ArticleAdapter(List<ArticleModel> list) {
    super(R.layout.item_article, list);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, ArticleModel articleModel) {
    Glide.with(this.getContext()).load(articleModel.img).placeholder(R.mipmap.ic_empty).into((ImageView) baseViewHolder.getView(R.id.img));
    // The title view id comes from the banner library's R class, so item_article must use that id.
    baseViewHolder.setText(com.youth.banner.R.id.title, articleModel.title);
  }
}
