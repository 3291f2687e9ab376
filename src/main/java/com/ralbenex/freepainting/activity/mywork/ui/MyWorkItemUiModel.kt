/*
 * List-row form of a work, adding formatted date text and a preview cache key beside the raw
 * timestamp.
 */
package com.ralbenex.freepainting.activity.mywork.ui

import com.ralbenex.freepainting.activity.mywork.domain.MyWorkType
import java.io.File

data class MyWorkItemUiModel(
    val id: String,
    val type: MyWorkType,
    val name: String,
    val dateText: String,
    val dateMillis: Long,
    val previewFile: File,
    val previewCacheKey: String,
)
