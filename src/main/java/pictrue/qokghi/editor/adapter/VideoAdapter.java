package pictrue.qokghi.editor.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import java.util.List;

import pictrue.qokghi.editor.entity.VideoModel;

public class VideoAdapter extends com.chad.library.c.a.a<VideoModel, BaseViewHolder> {
    public VideoAdapter(List<VideoModel> list) {
        super(R.layout.item_video, list);
    }

    @Override
    protected void i(BaseViewHolder baseViewHolder, VideoModel videoModel) {
        b.u(p()).r(videoModel.img).Q(R.mipmap.ic_empty).p0((ImageView) baseViewHolder.findView(R.id.img));
        baseViewHolder.setText(com.youth.banner.R.id.title, videoModel.title);
    }
}
