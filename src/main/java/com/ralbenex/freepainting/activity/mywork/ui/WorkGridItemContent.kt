/*
 * Renders one grid cell by index. It looks up the item in the captured list, wraps each handler
 * together with that item in a small callback object, and passes those callbacks to WorkItem.
 */
package com.ralbenex.freepainting.activity.mywork.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The items list must be the same list the grid counts, because cells are resolved by position in
 * it.
 */
internal class WorkGridItemContent(
    private val items: List<MyWorkItemUiModel>,
    private val onOpenPreview: (MyWorkItemUiModel) -> Unit,
    private val onRequestDelete: (MyWorkItemUiModel) -> Unit,
    private val onRequestRename: (MyWorkItemUiModel) -> Unit,
    private val onShare: (MyWorkItemUiModel) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException if index falls outside items.
        val item = items[index]
        // Callbacks are remembered per handler and item so recomposition reuses them.
        val openPreview = remember(onOpenPreview, item) { WorkGridOpenPreview(onOpenPreview, item) }
        val requestDelete = remember(onRequestDelete, item) { WorkGridRequestDelete(onRequestDelete, item) }
        val requestRename = remember(onRequestRename, item) { WorkGridRequestRename(onRequestRename, item) }
        val share = remember(onShare, item) { WorkGridShare(onShare, item) }
        // WorkItem gets the same callback instances until the item or its handler changes.
        WorkItem(
            item = item,
            onOpenPreview = openPreview,
            onRequestDelete = requestDelete,
            onRequestRename = requestRename,
            onShare = share,
        )
    }
}
