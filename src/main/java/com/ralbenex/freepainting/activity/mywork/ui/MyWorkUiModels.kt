/*
 * Maps a domain MyWork into the grid's UI model, formatting its date and building a cache key for
 * its preview image.
 */
package com.ralbenex.freepainting.activity.mywork.ui

import com.ralbenex.freepainting.activity.mywork.domain.MyWork
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val DateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

private fun buildPreviewCacheKey(
    workId: String,
    dateMillis: Long,
    previewFile: File,
): String {
    // The key changes when the preview file is rewritten because lastModified is part of it: id
    // "a", date 100 and mtime 200 give "a-100-200". A missing file contributes 0.
    return "$workId-$dateMillis-${previewFile.lastModified()}"
}
fun MyWork.toUiModel(): MyWorkItemUiModel {
    return MyWorkItemUiModel(
        id = id,
        type = type,
        name = name,
        dateText = DateFormatter.format(Date(dateMillis)),
        dateMillis = dateMillis,
        previewFile = previewFile,
        previewCacheKey = buildPreviewCacheKey(
            workId = id,
            dateMillis = dateMillis,
            previewFile = previewFile,
        ),
    )
}
