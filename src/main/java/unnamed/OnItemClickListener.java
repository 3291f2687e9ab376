package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A single abstract method, so it can be implemented with a lambda.
 */
public interface OnItemClickListener {
  /**
   * Callback when an item is clicked.
   *
   * @param adapter  the adapter
   * @param view     the clicked view
   * @param position the position clicked
   */
  void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
