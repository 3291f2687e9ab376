/*
 * Binds BackGroundItem2 entries into cards from background_item2, using the
 * recyclerview_background_item2 view. convert sets the card's bottom text from the string resource
 * and its image from the drawable resource on every bind.
 */
package com.ralbenex.freepainting.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralbenex.commont.card.CardBottomTextImageView
import com.ralbenex.freepainting.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BackGroundAdapter2 :
    BaseQuickAdapter<BackGroundAdapter2.BackGroundItem2, BaseViewHolder>(R.layout.background_item2) {
    override fun convert(holder: BaseViewHolder, item: BackGroundItem2) {
        holder.getView<CardBottomTextImageView>(R.id.recyclerview_background_item2).apply {
            // Both fields are set on each bind, so a recycled card always shows only the current
            // item.
            setBottomText(item.nameId)
            setImageResource(item.imageId)
        }
    }

    data class BackGroundItem2(@DrawableRes val imageId: Int, @StringRes val nameId: Int) {
        /**
         * Prints as "Bean(...)", the same prefix the other item classes use; equality still comes
         * from both ids.
         */
        override fun toString() = "Bean(imageId=$imageId, nameId=$nameId)"
    }
}
