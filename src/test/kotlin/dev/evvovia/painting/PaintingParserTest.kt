/*
 * Round-trip tests for the JSON writer and parser on one document whose three strokes cover a
 * custom-coloured marker, an image stamp and an eraser over a gradient background. Serializing and
 * then parsing must give an equal document. A canvas side over the limit makes parse return null,
 * while parseCanvasSize still reports the size.
 */
package dev.evvovia.painting

import android.app.Application
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.ColorMode
import unnamed.GradientSpecs
import unnamed.ImageSource
import unnamed.MarkerBrush
import unnamed.PaintTool
import unnamed.PaintingDocument
import unnamed.PaintingJsonWriter
import unnamed.PaintingParser
import unnamed.PathKind
import unnamed.PathStroke
import unnamed.PatternType

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PaintingParserTest {
    /**
     * Fractional points such as 1.5 and 40.25, and the stamp's two different size numbers 60 and
     * 30, check that numbers survive the text form unchanged.
     */
    private fun document(size: IntSize) = PaintingDocument(
        canvasSize = size,
        background = GradientSpecs.forIndex(3),
        backgroundColor = Color.White,
        strokes = listOf(
            PathStroke(7L, PathKind.Brush, listOf(Offset(1.5f, 2f), Offset(30f, 40.25f)), Color.Red, ColorMode.Custom, 12f, brush = MarkerBrush.INSTANCE),
            PathStroke(8L, PathKind.Brush, listOf(Offset(5f, 5f)), Color.Blue, ColorMode.Default, 60f,
                brush = PaintTool.Shape("balloon_doodle", ImageSource.Resource(42), 60f, 30f)),
            PathStroke(9L, PathKind.Eraser, listOf(Offset(0f, 0f), Offset(9f, 9f)), Color.Black, ColorMode.Default, 24f),
        ),
    )

    @Test
    fun savedDocumentReadsBackTheSame() {
        val saved = document(IntSize(1080, 1920))
        val json = PaintingJsonWriter.INSTANCE.serialize(saved, PatternType.BLACKBOARD)
        // The mode given to serialize is not part of PaintingDocument, so the equality covers the
        // document alone.
        assertEquals(saved, PaintingParser.instance.parse(json))
        assertEquals(IntSize(1080, 1920), PaintingParser.instance.parseCanvasSize(json))
    }

    @Test
    fun canvasOverTheLimitIsRefused() {
        val json = PaintingJsonWriter.INSTANCE.serialize(document(IntSize(8001, 600)), PatternType.NORMAL)
        // The size still reads (the editor names it in its toast); the document does not.
        assertEquals(IntSize(8001, 600), PaintingParser.instance.parseCanvasSize(json))
        // 8001 is one past the 8000 side limit, so the whole document is refused.
        assertNull(PaintingParser.instance.parse(json))
    }
}
