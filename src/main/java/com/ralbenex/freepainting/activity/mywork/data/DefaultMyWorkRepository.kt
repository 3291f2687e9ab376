/*
 * Adapts a WorkRepository to the MyWorkRepository interface by turning WorkRecord values into
 * MyWork domain objects, both for the observed list flow and for single lookups. Renaming rebuilds
 * a full WorkUpdate from the stored record, its document and its preview, then saves it. Deletion
 * is passed straight through.
 */
package com.ralbenex.freepainting.activity.mywork.data

import com.ralbenex.freepainting.activity.mywork.domain.MyWork
import com.ralbenex.freepainting.activity.mywork.domain.MyWorkRepository
import com.ralbenex.freepainting.activity.mywork.domain.toMyWorkType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.Defaults
import unnamed.ImageCodec
import unnamed.PreviewImage
import unnamed.WorkRecord
import unnamed.WorkRepository
import unnamed.WorkUpdate

class DefaultMyWorkRepository(private val workRepository: WorkRepository):MyWorkRepository {

    override fun observeWorks(): Flow<List<MyWork>> {
        // Each emitted list is mapped whole, and an empty list stays empty.
        return workRepository.observe().map {
            it.map {
                it.toDomainModel()
            }
        }
    }

    override suspend fun getWork(workId: String): MyWork? {
        // A missing work yields null here, while renameWork throws for the same case.
        return workRepository.getWork(workId)?.toDomainModel()
    }

    /**
     * This is a member extension so it can reach workRepository for the preview file. createdAt
     * becomes dateMillis.
     */
    fun WorkRecord. toDomainModel():MyWork{
        return MyWork(id=id,type=type.toMyWorkType(), name = name, dateMillis = createdAt, previewFile = workRepository.preview(this))
    }

    /**
     * Throws IllegalStateException if the work or its steps are missing. The whole work is
     * rewritten: steps and the current preview are reloaded and every field except the name is
     * copied unchanged, the extra JSON (a colouring's recipe and palette) too.
     */
    override suspend fun renameWork(workId: String, newName: String) {


        val work = workRepository.getWork(workId) ?: error("Work not found")
        val step = workRepository.readDocument(work) ?: error("Steps not found")

        // The preview is encoded to bytes on the secondary dispatcher, then decoded into the
        // PreviewImage form that WorkUpdate takes.
        val bytes = withContext(Defaults.secondaryDispatcher) {
            ImageCodec.encode(workRepository.preview(work))
        }
        val preview = PreviewImage.decode(bytes = bytes)
        val workUpdate = WorkUpdate(
            type = work.type,
            steps = step,
            preview = preview,
            id = work.id,
            name = newName,
            createdAt = work.createdAt,
            version = work.version,
            extraJson = work.extraJson
        )

        workRepository.saveWork(workUpdate)
    }

    override suspend fun deleteWork(workId: String): Boolean {
        // The Boolean from the underlying delete is returned unchanged.
        return workRepository.delete(workId)
    }


}
