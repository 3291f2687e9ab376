/*
 * Adapts a per-item content-type lambda to the index-based form that lazy grids take.
 */
package com.ralbenex.freepainting.activity.mywork.ui

internal class WorkGridContentTypeFunction(
    private val contentType: (MyWorkItemUiModel) -> Any?,
    private val items: List<MyWorkItemUiModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
