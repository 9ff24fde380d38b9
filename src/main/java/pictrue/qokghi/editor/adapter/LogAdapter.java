/*
 * Renders log entries. Each row shows edit and delete buttons only in edit mode, a date, and a
 * nested three-column grid of up to nine pictures parsed from the entry's image data. A tap on a
 * grid picture goes to the adapter's single listener as that picture's string.
 */
package pictrue.qokghi.editor.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unxtao.aieaig.doxpi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pictrue.qokghi.editor.entity.LogModel;
import pictrue.qokghi.editor.util.ImageListUtils;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
  private boolean editable;
  private LogAdapter.OnLogClickListener listener;
  /**
   * One formatter per adapter instance, printing dates as year/month/day separated by slashes.
   */
  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

  public LogAdapter() {
    super(R.layout.item_log);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, LogModel logModel) {
    // setEditable does not refresh rows, so changed visibility appears only when rows are bound
    // again, for example after notifyDataSetChanged.
    baseViewHolder.setVisible(R.id.qib_delete, this.isEditable());
    baseViewHolder.setVisible(R.id.qib_edit, this.isEditable());
    Date date = logModel.getDate();
    RecyclerView list1 = (RecyclerView)baseViewHolder.getView(R.id.list1);
    // Every bind creates a new layout manager and PictureAdapter, replacing what the recycled row
    // held.
    list1.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
    PictureAdapter pictureAdapter = new PictureAdapter();
    if(logModel.getImg() == null) {
      list1.setVisibility(View.GONE);
    } else {
      list1.setVisibility(View.VISIBLE);
      List listImg = ImageListUtils.parseImageList(logModel.getImg());
      // Caps the grid at nine pictures. A parsed list of 12 keeps indexes 0 to 8, while a list of
      // 5 is used as is.
      if(listImg.size() > 9) {
        listImg = listImg.subList(0, 9);
      }

      pictureAdapter.setList(listImg);
    }

    // The adapter is attached even when img is null, leaving the hidden grid empty.
    list1.setAdapter(pictureAdapter);
    pictureAdapter.setOnItemClickListener((baseAdapter, itemView, i) -> {
      onImageClick(pictureAdapter, baseAdapter, itemView, i);
    });
    // Without a date, the date text view is left as it is.
    if(date != null) {
      baseViewHolder.setText(R.id.date, this.dateFormat.format(date));
    }

  }

  private void onImageClick(PictureAdapter pictureAdapter, BaseQuickAdapter baseAdapter, View view, int position) {
    // listener must be set before any picture is tapped. The tapped string is read from the nested
    // PictureAdapter, not the outer adapter.
    listener.onItemClick(pictureAdapter.getItem(position));
  }

  public boolean isEditable() {
    return this.editable;
  }

  public void setListener(LogAdapter.OnLogClickListener onLogClickListener) {
    this.listener = onLogClickListener;
  }

  public void setEditable(boolean z) {
    this.editable = z;
  }

  public interface OnLogClickListener {
    void onItemClick(String image);
  }
}
