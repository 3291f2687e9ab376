/*
 * Abstracts work storage: a flow of work lists, plus lookup, rename and delete by id.
 */
package com.ralbenex.freepainting.activity.mywork.domain

import kotlinx.coroutines.flow.Flow

interface MyWorkRepository {
    fun observeWorks(): Flow<List<MyWork>>

    suspend fun getWork(workId: String): MyWork?

    suspend fun renameWork(workId: String, newName: String)

    suspend fun deleteWork(workId: String): Boolean
}
