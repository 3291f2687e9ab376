package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * A segment between two packed Offset values; equals and hashCode both cover start, end, auxiliary
 * and strokeWidth.
 */
data class BrushLineSegment(
    val start: Offset,
    val end: Offset,
    // Bits 4 and 8 of the mask selected the defaults for auxiliary and strokeWidth
    val auxiliary: Boolean = false,
    // This uses the same fields as equals. A null width hashes as 0, so equal segments always
    // hash equally.
    val strokeWidth: Float? = null,
) {
    companion object {
        /** For the Java segment builders, which hold the points packed in longs. */
        @JvmStatic fun of(start: Long, end: Long, auxiliary: Boolean, strokeWidth: Float?): BrushLineSegment =
            BrushLineSegment(ValueClassInterop.boxOffset(start)!!, ValueClassInterop.boxOffset(end)!!, auxiliary, strokeWidth)
    }
}
