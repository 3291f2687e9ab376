package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * The four corner handles of a shape layer on screen. Equality and hash cover the four offsets.
 */
data class ShapeHandles(
    val topLeft: Offset,
    val topRight: Offset,
    val bottomRight: Offset,
    val bottomLeft: Offset,
)
