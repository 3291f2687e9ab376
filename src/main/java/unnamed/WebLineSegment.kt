package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * start and end hold Offset values. Equality and hash combine the three fields, in the order
 * start, end, auxiliary.
 */
data class WebLineSegment(
    val start: Offset,
    val end: Offset,
    val isAuxiliary: Boolean,
) {
    companion object {
        /** For the Java segment builders, which hold the points packed in longs. */
        @JvmStatic fun of(start: Long, end: Long, auxiliary: Boolean): WebLineSegment =
            WebLineSegment(ValueClassInterop.boxOffset(start)!!, ValueClassInterop.boxOffset(end)!!, auxiliary)
    }
}
