/*
 * Binds BrushItem entries into brush_item rows. Each row is a single SuperTextView that gets the
 * item's string resource as its text and the drawable resource for setTopDrawable, so the label
 * and the icon share one view.
 */
package com.ralbenex.freepainting.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralbenex.commont.widget.SuperTextView
import com.ralbenex.freepainting.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BrushAdapter : BaseQuickAdapter<BrushAdapter.BrushItem, BaseViewHolder>(R.layout.brush_item) {

    override fun convert(holder: BaseViewHolder, item: BrushItem) {
        holder.getView<SuperTextView>(R.id.brush_every_item).apply {
            // Text and drawable are both reset on every bind, so recycled views never keep the
            // previous brush.
            setText(item.nameId)
            setTopDrawable(item.imageId)
        }
    }

    data class BrushItem(@DrawableRes val imageId: Int, @StringRes val nameId: Int) {
        /**
         * Prints as "Bean(...)" rather than "BrushItem(...)".
         */
        override fun toString() = "Bean(imageId=$imageId, nameId=$nameId)"
    }
}
