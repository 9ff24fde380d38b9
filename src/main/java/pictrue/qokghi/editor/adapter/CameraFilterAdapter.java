package pictrue.qokghi.editor.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import g.f.a.k.b.c.b;

import java.util.Arrays;

public class CameraFilterAdapter extends SingleSelectAdapter<b, BaseViewHolder> {
    public CameraFilterAdapter() {
        this(-1);
    }

    public CameraFilterAdapter(int selectedPos) {
        super(R.layout.item_camera_filter, Arrays.asList(g.f.a.j.b.a.a).subList(1, g.f.a.j.b.a.a.length));
        this.selectedPosition = selectedPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, b item) {
        helper.setImageResource(R.id.iv_item1, g.f.a.j.b.b.b(item));
        helper.setText(R.id.tv_item, g.f.a.j.b.b.a(item));
        helper.setVisible(R.id.iv_item2, this.selectedPosition == getItemPosition(item));
    }
}
