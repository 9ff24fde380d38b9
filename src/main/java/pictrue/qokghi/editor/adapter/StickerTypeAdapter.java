/*
 * Lists sticker categories from StickerModel.getStickerTypeModel for single selection, with none
 * selected at start. The selected entry shows its check icon and all others their normal icon.
 */
package pictrue.qokghi.editor.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import pictrue.qokghi.editor.entity.StickerModel;

public class StickerTypeAdapter extends SingleSelectAdapter<StickerModel, BaseViewHolder> {
   public StickerTypeAdapter() {
      super(R.layout.item_sticker_type, StickerModel.getStickerTypeModel());
      this.selectedPosition = -1;
   }

   @Override
   protected void convert(BaseViewHolder helper, StickerModel item) {
      helper.setImageResource(R.id.iv_item, this.getItemPosition(item) == this.selectedPosition?item.getCheckIcon():item.getIcon());
   }
}
