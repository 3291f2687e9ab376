package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Java-callable builders of the model types whose constructors take Compose value classes (which
 * Java cannot call), for PaintingParser. Colours and sizes come packed in longs as Java sees them.
 */
object PaintingParserSupport {
    @JvmStatic fun solid(color: Long): Background = Background.Solid(ValueClassInterop.boxColor(color)!!)

    @JvmStatic fun linearGradient(start: Long, end: Long, groupId: String?): Background =
        Background.LinearGradient2(ValueClassInterop.boxColor(start)!!, ValueClassInterop.boxColor(end)!!, groupId)

    @JvmStatic fun document(
        size: Long, background: Background, clearColor: Long, strokes: List<PathStroke>, draftStroke: PathStroke?,
    ): PaintingDocument = PaintingDocument(
        ValueClassInterop.boxIntSize(size)!!, background, Color(clearColor.toULong()), strokes, draftStroke,
    )
}
