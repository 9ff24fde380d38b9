/*
 * Connects EditFrament to its inflated layout. It assigns the fl container and attaches a click
 * listener to each of the seven edit buttons. Every listener forwards to the fragment's single
 * onClick, which tells the buttons apart by view id.
 */
package pictrue.qokghi.editor.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.unxtao.aieaig.doxpi.R;

public class EditFrament_ViewBinding implements Unbinder {

  /**
   * findRequiredView and findRequiredViewAsType throw when the bound view lacks the id, so all
   * eight ids must exist in it. DebouncingOnClickListener ignores a click that arrives before the
   * main thread has finished with the previous one.
   */
  public EditFrament_ViewBinding(EditFrament editFragment, View view) {
    editFragment.fl = Utils.findRequiredViewAsType(view, R.id.fl, "field 'fl'", FrameLayout.class);
    Utils.findRequiredView(view, R.id.puzzle, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        editFragment.onClick(clickedView);
      }
    });
    Utils.findRequiredView(view, R.id.edit_graffiti, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        editFragment.onClick(clickedView);
      }
    });
    Utils.findRequiredView(view, R.id.edit_sticker, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        editFragment.onClick(clickedView);
      }
    });
    Utils.findRequiredView(view, R.id.edit_filter, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        editFragment.onClick(clickedView);
      }
    });
    Utils.findRequiredView(view, R.id.edit_text, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        editFragment.onClick(clickedView);
      }
    });
    Utils.findRequiredView(view, R.id.edit_mosaic, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        editFragment.onClick(clickedView);
      }
    });
    Utils.findRequiredView(view, R.id.edit_crop, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        editFragment.onClick(clickedView);
      }
    });
  }

  /**
   * Clears nothing, so fl and the listeners stay in place after unbind.
   */
  public void unbind() {
  }
}
