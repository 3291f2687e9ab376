/*
 * Fills each row of background_pager_item from a BackPagerItem. convert puts the drawable resource
 * into the back_ground_log image and the string resource into the back_ground_name text. Rows keep
 * no state, so rebinding a recycled holder just overwrites both views.
 */
package com.ralbenex.freepainting.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralbenex.freepainting.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BackPagerAdapter : BaseQuickAdapter<BackPagerAdapter.BackPagerItem, BaseViewHolder>(
    R.layout.background_pager_item) {
    override fun convert(holder: BaseViewHolder, item: BackPagerItem) {
        holder.getView<ImageView>(R.id.back_ground_log).apply {
            setImageResource(item.imageId)
        }

        holder.getView<TextView>(R.id.back_ground_name).apply {
            // TextView.setText(Int) resolves a string resource id, so an int that is not a valid
            // resource id throws Resources.NotFoundException.
            setText(item.nameId)
        }
    }

    data class BackPagerItem(@DrawableRes val imageId: Int, @StringRes val nameId: Int) {
        /**
         * Overridden text form uses the "Bean" prefix; the generated equals and hashCode are
         * unchanged.
         */
        override fun toString() = "Bean(imageId=$imageId, nameId=$nameId)"
    }
}
