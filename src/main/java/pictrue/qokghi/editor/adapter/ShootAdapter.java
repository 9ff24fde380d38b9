/*
 * Builds rows for ShootModel entries. Each row has a title, six type labels, a cover image and a
 * 3D cover-flow carousel of the model's data images. Every bind creates a fresh ImageAdapter for
 * the carousel. Carousel taps go through onImageItemClick to the one listener from setListener,
 * passing the tapped image string.
 */
package pictrue.qokghi.editor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import java.util.List;

import pictrue.qokghi.editor.entity.ShootModel;
import pictrue.qokghi.editor.view.RecyclerCoverFlow;

public class ShootAdapter extends BaseQuickAdapter<ShootModel, BaseViewHolder> {
  private ShootAdapter.OnShootClickListener listener;

  public ShootAdapter(List<ShootModel> list) {
    super(R.layout.item_many, list);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, ShootModel shootModel) {
    // Uses the banner library's title id, as the other list adapters do.
    baseViewHolder.setText(com.youth.banner.R.id.title, shootModel.title);
    baseViewHolder.setText(R.id.title1, shootModel.type1);
    baseViewHolder.setText(R.id.title2, shootModel.type2);
    baseViewHolder.setText(R.id.title3, shootModel.type3);
    baseViewHolder.setText(R.id.title4, shootModel.type4);
    baseViewHolder.setText(R.id.title5, shootModel.type5);
    baseViewHolder.setText(R.id.title6, shootModel.type6);
    Glide.with(this.getContext()).load(shootModel.img).placeholder(R.mipmap.ic_empty).into((ImageView)baseViewHolder.getView(R.id.img));
    RecyclerCoverFlow recyclerCoverFlow = (RecyclerCoverFlow)baseViewHolder.getView(R.id.rcf);
    // A new adapter per bind means the carousel shows this model's data, not the images of the row
    // the holder last showed.
    ImageAdapter imageAdapter = new ImageAdapter(shootModel.data);
    recyclerCoverFlow.setAdapter(imageAdapter);
    recyclerCoverFlow.set3DItem(true);
    recyclerCoverFlow.refreshCoverFlow();
    // Registered on the per-row ImageAdapter, so the tapped position refers to this model's data.
    imageAdapter.setOnItemClickListener((baseAdapter, itemView, i) -> {
      onImageItemClick(imageAdapter, baseAdapter, itemView, i);
    });
    TextView title4 = (TextView)baseViewHolder.getView(R.id.title4);
    TextView title5 = (TextView)baseViewHolder.getView(R.id.title5);
    TextView title6 = (TextView)baseViewHolder.getView(R.id.title6);
    // Only the last three labels are hidden when empty or null. They become INVISIBLE rather than
    // GONE, so they keep their space. Each branch also sets VISIBLE back, because holders are
    // recycled.
    if(TextUtils.isEmpty(shootModel.type4)) {
      title4.setVisibility(View.INVISIBLE);
    } else {
      title4.setVisibility(View.VISIBLE);
    }

    if(TextUtils.isEmpty(shootModel.type5)) {
      title5.setVisibility(View.INVISIBLE);
    } else {
      title5.setVisibility(View.VISIBLE);
    }

    if(TextUtils.isEmpty(shootModel.type6)) {
      title6.setVisibility(View.INVISIBLE);
    } else {
      title6.setVisibility(View.VISIBLE);
    }

  }

  private void onImageItemClick(ImageAdapter imageAdapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
    // listener must be set before a carousel tap. The image string comes from the row's own
    // ImageAdapter.
    listener.onItemClick(imageAdapter.getItem(position));
  }

  public void setListener(ShootAdapter.OnShootClickListener onShootClickListener) {
    this.listener = onShootClickListener;
  }

  public interface OnShootClickListener {
    void onItemClick(String image);
  }
}
