/*
 * Robolectric tests drive the painting engine through a real render controller shown in a 200 dp
 * Compose canvas. Touch gestures go in through the canvas node. Results are read back from the
 * controller's document, layer list, tool and view state, or from the PNG the controller exports.
 * Each test builds its own controller with controller() and calls show() before any input. drag()
 * is the shared input helper and pixel() the shared output helper. Native graphics mode makes the
 * decoded PNG carry real rendered colours, which the pixel assertions depend on.
 */
package dev.evvovia.painting

import android.app.Application
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.evvovia.painting.render.controller.PaintingRenderController
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.click
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.Background
import unnamed.BitmapCache
import unnamed.FluorescentStroke
import unnamed.ImageSource
import unnamed.InkStroke
import unnamed.LongFurStroke
import unnamed.MarkerBrush
import unnamed.PaintBrushStroke
import unnamed.PaintTool
import unnamed.PaintingShapeKind
import unnamed.RainbowStroke
import unnamed.RibbonBrush
import unnamed.ShadedStroke
import unnamed.SketchyStroke
import unnamed.SprayInkStroke
import unnamed.SprayPaintStroke
import unnamed.WebStroke
import unnamed.FurStroke
import unnamed.CrayonStroke
import unnamed.PaintingToolKind
import unnamed.PatternStyles
import unnamed.CanvasSize
import unnamed.DrawContext2
import unnamed.PaintingCanvas
import unnamed.PaintingExporter
import unnamed.PaintingRenderProvider
import unnamed.PathKind
import unnamed.PatternType

