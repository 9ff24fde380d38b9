/*
 * Assigns MoreArticleActivity's top bar, list and banner container from the given view. Each is
 * required and cast to the stated type, so a missing id or a wrong type in the layout makes
 * binding fail.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

public class MoreArticleActivity_ViewBinding implements Unbinder {
  public MoreArticleActivity_ViewBinding(MoreArticleActivity moreArticleActivity, View view) {
    moreArticleActivity.topBar = Utils.findRequiredViewAsType(view,
        R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    moreArticleActivity.list1 = Utils.findRequiredViewAsType(view,
        R.id.list1, "field 'list1'", RecyclerView.class);
    moreArticleActivity.bannerView = Utils.findRequiredViewAsType(view,
        R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

    /**
     * Unbinding does nothing, so the bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
