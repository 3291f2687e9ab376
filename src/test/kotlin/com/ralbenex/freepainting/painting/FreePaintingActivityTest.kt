/*
 * Compose and Robolectric tests of FreePaintingActivity. setUp installs FakeMediaStore to capture
 * album writes and resets the work singletons and the click guard. tearDown closes the scenario,
 * so each test must call open first. Tests launch through createIntent or createEditIntent, draw
 * with stroke and press buttons with tap. Results are read back as the stored WorkRecord, its
 * parsed PaintingDocument, the fake album row and the next started activity. Errors are checked
 * through ShadowToast and the activity's lifecycle.
 */
package com.ralbenex.freepainting.painting

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.FreePaintingActivity
import com.ralbenex.freepainting.activity.SaveShareActivity
import com.ralbenex.freepainting.mywork.FakeMediaStore
import com.ralbenex.freepainting.mywork.WorkStorage
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.AppImage
import unnamed.Background
import unnamed.CanvasSize
import unnamed.ColorMode
import unnamed.GradientSpecs
import unnamed.ImageSource
import unnamed.PaintingDocument
import unnamed.PaintingJsonWriter
import unnamed.PaintingParser
import unnamed.PathKind
import unnamed.PathStroke
import unnamed.PatternStyles
import unnamed.PatternType
import unnamed.SourceType
import unnamed.WorkRecord
import unnamed.WorkUpdate

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FreePaintingActivityTest {
    /**
     * An empty rule is used because ActivityScenario launches the activity from an intent, and the
     * rule only drives Compose.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var media: FakeMediaStore
    private lateinit var scenario: ActivityScenario<FreePaintingActivity>

    @Before fun setUp() {
        media = FakeMediaStore.install()
        WorkStorage.reset()
        WorkStorage.resetClickGuard()
    }

    @After fun tearDown() {
        scenario.close()
        WorkStorage.reset()
    }

    private fun open(intent: Intent) {
        scenario = ActivityScenario.launch(intent)
        compose.waitForIdle()
    }

    private fun newCanvas(mode: PatternType, size: CanvasSize, uri: Uri? = null) =
        FreePaintingActivity.createIntent(WorkStorage.context, mode, size, uri)

    /**
     * Captures the activity through onActivity. The !! fails the test if no activity is there.
     */
    private fun activity(): FreePaintingActivity { var a: FreePaintingActivity? = null; scenario.onActivity { a = it }; return a!! }

    private fun stroke() {
        compose.onRoot().performTouchInput {
            // One press, two moves and a release make a single brush stroke. The save test expects
            // exactly one stroke from it, and undo removes it as one step.
            down(center); moveTo(center + Offset(40f, 30f)); moveTo(center + Offset(80f, 10f)); up()
        }
        compose.waitForIdle()
    }

    private fun tap(description: String) {
        // The clock moves one second before each click so the click throttle does not drop taps
        // that come in quick succession.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithContentDescription(description).performClick()
        compose.waitForIdle()
    }

    private fun confirm() {
        // Moves the clock forward for the same throttle reason as tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
    }

    private fun works(): List<WorkRecord> = runBlocking { WorkStorage.repository.observe().first() }

    /** Presses save and waits for the stored work. */
    private fun saveAndRead(): WorkRecord {
        // Save is disabled while the canvas has no strokes, so this checks that a stroke was made
        // before pressing it.
        compose.onNodeWithContentDescription("绘画-保存").assertIsEnabled()
        tap("绘画-保存")
        // Album copy, then the Room row: slow on a loaded machine.
        compose.waitUntil(30_000) { works().isNotEmpty() }
        // single() fails if the save produced more than one work.
        return works().single()
    }

    private fun document(work: WorkRecord): PaintingDocument =
        PaintingParser.instance.parse(runBlocking { WorkStorage.repository.readDocument(work) }!!)!!

    @Test
    fun newCanvasTakesModeSizeAndGradientFromTheIntent() {
        // The "pos" extra carries the gradient_2 drawable, which the saved document must record as
        // GradientSpecs.forIndex(2).
        open(newCanvas(PatternType.NORMAL, CanvasSize.Fixed(400, 300)).putExtra("pos", R.drawable.gradient_2))
        stroke()
        val work = saveAndRead()
        assertEquals(SourceType.FREE_PAINTING, work.type)
        val doc = document(work)
        assertEquals(IntSize(400, 300), doc.canvasSize)
        assertEquals(GradientSpecs.forIndex(2), doc.background)
        assertEquals(PathKind.Brush, doc.strokes.single().kind)
        // The picture is in the album, the work has its preview, and the share screen opens.
        val row = media.rows.single()
        val name = row.values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)
        // The name must be "winetalk_", eight digits, a dash, six digits and ".png". The assertion
        // message shows the actual name.
        assertTrue(name, name.matches(Regex("winetalk_\\d{8}-\\d{6}\\.png")))
        assertEquals("Pictures/winetalk", row.values.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        // IS_PENDING back at 0 shows the album write was completed.
        assertEquals(0, row.values.getAsInteger(MediaStore.Images.Media.IS_PENDING))
        val png = row.file.readBytes().let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(400 to 300, png.width to png.height)
        assertTrue(WorkStorage.repository.preview(work).isFile)
        val next = shadowOf(activity()).nextStartedActivity
        assertEquals(SaveShareActivity::class.java.name, next.component?.className)
        // The share screen receives the album display name rather than a file path, which
        // SaveShareActivity looks up in the MediaStore.
        assertEquals(name, next.getStringExtra("PaintingPath"))
    }

    @Test
    fun blackboardCanvasShowsThePickedImage() {
        val picked = java.io.File(WorkStorage.context.cacheDir, "picked.png").apply {
            outputStream().use {
                android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .apply { eraseColor(android.graphics.Color.RED) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        // A screen-sized blackboard canvas, with a 30x20 red PNG as the picked image.
        open(newCanvas(PatternType.BLACKBOARD, CanvasSize.Screen, Uri.fromFile(picked)))
        // The chalkboard's bottom bar has board colours in place of backgrounds.
        compose.onNodeWithText("黑板颜色").assertExists()
        compose.onNodeWithText("背景").assertDoesNotExist()
        // The image loads asynchronously, so this polls by drawing the decor view into a bitmap
        // until its centre pixel is the picked red.
        compose.waitUntil(5_000) {
            val view = activity().window.decorView
            val shot = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(shot))
            shot.getPixel(view.width / 2, view.height / 2) == android.graphics.Color.RED
        }
    }

    @Test
    fun aSizeOverTheLimitClosesWithItsToast() {
        // A width of 8001 is one over the 8000px limit named in the toast. The activity shows the
        // toast and is destroyed during launch.
        open(newCanvas(PatternType.NORMAL, CanvasSize.Fixed(8001, 100)))
        assertEquals("画布尺寸无效，最大边长为 8000px", ShadowToast.getTextOfLatestToast())
        assertEquals(Lifecycle.State.DESTROYED, scenario.state)
    }

    /**
     * Saves a yellow document of the given size with one red brush stroke directly through the
     * repository, with an empty preview. Edit tests start from this known work.
     */
    private fun storeWork(size: IntSize): WorkRecord {
        val doc = PaintingDocument(size, Background.Solid(Color.Yellow), Color.Yellow, listOf(
            PathStroke(1L, PathKind.Brush, listOf(Offset(10f, 10f), Offset(90f, 60f)), Color.Red, ColorMode.Custom, 8f)))
        return runBlocking {
            WorkStorage.repository.saveWork(WorkUpdate(type = SourceType.FREE_PAINTING, name = "旧画",
                steps = PaintingJsonWriter.INSTANCE.serialize(doc, PatternType.NORMAL), preview = AppImage.from(ByteArray(0))))
        }
    }

    @Test
    fun aStoredWorkReopensWithItsStrokesAndIsSavedOverItself() {
        val work = storeWork(IntSize(300, 200))
        open(FreePaintingActivity.createEditIntent(WorkStorage.context, work.id, PatternType.NORMAL))
        // The save button only becomes enabled once the stored work has loaded, so this waits for
        // it.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithContentDescription("绘画-保存").assertIsEnabled() }.isSuccess }
        stroke()
        tap("绘画-保存")
        // The wait ends when the stored document holds the old stroke plus the new one.
        compose.waitUntil(30_000) { document(works().single()).strokes.size == 2 }
        val saved = works().single()
        assertEquals(work.id, saved.id)
        assertEquals("旧画", saved.name)
        // The stroke from storeWork stays first, unchanged, after re-saving.
        assertEquals(document(work).strokes.first(), document(saved).strokes.first())
        assertEquals(Background.Solid(Color.Yellow), document(saved).background)
    }

    @Test
    fun aStoredCanvasOverTheLimitIsRefused() {
        // A stored width of 8001 exceeds the 8000px limit for reopened canvases.
        val work = storeWork(IntSize(8001, 200))
        open(FreePaintingActivity.createEditIntent(WorkStorage.context, work.id, PatternType.NORMAL))
        // The activity shows nothing before it closes, so the main looper is run by hand.
        val end = System.currentTimeMillis() + 5_000
        // Polls for up to five seconds, idling the looper every 20ms until some toast appears.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals("暂不支持打开边长超过 8000px 的历史画布", ShadowToast.getTextOfLatestToast())
        assertTrue(activity().isFinishing)
    }

    @Test
    fun undoRedoAndClearAfterItsConfirm() {
        open(newCanvas(PatternType.NORMAL, CanvasSize.Screen))
        val save = compose.onNodeWithContentDescription("绘画-保存")
        // Save follows whether the canvas has strokes. It starts disabled, a stroke enables it,
        // undo disables it and redo enables it again.
        save.assertIsNotEnabled()
        stroke()
        save.assertIsEnabled()
        tap("绘画-撤销")
        save.assertIsNotEnabled()
        tap("绘画-重做")
        save.assertIsEnabled()
        tap("绘画-清空")
        compose.onNodeWithText("确定清空画布吗？").assertExists()
        confirm()
        // After a confirmed clear, save and undo are both disabled, so the clear leaves no undo
        // step.
        save.assertIsNotEnabled()
        compose.onNodeWithContentDescription("绘画-撤销").assertIsNotEnabled()
    }

    @Test
    fun backAsksBeforeLeaving() {
        open(newCanvas(PatternType.NORMAL, CanvasSize.Screen))
        tap("绘画-返回按钮")
        compose.onNodeWithText("确定退出绘画吗？未保存的内容将会丢失").assertExists()
        // Confirming the leave dialog finishes the activity.
        confirm()
        assertTrue(activity().isFinishing)
    }
}
