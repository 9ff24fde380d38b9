/*
 * Wires SettingFragment to its layout: the top bar field is found by id and cast, and each of the
 * five clickable rows gets a debouncing listener that forwards the clicked view to viewClick. A
 * missing id makes the helpers throw while binding, so the ids here must match both the layout and
 * the @OnClick list; viewClick then separates the rows by the id of the view it receives.
 */
package pictrue.qokghi.editor.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

public class SettingFragment_ViewBinding implements Unbinder {

  public SettingFragment_ViewBinding(SettingFragment settingFragment, View view) {
    settingFragment.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // Each listener passes its own view, which is what viewClick switches on.
    Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        settingFragment.viewClick(clickedView);
      }
    });
    Utils.findRequiredView(view, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        settingFragment.viewClick(clickedView);
      }
    });
    Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        settingFragment.viewClick(clickedView);
      }
    });
    Utils.findRequiredView(view, R.id.about, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        settingFragment.viewClick(clickedView);
      }
    });
    Utils.findRequiredView(view, R.id.compression, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        settingFragment.viewClick(clickedView);
      }
    });
  }

  public void unbind() {
  }
}
