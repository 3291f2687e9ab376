/*
 * Passes the repository's flow of work lists through without filtering or transforming it.
 */
package com.ralbenex.freepainting.activity.mywork.domain

import kotlinx.coroutines.flow.Flow

class ObserveMyWorksUseCase(
    private val repository: MyWorkRepository,
) {
    operator fun invoke(): Flow<List<MyWork>> {
        return repository.observeWorks()
    }
}
