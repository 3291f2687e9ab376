package com.ralbenex.freepainting.activity.mywork.ui

/**
 * Returns null for every item, matching the content-type lambda shape.
 */
internal object WorkGridNullKey : (MyWorkItemUiModel) -> Any? {
    override fun invoke(item: MyWorkItemUiModel): Any? = null
}
