/*
 * Renames a work, passing the name on with leading and trailing whitespace trimmed.
 */
package com.ralbenex.freepainting.activity.mywork.domain

class RenameMyWorkUseCase(
    private val repository: MyWorkRepository,
) {
    suspend operator fun invoke(workId: String, newName: String) {
        val normalizedName = newName.trim()
        // A name such as "  " throws IllegalArgumentException here, before the repository is
        // called.
        require(normalizedName.isNotBlank()) { "作品名称不能为空" }
        repository.renameWork(workId, normalizedName)
    }
}
