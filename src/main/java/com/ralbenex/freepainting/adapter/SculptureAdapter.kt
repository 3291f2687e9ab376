/*
 * Binds each SculptureItem by loading its drawable resource into the hot_image ImageView of the
 * every_image_item layout; items print as Bean(imageId=...).
 */
package com.ralbenex.freepainting.adapter

import android.widget.ImageView
import com.ralbenex.freepainting.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SculptureAdapter :
    BaseQuickAdapter<SculptureAdapter.SculptureItem, BaseViewHolder>(R.layout.every_image_item) {

    override fun convert(holder: BaseViewHolder, item: SculptureItem) {
        holder.getView<ImageView>(R.id.hot_image).setImageResource(item.imageRes)
    }

    data class SculptureItem(val imageRes: Int) {
        override fun toString(): String = "Bean(imageId=$imageRes)"
    }
}
