/*
 * Base class for adapters whose items are all ColorAlwaysItem subclasses. Both convert overloads
 * cast each item and pass it to convertItem or convertItemPayloads. Those methods do nothing by
 * default, so subclasses must override them to bind anything.
 */
package com.ralbenex.freepainting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ColorAlwaysAdapter protected constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // The when has only an else branch, so every item is cast; an item of any other type
        // throws ClassCastException here.
        when (item.javaClass) {
            else -> convertItem(holder, item as ColorAlwaysItem)
        }
    }

    /**
     * Default full bind; it leaves the row untouched until a subclass overrides it.
     */
    protected open fun convertItem(holder: BaseViewHolder, item: ColorAlwaysItem?) {}
    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        when (item.javaClass) {
            else -> convertItemPayloads(holder, item as ColorAlwaysItem, payloads)
        }
    }

    /**
     * Receives the payload list of a partial rebind; by default no view is changed.
     */
    protected open fun convertItemPayloads(
        holder: BaseViewHolder,
        item: ColorAlwaysItem?,
        payloads: List<Any?>?
    ) {
    }

    abstract class ColorAlwaysItem
}
