/*
 * Looks up a work by id and reduces it to the id and type needed for editing.
 */
package com.ralbenex.freepainting.activity.mywork.domain

class ResolveMyWorkEditTargetUseCase(
    private val repository: MyWorkRepository,
) {
    suspend operator fun invoke(workId: String): MyWorkEditTarget? {
        // An id that the repository cannot find yields null instead of a target.
        val work = repository.getWork(workId) ?: return null
        return MyWorkEditTarget(
            workId = work.id,
            type = work.type,
        )
    }
}
