/*
 * Describes one saved work: its kind, display name, timestamp and preview image file.
 */
package com.ralbenex.freepainting.activity.mywork.domain

import java.io.File

data class MyWork(
    val id: String,
    val type: MyWorkType,
    val name: String,
    val dateMillis: Long,
    val previewFile: File,
)
