/*
 * Supplies the coloring view model through composition, plus asset path helpers.
 */
package unnamed

import androidx.compose.runtime.compositionLocalOf
import com.ralbenex.freepainting.viewmodel.ColoringViewModel

/**
 * Reading this without a provider throws.
 */
val LocalColoringViewModel =
    compositionLocalOf<ColoringViewModel> { error("No ColoringViewModel provided") }

internal fun coloringAssetUrl(template: String): String {
    return "file:///android_asset/coloring/$template.webp"
}

/**
 * Strips the prefix, so the example becomes "coloring/cat.webp".
 */
internal fun String.toAssetPath(): String {
    return this.replace("file:///android_asset/", "")
}
