/*
 * Offers every puzzle layout from PuzzleUtils as a selectable thumbnail. Each cell draws a
 * SquarePuzzleView preview of the layout inside a rounded frame, and the selected cell gets
 * different background and line colours.
 */
package pictrue.qokghi.editor.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.unxtao.aieaig.doxpi.R;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

public class PuzzleLayoutAdapter extends SingleSelectAdapter<PuzzleLayout, BaseViewHolder> {
  public PuzzleLayoutAdapter() {
    super(R.layout.item_jigsaw_model, PuzzleUtils.getAllPuzzleLayouts());
    // -1 leaves no layout selected until setSelectedPosition is called.
    this.selectedPosition = -1;
  }

  @Override
  protected void convert(BaseViewHolder helper, PuzzleLayout item) {
    QMUIFrameLayout qfl_item = (QMUIFrameLayout)helper.findView(R.id.qfl_item);
    // Corner radius of 5 dp, converted to pixels for the device density.
    qfl_item.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this.getContext(), 5));
    SquarePuzzleView item_puzzle = (SquarePuzzleView)helper.getView(R.id.item_puzzle);
    item_puzzle.setNeedDrawLine(true);
    item_puzzle.setNeedDrawOuterLine(true);
    // Touch is turned off, so the preview only displays the layout.
    item_puzzle.setTouchEnable(false);
    item_puzzle.setPuzzleLayout(item);

    int color;
    // Selected cell: yellow background with black lines. Any other cell: the primary colour with
    // white lines.
    if(this.getItemPosition(item) == this.selectedPosition) {
      qfl_item.setBackgroundColor(Color.parseColor("#FFEC44"));
      color = Color.BLACK;
    } else {
      qfl_item.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorPrimary));
      color = Color.WHITE;
    }

    item_puzzle.setLineColor(color);
  }
}
