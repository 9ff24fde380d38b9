/*
 * Shows the fixed sticker set from StickerModel.getStickerModel1 as icons. It keeps no selection;
 * each row only sets its image from getIcon.
 */
package pictrue.qokghi.editor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import pictrue.qokghi.editor.entity.StickerModel;

public class StickerAdapter extends BaseQuickAdapter<StickerModel, BaseViewHolder> {
   public StickerAdapter() {
      super(R.layout.item_sticker, StickerModel.getStickerModel1());
   }

   @Override
   protected void convert(BaseViewHolder helper, StickerModel item) {
      helper.setImageResource(R.id.iv_item, item.getIcon());
   }
}
