/*
 * Carries only the id and kind needed to reopen a work for editing.
 */
package com.ralbenex.freepainting.activity.mywork.domain

data class MyWorkEditTarget(
    val workId: String,
    val type: MyWorkType,
)
