/*
 * Lists typefaces for single selection. It starts with no data, so callers supply the typefaces,
 * and position 0 counts as selected from the start.
 */
package pictrue.qokghi.editor.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

public class TypefaceAdapter extends SingleSelectAdapter<Typeface, BaseViewHolder> {
  public TypefaceAdapter() {
    super(R.layout.item_typeface);
    this.selectedPosition = 0;
  }

  @Override
  protected void convert(BaseViewHolder helper, Typeface item) {
    TextView tv_item = (TextView)helper.getView(R.id.tv_item);
    // Each row's sample text is drawn in its own typeface, and its background shows whether that
    // row is selected.
    tv_item.setTypeface(item);
    tv_item.setBackgroundResource(this.getItemPosition(item) == this.selectedPosition? R.mipmap.ic_txt_typeface_sel: R.mipmap.ic_txt_typeface_nor);
  }
}
