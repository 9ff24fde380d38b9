package pictrue.qokghi.editor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

public class LogActivity_ViewBinding implements Unbinder {
  public LogActivity_ViewBinding(LogActivity logActivity, View view) {
    logActivity.topBar = c.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    logActivity.et_title = c.c(view, com.youth.banner.R.id.title, "field 'et_title'", EditText.class);
    logActivity.et_content = c.c(view, R.id.content, "field 'et_content'", EditText.class);
    logActivity.list1 = c.c(view, R.id.list1, "field 'list1'", RecyclerView.class);
    logActivity.time = c.c(view, com.youth.banner.R.id.time, "field 'time'", TextView.class);
    logActivity.add = c.c(view, R.id.add, "field 'add'", TextView.class);
    logActivity.bannerView = c.c(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

    @Override
    public void unbind() {
    }
}
