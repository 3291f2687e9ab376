/*
 * Shows one image per every_back_item row. convert sets each EveryBackItem's drawable resource on
 * the every_background_item card and sets no bottom text. Apart from the adapter's data list,
 * nothing is stored.
 */
package com.ralbenex.freepainting.adapter

import androidx.annotation.DrawableRes
import com.ralbenex.commont.card.CardBottomTextImageView
import com.ralbenex.freepainting.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EveryBackAdapter : BaseQuickAdapter<EveryBackAdapter.EveryBackItem, BaseViewHolder>(
    R.layout.every_back_item) {
    override fun convert(holder: BaseViewHolder, item: EveryBackItem) {
        holder.getView<CardBottomTextImageView>(R.id.every_background_item).apply {
            // Only the image is bound, so whatever bottom text the layout gives the card stays as
            // it is.
            setImageResource(item.imageId)
        }
    }

    data class EveryBackItem(@DrawableRes val imageId: Int) {
        /**
         * Prints only the image id, under the "Bean" prefix.
         */
        override fun toString() = "Bean(imageId=$imageId)"
    }
}
