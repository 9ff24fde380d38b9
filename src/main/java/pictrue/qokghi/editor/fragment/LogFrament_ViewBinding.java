/*
 * Connects LogFrament to its inflated layout by assigning list1 and flFeed and routing clicks on
 * add and edit to the fragment's onClick.
 */
package pictrue.qokghi.editor.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.unxtao.aieaig.doxpi.R;

public class LogFrament_ViewBinding implements Unbinder {

  /**
   * Each lookup throws when the id is absent from the bound view. The debouncing listener ignores
   * a click that arrives before the previous one has been handled.
   */
  public LogFrament_ViewBinding(LogFrament logFragment, View view) {
    logFragment.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
    logFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    Utils.findRequiredView(view, R.id.add, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        logFragment.onClick(clickedView);
      }
    });
    Utils.findRequiredView(view, R.id.edit, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        logFragment.onClick(clickedView);
      }
    });
  }

  /**
   * Leaves the fields and listeners in place.
   */
  public void unbind() {
  }
}
