/*
 * Shows image strings from the given list, each loaded by Glide into the row's img view with
 * ic_empty as placeholder. ShootAdapter uses it to fill the cover-flow carousel of each of its
 * rows.
 */
package pictrue.qokghi.editor.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

   public ImageAdapter(List<String> data) {
      super(R.layout.item_cf, data);
   }

   @Override
   protected void convert(BaseViewHolder helper, String item) {
      RequestBuilder builder = Glide.with(this.getContext()).load(item);
      builder.placeholder(R.mipmap.ic_empty);
      ImageView img = (ImageView)helper.findView(R.id.img);
      builder.into(img);
   }
}
