/*
 * Declares a BaseQuickAdapter over the abstract PlasticItem type with layout id 0 and a protected
 * constructor.
 */
package com.ralbenex.freepainting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PlasticAdapter protected constructor() :
    BaseQuickAdapter<PlasticAdapter.PlasticItem, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, item: PlasticItem) {
        throw NullPointerException()
    }

    abstract class PlasticItem
}
