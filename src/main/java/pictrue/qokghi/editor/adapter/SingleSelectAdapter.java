/*
 * Adds single-selection state to BaseQuickAdapter. Subclasses set selectedPosition in their
 * constructor, with -1 meaning none. In convert, they compare it with getItemPosition(item) to
 * draw the highlight.
 */
package pictrue.qokghi.editor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SingleSelectAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
   protected int selectedPosition;

   public SingleSelectAdapter(int layoutResId) {
      super(layoutResId);
   }

   public SingleSelectAdapter(int i, List<T> list) {
      super(i, list);
   }

   public int getSelectedPosition() {
      return this.selectedPosition;
   }

   public T getSelectedItem() {
      // Returns null when the selection is outside the current data, for example -1, or 5 when
      // there are 5 items.
      return this.selectedPosition >= 0 && this.selectedPosition < this.getItemCount()?this.getItem(this.selectedPosition):null;
   }

   public boolean setSelectedPosition(int position) {
      if(this.selectedPosition == position) {
         return false;
      } else if(position > this.getItemCount() - 1) {
         return false;
      } else {
         int oldPos = this.selectedPosition;
         this.selectedPosition = position;
         // The old and new rows are both redrawn so the old one loses its highlight. Moving from 2
         // to 5 notifies rows 2 and 5 and returns true.
         this.notifyItemChanged(oldPos);
         this.notifyItemChanged(this.selectedPosition);
         return true;
      }
   }

   public boolean selectItem(T item) {
      // Whatever index getItemPosition reports goes straight to setSelectedPosition, including a
      // negative one.
      int t = this.getItemPosition(item);
      return this.setSelectedPosition(t);
   }
}
