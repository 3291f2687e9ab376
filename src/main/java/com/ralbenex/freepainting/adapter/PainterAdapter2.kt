/*
 * Binds PainterItem rows, each an image resource and a color, into a DrawableView, giving the row
 * at selectedPosition a highlight frame color and every other row a white frame. changeSelection
 * stores the new position and then notifies both the old and the new position with a payload. The
 * payload overload of convert therefore rebinds only those two rows. selectedPosition starts at
 * -1, so no row is highlighted until changeSelection is first called.
 */
package com.ralbenex.freepainting.adapter

import android.graphics.Color
import android.util.Log
import com.ralbenex.commont.widget.DrawableView
import com.ralbenex.freepainting.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PainterAdapter2 : BaseQuickAdapter<PainterAdapter2.PainterItem, BaseViewHolder>(R.layout.brush_painter_item2) {
    /**
     * Adapter position of the highlighted row, compared against holder.adapterPosition at bind
     * time; -1 matches no row.
     */
    var selectedPosition = -1
    override fun convert(holder: BaseViewHolder, item: PainterItem) {
        // The image and background are set the same way in both branches; only the first
        // changeFrame argument differs, the highlight color versus white.
        if (selectedPosition == holder.adapterPosition) {
            holder.getView<DrawableView>(R.id.flower2).apply {
                changeFrame(Color.parseColor("#738CF8"), item.colorInt)
                setImageResource(item.imageId)
                setBackgroundColor(item.colorInt)
            }
        } else {
            holder.getView<DrawableView>(R.id.flower2).apply {
                changeFrame(Color.parseColor("#ffffff"), item.colorInt)
                setImageResource(item.imageId)
                setBackgroundColor(item.colorInt)
            }
        }
    }

    /**
     * changeSelection notifies with a payload, so partial rebinds land here; as in the plain
     * convert, unselected rows get a white frame, which clears the highlight left on the
     * previous selection.
     */
    override fun convert(holder: BaseViewHolder, item: PainterItem, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        Log.e("test__", " holder.adapterPosition == " + holder.adapterPosition)
        // Same selection test as the plain convert, so full and partial rebinds give the same
        // result for a position.
        if (selectedPosition == holder.adapterPosition) {
            holder.getView<DrawableView>(R.id.flower2).apply {
                changeFrame(Color.parseColor("#738CF8"), item.colorInt)
                setImageResource(item.imageId)
                setBackgroundColor(item.colorInt)
            }
        } else {
            holder.getView<DrawableView>(R.id.flower2).apply {
                changeFrame(Color.parseColor("#ffffff"), item.colorInt)
                setImageResource(item.imageId)
                setBackgroundColor(item.colorInt)
            }
        }
    }


    fun changeSelection(pos: Int) {
        val oldPosition = selectedPosition
        // The field is updated before either notify, so both rebinds already see the new
        // selection.
        selectedPosition = pos
        // Payload false routes the rebind to the three-argument convert instead of a full rebind.
        notifyItemChanged(oldPosition, false)
        notifyItemChanged(selectedPosition, false)
    }


    /**
     * Holds a drawable resource id and the color used for both the frame and the background.
     */
    data class PainterItem(val imageId: Int, val colorInt: Int) {
        override fun toString(): String = "Bean(imageId=$imageId, colorInt=$colorInt)"
    }


}
