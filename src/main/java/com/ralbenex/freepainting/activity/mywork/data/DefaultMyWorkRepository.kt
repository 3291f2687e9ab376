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
import unnamed.WorkStore
import unnamed.WorkUpdate

class DefaultMyWorkRepository(private val workRepository: WorkStore):MyWorkRepository {

    override fun observeWorks(): Flow<List<MyWork>> {
        return workRepository.observe().map {
            it.map {
                it.toDomainModel()
            }
        }
    }

    override suspend fun getWork(workId: String): MyWork? {
        return workRepository.find(workId)?.toDomainModel()
    }

    /**
     * Runs for every record on each emission, so preview() is called once per work per list
     * update.
     */
    fun WorkRecord. toDomainModel():MyWork{
        return MyWork(id=id,type=type.toMyWorkType(), title = name, createdAtMillis = createdAt, thumbnail = workRepository.preview(this))
    }

    /**
     * Throws IllegalStateException if the work or its steps are missing. The whole work is
     * rewritten: steps and the current preview are reloaded and every field except the name is
     * copied unchanged.
     */
    override suspend fun renameWork(workId: String, newName: String) {


        val work = workRepository.find(workId) ?: error("Work not found")
        val step = workRepository.loadSteps(work) ?: error("Steps not found")

        // Encoding runs on the secondary dispatcher, not the caller's.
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
            filePath = work.filePath
        )

        workRepository.update(workUpdate)
    }

    override suspend fun deleteWork(workId: String): Boolean {
        return workRepository.delete(workId)
    }


}