/**
 * A bare Application replaces any application class the manifest names. Native graphics are needed
 * because assertions compare exact ARGB values from decoded exports.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintingEngineTest {
    /**
     * Each test sets content once through show(). The rule's main clock is the one the double-tap
     * tests advance.
     */
    @get:Rule val compose = createComposeRule()

    /**
     * One BitmapCache instance is shared by the draw context, the exporter and the provider, so
     * the on-screen renderer and the exported picture work from the same cache. The defaults are
     * NORMAL mode and a Screen-sized canvas. The two nulls are passed to createController as they
     * are.
     */
    private fun controller(mode: PatternType = PatternType.NORMAL, size: CanvasSize = CanvasSize.Screen): PaintingRenderController {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val cache = BitmapCache(context)
        val draw = DrawContext2(cache)
        return PaintingRenderProvider(cache, draw, PaintingExporter(context, draw, cache))
            .createController(mode, null, null, size)
    }

    /**
     * The canvas node is fixed at 200 dp square and tagged so the helpers below can find it. Tests
     * read the document's canvasSize only after this call.
     */
    private fun show(c: PaintingRenderController) {
        compose.setContent { PaintingCanvas(c, Modifier.size(200.dp).testTag("canvas")) }
        compose.waitForIdle()
    }

    /**
     * One pointer goes down at the first point, moves through each later point in order, then
     * lifts. A single-point list gives a down and up in place, and an empty list throws from
     * first().
     */
    private fun drag(points: List<Offset>) = compose.onNodeWithTag("canvas").performTouchInput {
        down(points.first())
        points.drop(1).forEach { moveTo(it) }
        up()
    }

    /** The picture as saved: PNG bytes decoded, pixel (x, y) in canvas pixels. */
    private fun pixel(c: PaintingRenderController, x: Int, y: Int): Int {
        // Every call exports and decodes the whole picture again, so each read reflects the
        // controller's state at that moment, including changes made without waiting for idle.
        val png = c.exportBytes(true, 100)
        // getPixel throws for coordinates outside the bitmap, so x and y must be canvas pixels
        // inside canvasSize, not view positions.
        return BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(x, y)
    }

    /**
     * This is recomputed on each read from the node's current layout size. For example, a 401 px
     * wide node gives x = 200.5.
     */
    private val mid get() = compose.onNodeWithTag("canvas").fetchSemanticsNode().size.let { Offset(it.width / 2f, it.height / 2f) }

    @Test
    fun dragDrawsAStrokeAlongItsPath() {
        val c = controller()
        show(c)
        // Four touch points go in. The assertion allows the controller to add points between them
        // but not to end with fewer than four.
        drag(listOf(Offset(20f, 20f), Offset(60f, 40f), Offset(120f, 80f), Offset(160f, 160f)))
        compose.waitForIdle()
        val strokes = c.currentDocument().strokes
        assertEquals(1, strokes.size)
        assertEquals(PathKind.Brush, strokes[0].kind)
        assertTrue("points: ${strokes[0].points}", strokes[0].points.size >= 4)
        // Black is the stroke colour when no colour has been picked in NORMAL mode.
        assertEquals(Color.Black, strokes[0].color)
    }

    @Test
    fun savedPictureHasTheStrokeOnTheBackground() {
        val c = controller()
        show(c)
        val size = c.currentDocument().canvasSize
        // The same numbers serve as touch positions here and as canvas pixels below. The test
        // relies on a Screen-sized canvas lining up with the view at the fit transform.
        drag(listOf(Offset(10f, size.height / 2f), Offset(size.width / 2f, size.height / 2f), Offset(size.width - 10f, size.height / 2f)))
        compose.waitForIdle()
        assertEquals(Color.Black.toArgb(), pixel(c, size.width / 2, size.height / 2))
        // Row 5 is well away from the middle-row line, so it must still show the white default
        // background.
        assertEquals(Color.White.toArgb(), pixel(c, size.width / 2, 5))
    }

    @Test
    fun pickedColourColoursTheNextStrokeAndDefaultRestoresIt() {
        val c = controller()
        show(c)
        // 0xFFFF0000 is opaque red in ARGB, and the assertion below expects it to come back as
        // Color.Red.
        c.setColor(0xFFFF0000)
        drag(listOf(Offset(20f, 20f), Offset(80f, 80f)))
        // The colour is reset between the two drags. Each stroke keeps the colour that was current
        // when it was drawn, so the first stays red and the second is black.
        c.resetColor()
        drag(listOf(Offset(20f, 100f), Offset(80f, 160f)))
        compose.waitForIdle()
        assertEquals(listOf(Color.Red, Color.Black), c.currentDocument().strokes.map { it.color })
    }

    @Test
    fun eraserErasesAlongItsPathWithItsSize() {
        val c = controller()
        show(c)
        val size = c.currentDocument().canvasSize
        val y = size.height / 2f
        drag(listOf(Offset(10f, y), Offset(size.width - 10f, y)))
        // The size is set after switching to the eraser. The next eraser stroke records that size
        // as its strokeWidth.
        c.selectTool(PaintingToolKind.Eraser)
        c.changeEraserSize(30f)
        drag(listOf(Offset(size.width / 2f, 5f), Offset(size.width / 2f, size.height - 5f)))
        compose.waitForIdle()
        val eraser = c.currentDocument().strokes.last()
        assertEquals(PathKind.Eraser, eraser.kind)
        assertEquals(30f, eraser.strokeWidth)
        // Where the vertical eraser path crosses the black line, the export is back to the white
        // background. At x = 20 the line is untouched, far outside a 30 px band around the middle
        // column.
        assertEquals(Color.White.toArgb(), pixel(c, size.width / 2, size.height / 2))
        assertEquals(Color.Black.toArgb(), pixel(c, 20, size.height / 2))
    }

    @Test
    fun shapeLayerIsMovedCopiedAndDrawnOnConfirm() {
        val c = controller()
        show(c)
        c.selectTool(PaintingToolKind.Shape)
        c.requestShape(PaintingShapeKind.Rectangle)
        // In Shape mode a drag creates a pending layer, not a stroke. The document gains a stroke
        // only when the layer is committed.
        drag(listOf(Offset(20f, 20f), Offset(60f, 60f), Offset(100f, 90f)))
        compose.waitForIdle()
        val layer = c.getElements().single()
        assertEquals(PaintingShapeKind.Rectangle, layer.kind)
        // moveElement applies a delta. The new centre x equals the old one plus 10, which also
        // shows that the layer value read earlier still holds the pre-move geometry.
        c.moveElement(layer.id, Offset(10f, 0f))
        assertEquals(layer.geometry.center.x + 10f, c.getElements().single().geometry.center.x)
        // Duplicating yields two layers. The test removes the last-listed one and then commits the
        // original by its id.
        c.duplicateElement(layer.id)
        assertEquals(2, c.getElements().size)
        c.removeElement(c.getElements().last().id)
        c.commitElement(layer.id)
        // Committing empties the layer list and adds one Rectangle stroke carrying exactly four
        // points.
        assertTrue(c.getElements().isEmpty())
        val stroke = c.currentDocument().strokes.single()
        assertEquals(PathKind.Rectangle, stroke.kind)
        assertEquals(4, stroke.points.size)
    }

    @Test
    fun backgroundsFillTheCanvas() {
        val c = controller()
        show(c)
        c.setBackground(Background.Solid(Color.Blue))
        // pixel() is read straight after setBackground, so the export must reflect the background
        // without a stroke or a wait for idle.
        assertEquals(Color.Blue.toArgb(), pixel(c, 5, 5))
        c.setBackground(Background.LinearGradient2(Color.Red, Color.Green))
        val size = c.currentDocument().canvasSize
        // Only a difference between the top and bottom rows of column 5 is required. The exact
        // gradient colours are not pinned.
        assertNotEquals(pixel(c, 5, 2), pixel(c, 5, size.height - 2))
    }

    @Test
    fun chalkboardHasBoardColourWhiteChalkAndBoardColourPanel() {
        val c = controller(PatternType.BLACKBOARD)
        show(c)
        drag(listOf(Offset(20f, 20f), Offset(80f, 80f)))
        compose.waitForIdle()
        // BLACKBOARD mode draws in white when no colour is picked.
        assertEquals(Color.White, c.currentDocument().strokes.single().color)
        // (150, 5) is away from the stroke drawn from 20 to 80, so it shows the board colour.
        assertEquals(PatternStyles.CHALKBOARD.toArgb(), pixel(c, 150, 5))
        c.selectTool(PaintingToolKind.Background)
        // In this mode Background is not an accepted tool, so the tool state stays null, while
        // BlackboardColor is taken.
        assertEquals(null, c.getToolState().tool)
        c.selectTool(PaintingToolKind.BlackboardColor)
        assertEquals(PaintingToolKind.BlackboardColor, c.getToolState().tool)
    }

    @Test
    fun undoRedoAndClear() {
        val c = controller()
        show(c)
        drag(listOf(Offset(20f, 20f), Offset(80f, 80f)))
        drag(listOf(Offset(20f, 100f), Offset(80f, 160f)))
        compose.waitForIdle()
        // undo drops the latest of the two strokes and makes redo available. redo puts it back.
        // clearCanvas then leaves no strokes and nothing to undo.
        c.undo()
        assertEquals(1, c.currentDocument().strokes.size)
        assertTrue(c.getShapeState().canRedo())
        c.redo()
        assertEquals(2, c.currentDocument().strokes.size)
        c.clearCanvas()
        assertTrue(c.currentDocument().strokes.isEmpty())
        assertFalse(c.getShapeState().canUndo())
    }

    @Test
    fun pinchZoomsWithinLimitsAndDoubleTapFitsAgain() {
        val c = controller()
        show(c)
        val fit = c.getViewTransform()
        compose.onNodeWithTag("canvas").performTouchInput {
            // The fingers start 20 px apart and end 200 px apart, a tenfold spread. The scale must
            // still end at 4 or below, so zoom is capped while staying above the fit scale.
            pinch(center - Offset(10f, 0f), center - Offset(100f, 0f), center + Offset(10f, 0f), center + Offset(100f, 0f))
        }
        compose.waitForIdle()
        val zoomed = c.getViewTransform()
        assertTrue("scale ${zoomed.scale}", zoomed.scale > fit.scale && zoomed.scale <= 4f)
        assertTrue(c.currentDocument().strokes.isEmpty())
        // After the pinch, a double tap must restore the exact fit transform. The clock is
        // advanced 1000 ms so time-based gesture handling settles before the comparison, which
        // relies on the transform's equals.
        compose.onNodeWithTag("canvas").performTouchInput { doubleClick(center) }
        compose.mainClock.advanceTimeBy(1000)
        compose.waitForIdle()
        assertEquals(fit, c.getViewTransform())
    }

    @Test
    fun aTapRightAfterAPinchIsNoDoubleTapAndKeepsTheZoom() {
        val c = controller()
        show(c)
        val fit = c.getViewTransform()
        compose.onNodeWithTag("canvas").performTouchInput {
            pinch(center - Offset(10f, 0f), center - Offset(100f, 0f), center + Offset(10f, 0f), center + Offset(100f, 0f))
            // The click comes right after the pinch in the same injection. By timing it could pair
            // with a pinch finger as a double tap, yet the zoom must survive.
            click(center - Offset(10f, 0f))
        }
        compose.mainClock.advanceTimeBy(1000)
        compose.waitForIdle()
        assertTrue("scale ${c.getViewTransform().scale}", c.getViewTransform().scale > fit.scale)
    }

    @Test
    fun everyPenStyleAndAPatternStampDrawOnTheCanvasAndInTheSavedPicture() {
        val c = controller()
        show(c)
        // Fourteen pen styles plus one image stamp are each drawn alone on a freshly cleared
        // canvas.
        val pens = listOf(
            SketchyStroke, WebStroke, FurStroke, LongFurStroke, ShadedStroke, CrayonStroke, InkStroke,
            MarkerBrush.INSTANCE, RibbonBrush.INSTANCE, SprayPaintStroke, SprayInkStroke, FluorescentStroke,
            PaintBrushStroke, RainbowStroke,
            PaintTool.Shape("stamp", ImageSource.Resource(dev.evvovia.painting.R.drawable.ic_layer_copy), 40f, 40f),
        )
        val size = c.currentDocument().canvasSize
        pens.forEachIndexed { i, pen ->
            c.clearCanvas()
            c.setBrushTool(pen, 12f)
            // y is the middle row, and the drag zigzags around it. x runs 10, 14, 18, … and (x %
            // 24) - 12 gives offsets -2, 2, 6, 10, -10, -6, which then repeat.
            val y = size.height / 2f
            // A finger reports a point every few pixels; the hairy pens join nearby points.
            drag((10 until size.width - 10 step 4).map { x -> Offset(x.toFloat(), y + (x % 24) - 12f) })
            compose.waitForIdle()
            // The stamp image loads in the background; saving waits for it.
            kotlinx.coroutines.runBlocking { c.cacheCurrentPatterns() }
            // Clearing at the start of each pass means single() also checks that one drag made
            // exactly one stroke.
            val stroke = c.currentDocument().strokes.single()
            // The safe call turns a stroke without a brush into a failed comparison labelled with
            // the pen's index.
            assertEquals("pen $i", pen.id, stroke.brush?.id)
            val png = c.exportBytes(true, 100)
            val picture = BitmapFactory.decodeByteArray(png, 0, png.size)
            // getPixels fills a row-major width × height array. Any non-white pixel counts as
            // paint, so the check works whatever each pen's colour or shape.
            val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
            assertTrue("pen ${pen.id} left no paint", pixels.any { it != Color.White.toArgb() })
        }
    }

    @Test
    fun largeCanvasIsDrawnThroughTheTileCacheAndSavedInStrips() {
        // 3000 x 3000 x 4 bytes is over the 16 MiB single-bitmap limit.
        val c = controller(size = CanvasSize.Fixed(3000, 3000))
        show(c)
        // A Fixed size is kept exactly as given.
        assertEquals(androidx.compose.ui.unit.IntSize(3000, 3000), c.currentDocument().canvasSize)
        val view = compose.onNodeWithTag("canvas").fetchSemanticsNode().size
        // This is a long horizontal drag at the view's mid height, in view coordinates, followed
        // by a short second drag. The test expects two strokes.
        drag((10 until view.width - 10 step 4).map { Offset(it.toFloat(), view.height / 2f) })
        drag(listOf(Offset(20f, 20f), Offset(40f, 60f)))
        compose.waitForIdle()
        assertEquals(2, c.currentDocument().strokes.size)
        val stroke = c.currentDocument().strokes.first().points
        val p = stroke[stroke.size / 2]
        // The pixel is read at a point the stroke itself recorded, in canvas coordinates, so no
        // view-to-canvas mapping is needed. The middle point keeps clear of the stroke's ends.
        assertEquals(Color.Black.toArgb(), pixel(c, p.x.toInt(), p.y.toInt()))
    }

    @Test
    fun aSecondShapeWaitsForTheFirstLayerAndTinyLayersAreDropped() {
        val c = controller()
        show(c)
        c.selectTool(PaintingToolKind.Shape)
        // A 3 × 2 px drag gives a layer under the 8 px minimum, so it is dropped rather than kept
        // pending.
        drag(listOf(Offset(50f, 50f), Offset(53f, 52f)))
        compose.waitForIdle()
        assertTrue("a layer under 8 px is dropped", c.getElements().isEmpty())
        drag(listOf(Offset(20f, 20f), Offset(90f, 90f)))
        compose.waitForIdle()
        assertEquals(1, c.getElements().size)
        // With a 70 × 70 layer pending, asking for another kind returns BlockedByPendingShape
        // instead of switching.
        assertEquals(dev.evvovia.painting.render.controller.InteractionState.BlockedByPendingShape.INSTANCE, c.requestShape(PaintingShapeKind.Oval))
    }

    @Test
    fun documentIsWrittenAsJsonForSaving() {
        val c = controller(PatternType.BLACKBOARD)
        show(c)
        drag(listOf(Offset(20f, 20f), Offset(80f, 80f)))
        c.selectTool(PaintingToolKind.Eraser)
        drag(listOf(Offset(20f, 80f), Offset(80f, 20f)))
        compose.waitForIdle()
        // The output is parsed as generic JSON, so field names and values are checked without the
        // writer's own types.
        val json = kotlinx.serialization.json.Json.parseToJsonElement(
            unnamed.PaintingJsonWriter.INSTANCE.serialize(c.currentDocument(), PatternType.BLACKBOARD),
        ) as kotlinx.serialization.json.JsonObject
        // toString on a JSON string primitive keeps the quotes, which is why the expected values
        // carry escaped quotes.
        assertEquals("\"BLACKBOARD\"", json["mode"].toString())
        val strokes = json["strokes"] as kotlinx.serialization.json.JsonArray
        // Strokes appear in drawing order, each naming its tool in the "tool" field.
        assertEquals(listOf("\"Brush\"", "\"Eraser\""), strokes.map { (it as kotlinx.serialization.json.JsonObject)["tool"].toString() })
        // The width is compared as the JSON number's text against the document's Int.
        assertEquals(c.currentDocument().canvasSize.width.toString(), (json["size"] as kotlinx.serialization.json.JsonObject)["width"].toString())
    }
}
