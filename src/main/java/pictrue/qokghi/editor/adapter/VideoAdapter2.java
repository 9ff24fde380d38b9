/*
 * Binds VideoModel entries to rows inflated from item_video2 in the same way as VideoAdapter:
 * Glide loads the image and the title goes into a text view.
 */
package pictrue.qokghi.editor.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import java.util.List;

import pictrue.qokghi.editor.entity.VideoModel;

public class VideoAdapter2 extends com.chad.library.adapter.base.BaseQuickAdapter<VideoModel, BaseViewHolder> {
    public VideoAdapter2(List<VideoModel> list) {
        super(R.layout.item_video2, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoModel videoModel) {
        // A placeholder image shows until loading finishes, and item_video2 must contain an
        // ImageView with id img.
        Glide.with(getContext()).load(videoModel.img).placeholder(R.mipmap.ic_empty).into((ImageView) baseViewHolder.findView(R.id.img));
        // The title id comes from the banner library's R class, so item_video2 needs a view
        // carrying that id.
        baseViewHolder.setText(com.youth.banner.R.id.title, videoModel.title);
    }
}
