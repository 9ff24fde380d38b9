/*
 * Assigns LogActivity's seven view fields from the given view, each as a required view of the
 * stated type.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

public class LogActivity_ViewBinding implements Unbinder {
  public LogActivity_ViewBinding(LogActivity logActivity, View view) {
    logActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    // The title and time ids come from the banner library's R class, matching LogActivity's
    // annotations, so the layout must use those same ids.
    logActivity.et_title = Utils.findRequiredViewAsType(view, com.youth.banner.R.id.title, "field 'et_title'", EditText.class);
    logActivity.et_content = Utils.findRequiredViewAsType(view, R.id.content, "field 'et_content'", EditText.class);
    logActivity.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
    logActivity.time = Utils.findRequiredViewAsType(view, com.youth.banner.R.id.time, "field 'time'", TextView.class);
    logActivity.add = Utils.findRequiredViewAsType(view, R.id.add, "field 'add'", TextView.class);
    logActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

    /**
     * Unbinding is empty, so the view fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
