/*
 * Connects HomeFrament to its inflated layout. It assigns flFeed, banner and indicator, and sends
 * clicks on qib_pre and qib_next to the fragment's onClick, which steps the banner page.
 */
package pictrue.qokghi.editor.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.unxtao.aieaig.doxpi.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

public class HomeFrament_ViewBinding implements Unbinder {

  /**
   * Each required lookup throws if the id is missing from the bound view. The debouncing listener
   * skips a click that arrives before the previous one has been handled.
   */
  public HomeFrament_ViewBinding(HomeFrament homeFragment, View view) {
    homeFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    homeFragment.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
    homeFragment.indicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'indicator'", DrawableIndicator.class);
    Utils.findRequiredView(view, R.id.qib_pre, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        homeFragment.onClick(clickedView);
      }
    });
    Utils.findRequiredView(view, R.id.qib_next, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        homeFragment.onClick(clickedView);
      }
    });
  }

  /**
   * Releases nothing; the fields keep their views.
   */
  public void unbind() {
  }
}
