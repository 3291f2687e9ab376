/*
 * Holds the work being renamed, its edited name and an optional error message.
 */
package com.ralbenex.freepainting.activity.mywork.ui

data class MyWorkRenameDialogState(
    val item: MyWorkItemUiModel,
    val name: String,
    val errorMessage: String? = null,
)
