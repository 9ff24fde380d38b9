/*
 * Lists camera filters for single selection, showing each filter's thumbnail, its name and a check
 * mark on the selected one.
 */
package pictrue.qokghi.editor.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import com.zero.magicshow.common.utils.Constants;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.Arrays;

public class CameraFilterAdapter extends SingleSelectAdapter<MagicFilterType, BaseViewHolder> {
    public CameraFilterAdapter() {
        // -1 means no filter is selected.
        this(-1);
    }

    public CameraFilterAdapter(int selectedPos) {
        // subList(1, length) drops the first FILTER_TYPES entry, so adapter position p maps to
        // FILTER_TYPES[p + 1]. With 10 types, the list shows 9.
        super(R.layout.item_camera_filter, Arrays.asList(Constants.FILTER_TYPES).subList(1, Constants.FILTER_TYPES.length));
        this.selectedPosition = selectedPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.iv_item1, FilterTypeHelper.FilterType2Thumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.FilterType2Name(item));
        // The check mark is visible only on the row whose position equals selectedPosition.
        helper.setVisible(R.id.iv_item2, this.selectedPosition == getItemPosition(item));
    }
}
