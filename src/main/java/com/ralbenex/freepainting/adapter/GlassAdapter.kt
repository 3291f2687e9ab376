/*
 * Binds GlassItem drawable resources into every_image_item rows, setting each on the hot_image
 * view. Nothing else in the row changes.
 */
package com.ralbenex.freepainting.adapter

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.ralbenex.freepainting.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GlassAdapter : BaseQuickAdapter<GlassAdapter.GlassItem, BaseViewHolder>(
    R.layout.every_image_item) {
    override fun convert(holder: BaseViewHolder, item: GlassItem) {
        holder.getView<ImageView>(R.id.hot_image).apply {
            // Every bind replaces the image, so recycled rows cannot show a stale picture.
            setImageResource(item.imageId)
        }
    }

    data class GlassItem(@DrawableRes val imageId: Int) {
        /**
         * Prints only the image id, under the "Bean" prefix.
         */
        override fun toString() = "Bean(imageId=$imageId)"
    }
}
