/*
 * Holds the My Work screen state: the selected tab, the works per tab, and which preview, delete
 * or rename dialog is open.
 */
package com.ralbenex.freepainting.activity.mywork.ui

data class MyWorkUiState(
    val selectedTab: MyWorkTab = MyWorkTab.Painting,
    val worksByTab: Map<MyWorkTab, List<MyWorkItemUiModel>> = MyWorkTab.entries.associateWith { emptyList() },
    val previewItem: MyWorkItemUiModel? = null,
    val deleteConfirmItem: MyWorkItemUiModel? = null,
    val renameDialog: MyWorkRenameDialogState? = null,
    val isBusy: Boolean = false,
) {
    // Computed once at construction, so copy() recomputes it from the new map.
    val hasAnyWork: Boolean = worksByTab.values.any { it.isNotEmpty() }

    // A tab missing from the map yields an empty list.
    fun works(tab: MyWorkTab): List<MyWorkItemUiModel> = worksByTab[tab].orEmpty()
}
