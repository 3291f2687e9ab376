/*
 * Binds BackGroundItem entries into cards inflated from background_item. BaseQuickAdapter calls
 * convert for each row, which sets the card's bottom text from the string resource and its image
 * from the drawable resource.
 */
package com.ralbenex.freepainting.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralbenex.commont.card.CardBottomTextImageView
import com.ralbenex.freepainting.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BackGroundAdapter :
    BaseQuickAdapter<BackGroundAdapter.BackGroundItem, BaseViewHolder>(R.layout.background_item) {
    override fun convert(holder: BaseViewHolder, item: BackGroundItem) {
        holder.getView<CardBottomTextImageView>(R.id.recyclerview_background_item).apply {
            // A recycled holder has both values overwritten here, so no text or image from an
            // earlier row is left behind.
            setBottomText(item.nameId)
            setImageResource(item.imageId)
        }
    }

    data class BackGroundItem(@DrawableRes val imageId: Int, @StringRes val nameId: Int) {
        /**
         * Prints as "Bean(...)" instead of the class name, but equals and hashCode still compare
         * both resource ids.
         */
        override fun toString() = "Bean(imageId=$imageId, nameId=$nameId)"
    }
}
