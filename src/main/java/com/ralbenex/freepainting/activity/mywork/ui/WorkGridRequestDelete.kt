/*
 * Binds one item to the delete-request handler, giving a callback without arguments.
 */
package com.ralbenex.freepainting.activity.mywork.ui

internal class WorkGridRequestDelete(
    private val onRequestDelete: (MyWorkItemUiModel) -> Unit,
    private val item: MyWorkItemUiModel,
) : () -> Unit {
    override fun invoke() {
        onRequestDelete(item)
    }
}
