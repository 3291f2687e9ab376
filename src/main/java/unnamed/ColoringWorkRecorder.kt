package unnamed

import android.content.Context
import android.graphics.Bitmap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Records a saved colouring as a work: the picture as its preview, the fill steps as its document,
 * and in the extra JSON the recipe (line art and finished picture) and palette that reopening it
 * reads back. A work id re-saves that work (keeping its name) instead of adding one.
 */
class ColoringWorkRecorder(context: Context) {
    private val repository = WorkRepository.getInstance(context.applicationContext)

    /** Returns once the picture is written, so the caller may recycle [previewBitmap] after it. */
    suspend fun recordColoringWork(
        previewBitmap: Bitmap,
        payload: ColoringSavePayload,
        pair: ColoringAssetPair,
        palette: ColoringPalette?,
        workId: String? = null,
    ): WorkRecord {
        val extraJson = buildJsonObject {
            put("type", "coloring")
            put("recipe", buildJsonObject {
                put("assetPath", pair.assetPath)
                put("strokePath", pair.path)
            }.toString())
            palette?.id?.let { put("paletteId", it) }
            palette?.name?.let { put("paletteName", it) }
            palette?.colors?.let { colors -> put("paletteColors", JsonArray(colors.map { JsonPrimitive(it) })) }
        }.toString()
        val existing = workId?.let { repository.getWork(it) }
        return repository.saveWork(
            WorkUpdate(
                type = SourceType.COLORING,
                steps = payload.stepsJson,
                preview = AppImage.from(previewBitmap),
                id = workId,
                name = existing?.name,
                createdAt = payload.savedAt,
                extraJson = extraJson,
            ),
        )
    }
}
