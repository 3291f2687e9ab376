/*
 * Compose tests for the editor's tool panels. editor() composes the canvas, the tool-panel overlay
 * and the bottom controls around one controller built by the environment's factory. Each test
 * opens sections by tapping their labels, then checks the controller's tool state, document or
 * layers, the exported picture, a toast, or the counters and reference state that the overlay's
 * callbacks write. Every tap goes through tap(), which advances the system clock first. setUp
 * resets WorkStorage's click guard before each test.
 */
package dev.evvovia.painting

import android.app.Application
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.freepainting.mywork.WorkStorage
import dev.evvovia.painting.render.controller.PaintingRenderController
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.Background
import unnamed.CanvasSize
import unnamed.ColorMode
import unnamed.CrayonStroke
import unnamed.GradientSpecs
import unnamed.ImageSource
import unnamed.PaintTool
import unnamed.PaintingCanvas
import unnamed.PaintingEditorControls
import unnamed.PaintingEditorToolPanelOverlay
import unnamed.PaintingLibraryState
import unnamed.PaintingShapeKind
import unnamed.PathKind
import unnamed.PatternType
import unnamed.ReferenceSource
import unnamed.ReferenceSourceKeys

/**
 * The editor's panels as PaintingScreen joins them: the bottom bar, the open section's panel over
 * the canvas, one real controller and the environment PaintingRoute provides.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintingPanelsTest {
    @get:Rule val compose = createComposeRule()

    /**
     * c, source and library are assigned during composition, so they can be used only after
     * editor(). library mirrors the reference state as of the latest recomposition.
     */
    private lateinit var c: PaintingRenderController
    private lateinit var source: ReferenceSource
    private var library: PaintingLibraryState? = null
    /**
     * The album and background-image callbacks only count calls, so tests check these numbers
     * instead of a picker opening.
     */
    private var albumRequests = 0
    private var backgroundImageRequests = 0

    @Before fun setUp() = WorkStorage.resetClickGuard()

    private fun editor(mode: PatternType = PatternType.NORMAL) {
        compose.setContent {
            val env = ReferenceSourceKeys.holder()
            // remember(env) builds the controller once per environment, so recompositions reuse it
            // and c keeps pointing at the same object.
            val controller = remember(env) { env.factory().createController(mode, null, null, CanvasSize.Screen) }
            // reference starts as null. onReferenceSelect writes it, which recomposes and copies
            // the value into library.
            var reference by remember { mutableStateOf<PaintingLibraryState?>(null) }
            source = env
            c = controller
            library = reference
            // The overlay and controls are composed inside this provider, so they see env as the
            // local reference source.
            CompositionLocalProvider(ReferenceSourceKeys.localSource provides env) {
                Column(Modifier.fillMaxSize()) {
                    // With weight 1 the canvas takes the height left above the controls. The panel
                    // is aligned to the canvas box's bottom edge.
                    Box(Modifier.weight(1f).fillMaxWidth()) {
                        PaintingCanvas(controller, Modifier.fillMaxSize().testTag("canvas"))
                        PaintingEditorToolPanelOverlay(
                            state = controller.getToolState(),
                            renderController = controller,
                            libraryState = reference,
                            onPickAlbumReference = { albumRequests++ },
                            onPickBackgroundImage = { backgroundImageRequests++ },
                            onReferenceSelect = { reference = it },
                            modifier = Modifier.align(Alignment.BottomCenter).testTag("panel"),
                        )
                    }
                    // Tab taps call controller::selectTool directly.
                    PaintingEditorControls(mode, controller.getActiveTool(), controller::selectTool)
                }
            }
        }
        compose.waitForIdle()
    }

    /** emptyClickable lets one tap through per 500 ms of the system clock. */
    private fun SemanticsNodeInteraction.tap() {
        // A full second is more than the 500 ms window, so advancing first makes every tap count,
        // even back-to-back ones.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        performClick()
        compose.waitForIdle()
    }

    /**
     * onNodeWithText needs exactly one match. Where a label occurs twice, the test picks a match
     * by index instead.
     */
    private fun tapText(text: String) = compose.onNodeWithText(text).tap()

    /** The panel's tappable cells without a label (swatches, option tiles), in layout order. */
    private fun cells(): List<SemanticsNodeInteraction> {
        // A cell is a clickable node inside the panel whose Text is absent or empty.
        val matcher = hasClickAction() and hasAnyAncestor(hasTestTag("panel")) and
            SemanticsMatcher("no text") { it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() }
        val count = compose.onAllNodes(matcher).fetchSemanticsNodes().size
        // The count is taken once, then each cell is a fresh indexed query. The list is valid only
        // while the panel's layout is unchanged, so tests call cells() again after a tap.
        return (0 until count).map { compose.onAllNodes(matcher)[it] }
    }

    private fun slide(value: Float) {
        // This finds the single node offering SetProgress, the only slider expected on screen. It
        // fails if none or several match.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
        compose.waitForIdle()
    }

    private fun drag(from: Offset, to: Offset) {
        compose.onNodeWithTag("canvas").performTouchInput {
            down(from)
            // A midpoint move between down and the end guarantees the canvas sees a path, not a
            // tap.
            moveTo(Offset((from.x + to.x) / 2, (from.y + to.y) / 2))
            moveTo(to)
            up()
        }
        compose.waitForIdle()
    }

    @Test
    fun brushPanelPicksAPenAPatternAndTheirSizes() {
        editor()
        tapText("画笔")
        tapText("蜡笔")
        // The slider sets the pen width, and the next stroke records it as strokeWidth 30.
        slide(30f)
        drag(Offset(20f, 20f), Offset(120f, 60f))
        val crayon = c.currentDocument().strokes.last()
        assertEquals(CrayonStroke, crayon.brush)
        assertEquals(30f, crayon.strokeWidth)

        // The pattern tab applies the first stamp; its slider sets the stamp size.
        tapText("图案笔")
        // In the pattern tab the same slider sets the stamp's size, stored as PaintTool.Shape.size
        // rather than as the stroke width.
        slide(120f)
        drag(Offset(20f, 100f), Offset(160f, 100f))
        val stamp = c.currentDocument().strokes.last().brush as PaintTool.Shape
        assertEquals("purple_flower_pen", stamp.id)
        assertEquals(120f, stamp.size)
    }

    @Test
    fun colourPanelPicksPresetCustomAndDefaultColours() {
        editor()
        tapText("颜色")
        // Cell 0 is the default swatch, then the catalogue's colours: black, white, dark grey, mint.
        cells()[4].tap()
        // A catalogue swatch counts as Custom, not Default.
        assertEquals(Color(0xFF00FDDC), c.getToolState().color)
        assertEquals(ColorMode.Custom, c.getToolState().dash)
        // The picked colour now leads the recent row, ahead of the default swatch.
        assertEquals(1 + 1 + 14, cells().size)

        tapText("自定义")
        // The tap lands at 75% of the panel's width, 150 dp down, on the picker. Only the fact
        // that the colour differs from the swatch is checked.
        compose.onNodeWithTag("panel").performTouchInput { click(Offset(width * 0.75f, 150.dp.toPx())) }
        compose.waitForIdle()
        val custom = c.getToolState().color
        assertNotEquals(Color(0xFF00FDDC), custom)
        assertEquals(ColorMode.Custom, c.getToolState().dash)

        tapText("常规")
        cells()[2].tap() // default swatch, after the two recent colours
        assertEquals(Color.Black, c.getToolState().color)
        // The default swatch gives black and switches back to Default mode.
        assertEquals(ColorMode.Default, c.getToolState().dash)
    }

    @Test
    fun eraserPanelSetsTheEraserSize() {
        editor()
        tapText("橡皮")
        // A tap at the slider's right end gives the largest size; then the slider is set to 40.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performTouchInput { click(Offset(width - 1f, height / 2f)) }
        compose.waitForIdle()
        // 96 is the value reached by tapping the slider's right end.
        assertEquals(96f, c.getToolState().eraserWidth)
        slide(40f)
        // The size label shows 40 as an integer, with no decimal part.
        compose.onNodeWithText("橡皮擦大小 40").assertExists()
        assertEquals(40f, c.getToolState().eraserWidth)
        drag(Offset(20f, 20f), Offset(120f, 20f))
        assertEquals(PathKind.Eraser, c.currentDocument().strokes.last().kind)
        // The next eraser stroke records the slider's 40.
        assertEquals(40f, c.currentDocument().strokes.last().strokeWidth)
    }

    @Test
    fun shapePanelPicksAKindAndRefusesAnotherWhileALayerIsPending() {
        editor()
        tapText("形状")
        // Shape kinds are icon cells found by content description.
        compose.onNodeWithContentDescription("矩形").tap()
        drag(Offset(30f, 30f), Offset(150f, 120f))
        assertEquals(listOf(PaintingShapeKind.Rectangle), c.getElements().map { it.kind })

        compose.onNodeWithContentDescription("圆形").tap()
        // With the rectangle layer pending, picking another kind shows a toast and leaves the
        // layer list unchanged. ShadowToast reads the latest toast's text.
        assertEquals("请先确认或关闭当前形状", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(PaintingShapeKind.Rectangle), c.getElements().map { it.kind })
    }

    @Test
    fun backgroundPanelSetsSolidGradientAndImageBackgrounds() {
        editor()
        tapText("背景")
        // The first tab (its label is the tile's too) asks for a custom image.
        compose.onAllNodesWithText("自定义图片")[1].tap()
        assertEquals(1, backgroundImageRequests)

        tapText("纯色")
        cells()[2].tap()
        // Cell 2 of the solid tab is compared with option 2 of catalogue group 1, so the panel
        // order and the catalogue order must agree.
        val amber = source.catalog.backgrounds[1].options[2].background as Background.Solid
        assertEquals(amber, c.getToolState().background)
        val png = c.exportBytes(true, 100)
        // Pixel (2, 2) of the export shows the solid background's colour.
        assertEquals(amber.color.toArgb(), BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(2, 2))

        tapText("渐变")
        cells()[0].tap()
        // The first gradient cell maps to GradientSpecs.forIndex(1).
        assertEquals(GradientSpecs.forIndex(1), c.getToolState().background)

        tapText("格子")
        cells()[0].tap()
        // A grid tile becomes an image background with a drawable resource and a name.
        assertEquals(Background.Image(ImageSource.Resource(R.drawable.painting_bg_grid_1), "background_grid"), c.getToolState().background)
    }

    @Test
    fun chalkboardOffersBoardColoursInsteadOfBackgrounds() {
        editor(PatternType.BLACKBOARD)
        // In BLACKBOARD mode the background tab is absent, and a board-colour tab takes its place.
        compose.onNodeWithText("背景").assertDoesNotExist()
        tapText("黑板颜色")
        val swatches = cells()
        // There are five swatches, and the second one gives a black solid background.
        assertEquals(5, swatches.size)
        swatches[1].tap()
        assertEquals(Background.Solid(Color.Black), c.getToolState().background)
    }

    @Test
    fun referencePanelAsksForAnAlbumImageOrPicksAStockPicture() {
        editor()
        tapText("素材库")
        tapText("从相册选择")
        // The album tap only increments the counter, so no picker is involved.
        assertEquals(1, albumRequests)

        tapText("动物")
        // Stock pictures are found by an "asset:" test tag. Tapping one stores
        // PaintingLibraryState.Asset holding the path without that prefix.
        compose.onNodeWithTag("asset:reference/animal/01.png").tap()
        assertEquals(PaintingLibraryState.Asset("reference/animal/01.png"), library)
        // Every reference category must hold exactly three images.
        assertTrue(source.references.all { it.images.size == 3 })
    }
}
