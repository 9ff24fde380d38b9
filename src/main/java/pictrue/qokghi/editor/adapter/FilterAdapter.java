package pictrue.qokghi.editor.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import g.f.a.k.b.c.b;

import java.util.Arrays;

public class FilterAdapter extends SingleSelectAdapter<b, BaseViewHolder> {
    public FilterAdapter() {
        super(R.layout.item_filter, Arrays.asList(g.f.a.j.b.a.a));
        this.selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, b item) {
        helper.setImageResource(R.id.iv_item, g.f.a.j.b.b.b(item));
        helper.setText(R.id.tv_item, g.f.a.j.b.b.a(item));
        helper.setBackgroundResource(R.id.fl_item, this.getItemPosition(item) == this.selectedPosition ? R.mipmap.ic_filter_item_bg1 : R.mipmap.ic_filter_item_bg);
    }
}
