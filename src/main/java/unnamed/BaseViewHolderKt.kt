/*
 * Sets a child view's selected state, returning the holder so calls can chain.
 */
package unnamed

import android.view.View
import androidx.annotation.IdRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun BaseViewHolder.setViewSelected(
    @IdRes viewId: Int,
    isSelect: Boolean
): BaseViewHolder {
    getView<View>(viewId).isSelected = isSelect
    return this
}
