/*
 * Shows a list of drawable resources, one per every_image_item row. convert puts each
 * CatalogBackgroundItem's image into the hot_image view, which other adapters in this package fill
 * the same way.
 */
package com.ralbenex.freepainting.adapter

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.ralbenex.freepainting.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CatalogBackgroundAdapter :
    BaseQuickAdapter<CatalogBackgroundAdapter.CatalogBackgroundItem, BaseViewHolder>(R.layout.every_image_item) {
    override fun convert(holder: BaseViewHolder, item: CatalogBackgroundItem) {
        holder.getView<ImageView>(R.id.hot_image).apply {
            // Needs a valid drawable resource id; an invalid id makes the resource lookup fail
            // during bind.
            setImageResource(item.imageId)
        }
    }

    data class CatalogBackgroundItem(@DrawableRes val imageId: Int) {
        /**
         * Prints only the image id, under the "Bean" prefix.
         */
        override fun toString() = "Bean(imageId=$imageId)"
    }
}
