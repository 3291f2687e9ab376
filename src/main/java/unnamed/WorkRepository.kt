package unnamed

import android.content.Context
import com.ralbenex.core.data.work.internal.WorkDatabase
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The saved works: one row in the Room table `works` plus the files under
 * `<filesDir>/works/<id>/` ([WorkFileStore]). The row keeps the files' relative paths.
 */
class WorkRepository(private val dao: WorkDao, private val files: WorkStore) {

    /** Every work, newest first; emits again after each save or delete. */
    fun observe(): Flow<List<WorkRecord>> = dao.observeWorks().map { rows -> rows.map { it.toRecord() } }

    suspend fun getWork(id: String): WorkRecord? = dao.getWork(id)?.toRecord()

    /** The work's preview picture. Only resolves the path; the file may be missing. */
    fun preview(work: WorkRecord): File = files.resolveWorkFile(work.previewPath)

    /** The document the work was saved with (painting JSON or colouring steps), or null. */
    suspend fun readDocument(work: WorkRecord): String? = files.readText(work.stepsPath)

    /** Absolute path of the work's saved picture, or null when the file is gone. */
    fun resolveImagePath(work: WorkRecord): String? = preview(work).takeIf { it.isFile }?.absolutePath

    /**
     * Writes the files, then the row (an upsert: the same id replaces that work and its files).
     * Returns the stored work, so a caller that saves again can pass its id.
     */
    suspend fun saveWork(update: WorkUpdate): WorkRecord {
        val id = update.id ?: UUID.randomUUID().toString()
        val saved = files.saveWork(id, update.preview, update.steps)
        val entity = WorkEntity(
            id = id,
            sourceType = update.type,
            name = update.name ?: defaultName(update.type, update.createdAt),
            date = update.createdAt,
            previewBitmapPath = saved.previewPath,
            stepsPath = saved.stepsPath,
            schemaVersion = update.version,
            extraJson = update.extraJson,
        )
        dao.insertWork(entity)
        return entity.toRecord()
    }

    /** Removes the row and the work's folder; false when no work has this id. */
    suspend fun delete(id: String): Boolean {
        dao.getWork(id) ?: return false
        dao.deleteWork(id)
        return files.deleteWork(id)
    }

    private fun defaultName(type: SourceType, createdAt: Long): String {
        val label = when (type) {
            SourceType.FREE_PAINTING -> "绘画"
            SourceType.COLORING -> "上色"
            SourceType.BLACKBOARD_PAINTING -> "黑板绘画"
        }
        return label + " " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(createdAt))
    }

    companion object {
        @Volatile
        private var instance: WorkRepository? = null

        @JvmStatic
        fun getInstance(context: Context): WorkRepository = instance ?: synchronized(this) {
            instance ?: WorkRepository(
                WorkDatabase.getDatabase(context).workDao,
                WorkFileStore(context),
            ).also { instance = it }
        }
    }
}
