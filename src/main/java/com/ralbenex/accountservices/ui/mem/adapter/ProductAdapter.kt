/*
 * Supplies the fixed colours and stroke widths that BaseProductAdapter uses to draw normal and
 * selected product cards; each value is computed once, when the adapter is built.
 */
package com.ralbenex.accountservices.ui.mem.adapter

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.ui.R

/** The member page's product cards: white, the selected one tinted and with a thicker accent border. */
class ProductAdapter(activity: Activity, data: MutableList<ProductDataV2>) : BaseProductAdapter(data = data) {
    /**
     * Resolved from the activity once into a single-colour list, so the stroke colour never varies
     * with the card's state.
     */
    override val strokeColor: ColorStateList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.bgas_mem_bg))
    override val strokeWidth: Int = SizeUtils.dp2px(1f)
    override val selectedStrokeWidth: Int = SizeUtils.dp2px(2f)
    override val cardColor: Int = Color.WHITE
    override val selectedCardColor: Int = Color.rgb(0xFF, 0xF1, 0xEC)
}
