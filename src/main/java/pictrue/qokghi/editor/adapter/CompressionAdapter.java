package pictrue.qokghi.editor.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import g.e.a.i.b;

public class CompressionAdapter extends BaseQuickAdapter<b, BaseViewHolder> {
   public CompressionAdapter() {
      super(R.layout.item_pic_compression);
   }

   @Override
   protected void convert(BaseViewHolder helper, b item) {
      ImageView imageView = (ImageView)helper.getView(R.id.iv_item1);
      Glide.with(this.getContext()).load(item.n()).into(imageView);
      helper.setText(R.id.tv_item1, item.m());
      helper.setText(R.id.tv_item2, item.o() + "，" + item.r() + "*" + item.k());
   }
}
