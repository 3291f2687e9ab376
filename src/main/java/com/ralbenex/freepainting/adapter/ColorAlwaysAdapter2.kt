/*
 * Same dispatch base as ColorAlwaysAdapter, but for ColorAlwaysItem2. Each full or payload bind
 * casts the item and passes it to convertItem or convertItemPayloads. Both do nothing unless a
 * subclass overrides them.
 */
package com.ralbenex.freepainting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ColorAlwaysAdapter2 protected constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Only the else branch exists, so any item that is not a ColorAlwaysItem2 throws
        // ClassCastException.
        when (item.javaClass) {
            else -> convertItem(holder, item as ColorAlwaysItem2)
        }
    }

    protected open fun convertItem(holder: BaseViewHolder, item: ColorAlwaysItem2?) {}
    /**
     * Partial-rebind path; the payloads are passed on unchanged to convertItemPayloads.
     */
    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        when (item.javaClass) {
            else -> convertItemPayloads(holder, item as ColorAlwaysItem2, payloads)
        }
    }

    protected open fun convertItemPayloads(
        holder: BaseViewHolder,
        item: ColorAlwaysItem2?,
        payloads: List<Any?>?
    ) {
    }

    /**
     * Item base type that subclasses extend so their data passes the casts above.
     */
    abstract class ColorAlwaysItem2
}
