/*
 * Binds one item to the rename-request handler, giving a callback without arguments.
 */
package com.ralbenex.freepainting.activity.mywork.ui

internal class WorkGridRequestRename(
    private val onRequestRename: (MyWorkItemUiModel) -> Unit,
    private val item: MyWorkItemUiModel,
) : () -> Unit {
    override fun invoke() {
        onRequestRename(item)
    }
}
