package pictrue.qokghi.editor.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import lib.media.picker.model.MediaModel;

public class CompressionAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
   public CompressionAdapter() {
      super(R.layout.item_pic_compression);
   }

   @Override
   protected void convert(BaseViewHolder helper, MediaModel item) {
      ImageView imageView = (ImageView)helper.getView(R.id.iv_item1);
      Glide.with(this.getContext()).load(item.getPath()).into(imageView);
      helper.setText(R.id.tv_item1, item.getName());
      // Shows size, a full-width comma, then width*height. For example, size 2048 at 1080x1920
      // reads "2048，1080*1920".
      helper.setText(R.id.tv_item2, item.getSize() + "，" + item.getWidth() + "*" + item.getHeight());
   }
}
