/*
 * Binds ManyFrament's views by id with ButterKnife helpers, which throw while binding when a
 * required view is missing from the layout, and routes clicks on the more view to onClick through
 * a debouncing listener that drops rapid repeat taps.
 */
package pictrue.qokghi.editor.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.unxtao.aieaig.doxpi.R;

public class ManyFrament_ViewBinding implements Unbinder {

  public ManyFrament_ViewBinding(ManyFrament manyFragment, View view) {
    manyFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    manyFragment.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
    Utils.findRequiredView(view, R.id.more, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        manyFragment.onClick(clickedView);
      }
    });
  }

  public void unbind() {
  }
}
