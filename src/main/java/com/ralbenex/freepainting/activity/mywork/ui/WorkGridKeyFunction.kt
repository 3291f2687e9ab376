/*
 * Adapts a non-null per-item key lambda to the index lookup a lazy grid uses.
 */
package com.ralbenex.freepainting.activity.mywork.ui

internal class WorkGridKeyFunction(
    private val key: (MyWorkItemUiModel) -> Any,
    private val items: List<MyWorkItemUiModel>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
