/*
 * Feeds BtnModel entries to a banner carousel. onCreateHolder inflates banner_image_title into a
 * ViewHolder that caches its four views once. onBindView fills the image, the two text lines and
 * the camera button's click handler. A camera tap goes through dispatchClick to the single
 * listener given to setListener, carrying the position argument that the banner passed to
 * onBindView.
 */
package pictrue.qokghi.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.unxtao.aieaig.doxpi.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import pictrue.qokghi.editor.entity.BtnModel;

public class BannerImageAdapter extends BannerAdapter<BtnModel, BannerImageAdapter.ViewHolder> {
  /**
   * Must be set before any camera button is tapped, because dispatchClick calls it without a null
   * check.
   */
  public BannerImageAdapter.OnItemClickListener listener;

  public BannerImageAdapter(List<BtnModel> list) {
    super(list);
  }

  @Override
  public void onBindView(BannerImageAdapter.ViewHolder holder, BtnModel model, int i, int i2) {
    holder.image.setImageResource(model.img);
    holder.title.setText(model.title);
    holder.description.setText(model.title2);
    // The lambda captures i at bind time, so the reported position is the one from this holder's
    // latest bind.
    holder.cameraButton.setOnClickListener((view) -> {
      dispatchClick(i, view);
    });
  }

  private void dispatchClick(int i, View view) {
    listener.onItemClick(i);
  }

  @Override
  public BannerImageAdapter.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
    // Inflating with attachToRoot false leaves attaching the view to the banner's RecyclerView.
    return new BannerImageAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_image_title, viewGroup, false));
  }

  public void setListener(BannerImageAdapter.OnItemClickListener onItemClickListener) {
    listener = onItemClickListener;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView title;
    public TextView description;
    public QMUIAlphaImageButton cameraButton;

    public ViewHolder(View viewRoot) {
      super(viewRoot);
      image = viewRoot.findViewById(R.id.img);
      // Uses the banner library's title id, the same id ArticleAdapter and ShootAdapter use.
      title = viewRoot.findViewById(com.youth.banner.R.id.title);
      description = viewRoot.findViewById(R.id.des);
      cameraButton = viewRoot.findViewById(R.id.qib_camera);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int i);
  }
}
