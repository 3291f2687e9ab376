/*
 * Deletes a work by id and returns the repository's boolean result unchanged.
 */
package com.ralbenex.freepainting.activity.mywork.domain

class DeleteMyWorkUseCase(
    private val repository: MyWorkRepository,
) {
    suspend operator fun invoke(workId: String): Boolean {
        return repository.deleteWork(workId)
    }
}
