/*
 * Abstract adapter that shows ProductDataV2 items as selectable cards. A full bind sizes the card,
 * then either shimmers an empty item or fills in its texts, then styles it by selection and may
 * highlight the subtitle. A bind with payloads only restyles and rehighlights, leaving width and
 * texts alone. Subclasses provide the stroke and card colors and can override text colors, label
 * tint and minimum card width.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.commonbase.recyclerview.RadioBaseQuickAdapter
import com.ralbenex.commonbase.ui.shimmer.ShimmerConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import unnamed.ConfigHolder
import unnamed.DisplayUtils
import unnamed.Logger2
import unnamed.ScreenUtils2

abstract class BaseProductAdapter(
    resLayout: Int = R.layout.bgas_item_product,
    data: MutableList<ProductDataV2>? = null,
) :
    RadioBaseQuickAdapter<ProductDataV2, BaseViewHolder>(resLayout, data) {

    /**
     * Read once when the adapter is built. itemWidth caches the derived card width, and 0 means it
     * is not computed yet.
     */
    private val screenWidth = ScreenUtils2.getScreenWidth()
    private var itemWidth = 0

    init {
        // The interceptor gets true for empty items, which are the ones shown as shimmer
        // placeholders.
        clickInterceptor = { view, position ->
            val item: ProductDataV2 = getItem(position)
            item.isEmpty()
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
    override fun convert(holder: BaseViewHolder, item: ProductDataV2) {
        // Order matters: the subtitle highlight below reads the text set by bindProductData and
        // overrides the text color styleCard may set.
        applyItemWidth(holder, item)
        bindProductData(holder, item)
        styleCard(holder, item)

        if (ConfigHolder.getInstance().getConfig().isHighlightSubTitle()){
            val tvSubTitle = holder.getView<TextView>(R.id.bgas_item_tv_subTitle)
            if (!tvSubTitle.text.toString().isBlank()) {
                tvSubTitle.setBackgroundColor(context.resources.getColor(R.color.bgas_mem_bg))
                tvSubTitle.setTextColor(Color.WHITE)
            }

        }
    }

    open fun bindProductData(holder: BaseViewHolder, item: ProductDataV2) {
        val shimmerConstraintLayout =
            holder.getView<ShimmerConstraintLayout>(R.id.item_shimmer_root)
        // Empty items get only the shimmer, so their texts and label are left as they were.
        if (item.isEmpty()) {                // 开启闪烁
            shimmerConstraintLayout.startShimmer(true)
        } else {
            // 隐藏 闪烁 动画
            shimmerConstraintLayout.hideShimmer()
            holder
                .setVisible(R.id.bgas_item_tv_subTitle, !item.subTitle.isNullOrEmpty())
                .setText(R.id.bgas_item_tv_subject, item.subject)
                .setText(R.id.bgas_item_tv_title, item.title?.let { DisplayUtils.toDisplayText(it) })
                .setText(R.id.bgas_item_tv_subTitle, item.subTitle?.let { DisplayUtils.toDisplayText(it) })
           // The discount's supDesc wins only when the item has a discount and that text is
           // non-blank. Otherwise item.supDesc is used, and the label is hidden when the chosen
           // text is blank.
           val suffix =  if (item.isHasDiscount && !item.discount?.supDesc.isNullOrBlank()) {
                item.discount?.supDesc
            } else {
                item.supDesc
            }
                holder.setVisible(R.id.bgas_item_tv_label, !suffix.isNullOrBlank())
                    .setText(R.id.bgas_item_tv_label, suffix)
        }
    }

    fun styleCard(holder: BaseViewHolder, item: ProductDataV2) {
        holder.getView<MaterialCardView>(R.id.bgas_item_cv).apply {
            // Selected cards use selectedCardColor and selectedStrokeWidth. The
            // this@BaseProductAdapter qualifier is needed because inside apply, strokeWidth and
            // strokeColor would mean the card's own properties.
            setCardBackgroundColor(if (isSelected(holder.absoluteAdapterPosition)) selectedCardColor else cardColor)
            setSelected(isSelected(holder.absoluteAdapterPosition))
            strokeWidth =
                if (isSelected(holder.absoluteAdapterPosition)) selectedStrokeWidth else this@BaseProductAdapter.strokeWidth
            setStrokeColor(this@BaseProductAdapter.strokeColor)
        }
        // Each optional color is applied only when a subclass returns non-null; otherwise the
        // layout's colors stay.
        subTitleColorList?.let {
            holder.getView<TextView>(R.id.bgas_item_tv_subTitle).apply {
                setTextColor(it)
            }
        }
        titleColorList?.let {
            holder.getView<TextView>(R.id.bgas_item_tv_title).apply {
                setTextColor(it)
            }
        }

        subjectColorList?.let {
            holder.getView<TextView>(R.id.bgas_item_tv_subject).apply {
                setTextColor(it)
            }
        }

        labelBackgroundTint?.let {
            holder.getView<View>(R.id.bgas_item_tv_label).apply {
                backgroundTintList = it
            }
        }
    }

    /**
     * Payload binds only restyle, so a selection change doesn't rebind texts or width. The
     * highlight is reapplied after styleCard for the same reason as in the full bind.
     */
    override fun convert(holder: BaseViewHolder, item: ProductDataV2, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        styleCard(holder, item)
        if (ConfigHolder.getInstance().getConfig().isHighlightSubTitle()) {
            val tvSubTitle = holder.getView<TextView>(R.id.bgas_item_tv_subTitle)
            if (!tvSubTitle.text.toString().isBlank()) {
                tvSubTitle.setBackgroundColor(context.resources.getColor(R.color.bgas_mem_bg))
                tvSubTitle.setTextColor(Color.WHITE)
            }
        }
    }

    open fun applyItemWidth(holder: BaseViewHolder, item: ProductDataV2) {
        // Picks the most cards per screen, starting from 5.5, whose width still reaches
        // minWidthDp. For example, with screenWidth 1080 px and a target of 360 px, it tries 196,
        // 240 and 308 px and stops at 2.5 cards, 432 px.
        if (itemWidth == 0) {
            val targetWidth = DisplayUtils.dp2px( minWidthDp, context)
            // 每屏显示 itemCount + 0.5 个，宽度不小于 minWidthDp
            var itemCount = 5
            while (screenWidth / (itemCount + 0.5) < targetWidth) {
                itemCount--
            }
            itemWidth = (screenWidth / (itemCount + 0.5)).toInt()
            Logger2.debug("convert: ${screenWidth}  $targetWidth  $itemWidth  ${itemCount}")
        }
        // Set on every bind, since each holder's layout params need the width even when it is
        // cached.
        val layoutParams: ViewGroup.LayoutParams = holder.itemView.layoutParams
        (layoutParams as RecyclerView.LayoutParams).width = itemWidth
    }

    /**
     * The width in applyItemWidth is computed only once, so a value that changes later has no
     * effect.
     */
    open val minWidthDp: Int
        get() = 120

    open val subTitleColorList: ColorStateList?
        get() = null
    open val subjectColorList: ColorStateList?
        get() = null
    open val titleColorList: ColorStateList?
        get() = null

    open val labelBackgroundTint: ColorStateList?
        get() = null
    abstract val strokeColor: ColorStateList
    abstract val strokeWidth: Int
    abstract val selectedStrokeWidth: Int
    abstract val cardColor: Int
    abstract val selectedCardColor: Int
}
