package unnamed

import kotlinx.serialization.Serializable

/**
 * One colouring page: [assetPath] the line art that is filled (`.._1`), [path] the finished
 * picture shown as the preview (`.._2`). Both are `file:///android_asset/...` models.
 */
data class ColoringAssetPair(val assetPath: String, val path: String)

/** The palette a colouring was saved with (stored in the work's extra JSON). */
data class ColoringPalette(val id: String?, val name: String?, val colors: List<Long>?)

/** The colouring edit screen's navigation route. */
@Serializable
object ColoringEditRoute
