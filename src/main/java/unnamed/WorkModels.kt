package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

/** What a saved work is: its name is stored in `works.source_type`. */
enum class SourceType { FREE_PAINTING, COLORING, BLACKBOARD_PAINTING }

/** A work's preview picture as handed to the file store: a bitmap to encode, or PNG bytes. */
sealed interface AppImage {
    class Bitmap(val value: android.graphics.Bitmap) : AppImage
    class Bytes(val value: ByteArray) : AppImage

    companion object {
        fun from(bitmap: android.graphics.Bitmap): AppImage = Bitmap(bitmap)
        fun from(png: ByteArray): AppImage = Bytes(png)
        fun decode(bytes: ByteArray): AppImage = Bytes(bytes)
    }
}

/** The gallery's name for [AppImage]. */
typealias PreviewImage = AppImage

/** The painting editor's name for [AppImage]. */
typealias WorkSource = AppImage

/** Reads a stored preview file back into the bytes [AppImage.decode] takes. */
object ImageCodec {
    fun encode(file: File): ByteArray = file.readBytes()
}

/** Where [WorkStore.saveWork] put a work's files, relative to filesDir with '/' separators. */
data class WorkFiles(val dirPath: String, val previewPath: String, val stepsPath: String)

/** The file half of a stored work: `<filesDir>/works/<id>/preview.png` and `steps.json`. */
interface WorkStore {
    fun resolveWorkFile(path: String): File
    suspend fun saveWork(workId: String, preview: AppImage, stepsJson: String): WorkFiles

    /** Text of the file at a path relative to filesDir, or null when it is not a file. */
    suspend fun readText(path: String): String?
    suspend fun deleteWork(workId: String): Boolean
}

/** One row of the `works` table. */
@Entity(tableName = "works")
data class WorkEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "source_type") val sourceType: SourceType,
    val name: String,
    val date: Long,
    @ColumnInfo(name = "preview_bitmap_path") val previewBitmapPath: String,
    @ColumnInfo(name = "steps_path") val stepsPath: String,
    @ColumnInfo(name = "schema_version") val schemaVersion: Int,
    @ColumnInfo(name = "extra_json") val extraJson: String?,
)

class Converters {
    @TypeConverter
    fun fromSourceType(type: SourceType?): String? = type?.name

    @TypeConverter
    fun toSourceType(value: String?): SourceType? = value?.let(SourceType::valueOf)
}

/**
 * A stored work as its readers see it. The painting editor calls it `SavedWork` and reads
 * [sourceType] and [title]; a colouring reads its recipe and palette from [extraJson].
 */
data class WorkRecord(
    val id: String,
    val type: SourceType,
    val name: String,
    val createdAt: Long,
    val version: Int,
    val previewPath: String,
    val stepsPath: String,
    val extraJson: String?,
) {
    val sourceType: SourceType get() = type
    val title: String get() = name

    private val extra: JsonObject? by lazy {
        extraJson?.let { runCatching { Json.parseToJsonElement(it) as? JsonObject }.getOrNull() }
    }

    private fun extraString(key: String): String? =
        (extra?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content

    /** The colouring recipe, itself a JSON text holding `assetPath` and `strokePath`. */
    val recipeJson: String? get() = extraString("recipe")
    val paletteId: String? get() = extraString("paletteId")
    val paletteName: String? get() = extraString("paletteName")

    /** The palette's colours as ARGB values, or null when the work has none. */
    val paletteColors: List<Long>? get() =
        (extra?.get("paletteColors") as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.longOrNull }
}

/** The painting editor's name for [WorkRecord]. */
typealias SavedWork = WorkRecord

/**
 * A work to store. A null [id] makes a new work; an existing id overwrites that work. A null
 * [name] gets a default one.
 */
data class WorkUpdate(
    val type: SourceType,
    val steps: String,
    val preview: AppImage,
    val id: String? = null,
    val name: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val version: Int = 1,
    val extraJson: String? = null,
)

internal fun WorkEntity.toRecord() = WorkRecord(
    id = id,
    type = sourceType,
    name = name,
    createdAt = date,
    version = schemaVersion,
    previewPath = previewBitmapPath,
    stepsPath = stepsPath,
    extraJson = extraJson,
)
