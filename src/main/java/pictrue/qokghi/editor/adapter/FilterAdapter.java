/*
 * Lists every filter in FILTER_TYPES for single selection, with the first one selected at start,
 * and marks the selected one by swapping the item background.
 */
package pictrue.qokghi.editor.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import com.zero.magicshow.common.utils.Constants;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.Arrays;

public class FilterAdapter extends SingleSelectAdapter<MagicFilterType, BaseViewHolder> {
    public FilterAdapter() {
        // Unlike CameraFilterAdapter, the full array is used, so adapter positions equal
        // FILTER_TYPES indexes.
        super(R.layout.item_filter, Arrays.asList(Constants.FILTER_TYPES));
        this.selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.iv_item, FilterTypeHelper.FilterType2Thumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.FilterType2Name(item));
        // The highlight follows positions, so the rows redrawn by setSelectedPosition's
        // notifyItemChanged calls move it.
        helper.setBackgroundResource(R.id.fl_item, this.getItemPosition(item) == this.selectedPosition ? R.mipmap.ic_filter_item_bg1 : R.mipmap.ic_filter_item_bg);
    }
}
