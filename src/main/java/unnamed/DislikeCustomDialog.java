/*
 * Shows a list of dislike reasons taken from a DislikeModel and reports the one the user taps. The
 * constructor flattens the model's nested filter options once into filterItems. The adapter and
 * the click handler both index that same list, so a row position always maps to the option shown
 * in that row. A tap hands the position and option to the listener set through setListener, if one
 * is set by then, and then dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belroro.ads.ttads.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class DislikeCustomDialog extends BaseDialog {
   public final DislikeModel info;
   public DislikeCustomDialog.DislikeCallback listener;
   public final List filterItems;

   public DislikeCustomDialog(Context context, DislikeModel info) {
      super(context);
      this.info = info;
      this.filterItems = this.flattenFilterWords(info.getFilterWords());
   }

   @Override
   public int getLayoutId() {
      return R.layout.dlg_dislike_custom;
   }

   @Override
   public ViewGroup.LayoutParams createLayoutParams() {
      return null;
   }

   @Override
   public int[] getViewIds() {
      return new int[]{R.id.lv_dislike_custom};
   }

   // Options with second-level options are replaced by their flattened children.
   public final List flattenFilterWords(List filterWords) {
      List items = new ArrayList();
      if (filterWords != null) {
         Iterator iterator = filterWords.iterator();

         while(iterator.hasNext()) {
            FilterOption option = (FilterOption)iterator.next();
            if (option.hasSecondOptions()) {
               items.addAll(this.flattenFilterWords(option.getOptions()));
            } else {
               items.add(option);
            }
         }
      }

      return items;
   }

   public void setListener(DislikeCustomDialog.DislikeCallback listener) {
      this.listener = listener;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Throws NullPointerException at once if the layout has no view with this id, before an
      // adapter is attached.
      ListView listView = (ListView) Objects.requireNonNull(this.findViewById(R.id.lv_dislike_custom));
      listView.setAdapter(new FilterAdapter());
      // A chosen reason goes to the listener and closes the dialog.
      listView.setOnItemClickListener((parent, view, position, id) -> {
         if (this.listener != null) {
            this.listener.onSelected(position, (FilterOption) this.filterItems.get(position));
         }
         // Dismisses even when no listener is set, so the tap is then dropped with no effect
         // beyond closing.
         this.dismiss();
      });
   }

   public interface DislikeCallback {
      void onSelected(int position, FilterOption option);
   }

   public class FilterAdapter extends BaseAdapter {
      @Override
      public int getCount() {
         return DislikeCustomDialog.this.filterItems == null ? 0 : DislikeCustomDialog.this.filterItems.size();
      }

      @Override
      public Object getItem(int position) {
         return DislikeCustomDialog.this.filterItems == null ? null : DislikeCustomDialog.this.filterItems.get(position);
      }

      @Override
      public long getItemId(int position) {
         return (long)position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         FilterOption filterOption = (FilterOption)this.getItem(position);
         TextView view = new TextView(DislikeCustomDialog.this.getContext());
         view.setPadding(40, 40, 40, 40);
         view.setTextColor(Color.BLACK);
         view.setGravity(Gravity.CENTER);
         view.setText(filterOption.getName());
         return view;
      }
   }
}
