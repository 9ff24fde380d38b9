/*
 * Supplies a fixed list of strings to a classic AdapterView and draws each string as one text row
 * from item_pic_compression_format.
 */
package pictrue.qokghi.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.unxtao.aieaig.doxpi.R;

import java.util.ArrayList;
import java.util.List;

public class FormatListAdapter extends BaseAdapter {
   /**
    * Holds its own copy of the strings, so later changes to the list given to the constructor do
    * not show up here.
    */
   private final ArrayList<String> items = new ArrayList<>();
   private final Context context;

   public FormatListAdapter(Context context, List<String> items) {
      this.context = context;
      this.items.clear();
      this.items.addAll(items);
   }

   @Override
   public String getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public int getCount() {
      return this.items.size();
   }

   @Override
   public long getItemId(int position) {
      // Ids are plain positions. That is enough here, because the items are only written in the
      // constructor.
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // Reuses a recycled row when one is given and inflates only otherwise. Inflating with a null
      // parent means the row root's layout params are not applied.
      if(convertView == null) {
         convertView = LayoutInflater.from(this.context).inflate(R.layout.item_pic_compression_format, (ViewGroup)null);
      }

      TextView tv_item = (TextView)convertView.findViewById(R.id.tv_item);
      tv_item.setText(this.getItem(position));
      return convertView;
   }
}
