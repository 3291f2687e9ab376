/*
 * Shows painter swatches in brush_painter_item rows. Each row is a DrawableView that gets an image
 * resource, a background color and a frame color. One selected position is tracked. The full
 * convert draws the whole cell and picks the frame color by comparing the holder's position with
 * it. updateSelection triggers payload rebinds of just the old and new cells, which change only
 * the frame.
 */
package com.ralbenex.freepainting.adapter

import android.graphics.Color
import android.util.Log
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.ralbenex.commont.widget.DrawableView
import com.ralbenex.freepainting.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PainterAdapter : BaseQuickAdapter<PainterAdapter.PainterItem, BaseViewHolder>(
    R.layout.brush_painter_item) {

    /**
     * Adapter position of the highlighted swatch. The initial -1 matches no holder, so on first
     * bind every frame uses the "#ffffff" color.
     */
    var selectedPosition = -1

    data class PainterItem(@DrawableRes val imageId: Int, @ColorInt val colorInt: Int) {
        override fun toString() = "Bean(imageId=$imageId, colorInt=$colorInt)"
    }

    override fun convert(holder: BaseViewHolder, item: PainterItem) {
        // Both branches set the same image and background; they differ only in the first color
        // passed to changeFrame: "#738CF8" when selected, "#ffffff" otherwise.
        if (selectedPosition == holder.adapterPosition) {
            holder.getView<DrawableView>(R.id.flower).changeFrame(Color.parseColor("#738CF8"),
                item.colorInt)
            holder.getView<DrawableView>(R.id.flower).apply {
                setImageResource(item.imageId)
                setBackgroundColor(item.colorInt)
            }
        } else {
            holder.getView<DrawableView>(R.id.flower).changeFrame(Color.parseColor("#ffffff"),
                item.colorInt)
            holder.getView<DrawableView>(R.id.flower).apply {
                setImageResource(item.imageId)
                setBackgroundColor(item.colorInt)
            }
        }
    }

    /**
     * Used when a change is notified with a payload, as updateSelection does. It recomputes only
     * the frame from selectedPosition and leaves the image and background as the last full bind
     * set them.
     */
    override fun convert(holder: BaseViewHolder, item: PainterItem, payloads: List<Any>) {
        super.convert(holder, item, payloads)

        Log.e("test__", " holder.adapterPosition == " + holder.adapterPosition)

        if (selectedPosition == holder.adapterPosition) {
            holder.getView<DrawableView>(R.id.flower).changeFrame(Color.parseColor("#738CF8"),
                item.colorInt)
        } else {
            holder.getView<DrawableView>(R.id.flower).changeFrame(Color.parseColor("#ffffff"),
                item.colorInt)
        }
    }

    /**
     * selectedPosition is assigned before either notification, so both rebinds read the new value.
     * Example: with 1 selected, updateSelection(3) redraws row 1 with the "#ffffff" frame and row
     * 3 with "#738CF8". The false payload sends both through the payload convert.
     */
    fun updateSelection(pos: Int) {
        this.apply {
            val oldPosition = selectedPosition
            selectedPosition = pos
            notifyItemChanged(oldPosition, false)
            notifyItemChanged(selectedPosition, false)
        }
    }


}
