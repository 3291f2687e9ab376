package unnamed

import android.content.Context
import android.graphics.Bitmap
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Records a saved colouring in My Works: the merged picture, the fill steps, and as extra JSON the
 * recipe (the page's line art and finished picture) and the palette.
 */
class ColoringWorkRecorder(context: Context) {
    private val repository = WorkRepository.getInstance(context.applicationContext)

    /** Stores the work; [workId] of a work being re-edited makes this save replace it. */
    suspend fun recordColoringWork(
        favoriteBitmap: Bitmap,
        payload: ColoringSavePayload,
        pair: ColoringAssetPair,
        palette: ColoringPalette?,
        workId: String? = null,
    ): WorkRecord {
        val recipe = buildJsonObject {
            put("assetPath", pair.assetPath)
            put("strokePath", pair.path)
        }.toString()
        val extra = buildJsonObject {
            put("recipe", recipe)
            palette?.id?.let { put("paletteId", it) }
            palette?.name?.let { put("paletteName", it) }
            palette?.colors?.let { colors -> putJsonArray("paletteColors") { colors.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } } }
        }.toString()
        return repository.saveWork(
            WorkUpdate(
                type = SourceType.COLORING,
                steps = payload.stepsJson,
                preview = AppImage.from(favoriteBitmap),
                id = workId,
                createdAt = payload.savedAt,
                extraJson = extra,
            )
        )
    }
}
