/*
 * Runs the colouring screen end to end with native graphics and a Compose rule that finds nodes by
 * content description and text. A test opens a page by picking a category and its first material,
 * fills a region by tapping the canvas, and saves. Saving writes a work record through
 * WorkStorage's repository, shows a toast and inserts a PNG into the album. setUp gives the first
 * two album item URIs output buffers and resets WorkStorage and its click guard; tearDown closes
 * the scenario and resets storage again. Every tap first advances the system clock by a second so
 * the app-wide click throttle lets it through.
 */
package com.ralbenex.freepainting.coloring

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.EditText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.ColoringActivity
import com.ralbenex.freepainting.colorUtils.colorpicker.ColorPickerDialog
import com.ralbenex.freepainting.mywork.WorkStorage
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.ColoringAssetPair
import unnamed.PaintingColorState
import unnamed.SourceType
import unnamed.WorkRecord

/** The colouring jobs from ColoringActivity, started as the home screen and My Works start it. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColoringActivityTest {
    // Effects resume on the test's main thread as on a device (the default resumes them in place).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    /**
     * A getter, so each use asks the provider for the application context again.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Held so that launch and tearDown can close the running activity before another one starts.
     */
    private var scenario: ActivityScenario<ColoringActivity>? = null
    private lateinit var activity: ColoringActivity
    /**
     * Each buffer the resolver hands out is added here in the order the buffers are opened; the
     * custom-colour test expects exactly one.
     */
    private val album = mutableListOf<ByteArrayOutputStream>()

    @Before fun setUp() {
        // Robolectric has no MediaStore: the album's first pictures go to these buffers.
        for (n in 1..2) {
            // Item URIs are the external images URI with 1 and 2 appended, the ids the resolver's
            // first two inserts are expected to return.
            val uri = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$n")
            shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { ByteArrayOutputStream().also { album += it } }
        }
        // The repository and the click guard are shared across tests, so both start empty here.
        WorkStorage.reset()
        WorkStorage.resetClickGuard()
    }

    @After fun tearDown() {
        scenario?.close()
        WorkStorage.reset()
    }

    /**
     * Closes any running scenario first, then keeps the launched activity from onActivity so that
     * tests can read its model.
     */
    private fun launch(intent: Intent = Intent(app, ColoringActivity::class.java)) {
        scenario?.close()
        scenario = ActivityScenario.launch<ColoringActivity>(intent).onActivity { activity = it }
    }

    private fun node(description: String) = rule.onNodeWithContentDescription(description)

    private fun SemanticsNodeInteraction.tap() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        performClick()
    }

    /**
     * A node counts as enabled when its semantics config has no Disabled entry; fetchSemanticsNode
     * fails if no single node matches.
     */
    private fun enabled(description: String) =
        SemanticsProperties.Disabled !in node(description).fetchSemanticsNode().config

    /** Taps the canvas between the top bar and the colour area, [dx] px right of its middle. */
    private fun tapPage(dx: Float = 0f) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The canvas band runs from the bottom of the 撤销 node to the bottom of the 上色素材 node, and
        // the tap lands halfway down it. For example, bottoms at 100 and 900 put the tap at y 500.
        val top = node("撤销").fetchSemanticsNode().boundsInRoot.bottom
        val bottom = node("上色素材").fetchSemanticsNode().boundsInRoot.bottom
        rule.onRoot().performTouchInput { click(Offset(width / 2f + dx, (top + bottom) / 2f)) }
        rule.waitForIdle()
    }

    /**
     * The default 动物 category holds the coloring/animal page, whose asset path the recipe check
     * later looks for.
     */
    private fun openFirstPage(category: String = "动物") {
        launch()
        rule.onNodeWithText(category).tap()
        rule.onAllNodesWithContentDescription("上色素材").onFirst().tap()
        // The 撤销 node exists only once the editor is showing, so its appearance marks the page as
        // opened.
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("撤销").fetchSemanticsNodes().isNotEmpty() }
        // Robolectric draws only on request: draw until the page's dark outline shows in the middle column.
        rule.waitUntil(10_000) {
            // Renders the whole window into a bitmap and scans the middle column, from a quarter
            // to half of the height, for a pixel with a red value below 80.
            val root = activity.window.decorView
            val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(shot))
            (shot.height / 4 until shot.height / 2).any { Color.red(shot.getPixel(shot.width / 2, it)) < 80 }
        }
    }

    private fun save(): WorkRecord {
        // Toasts are reset first so that the wait below sees only this save's success message.
        ShadowToast.reset()
        node("保存").tap()
        rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "保存成功!" }
        // single() fails unless exactly one work is stored, so a re-edit save must replace the
        // work rather than add one.
        return runBlocking { WorkStorage.repository.observe().first() }.single()
    }

    /**
     * Decodes the saved preview's bytes and reads the pixel at 80,80, a point inside the region
     * that tapPage fills.
     */
    private fun WorkRecord.centrePixel() = WorkStorage.repository.preview(this).readBytes()
        .let { BitmapFactory.decodeByteArray(it, 0, it.size) }.getPixel(80, 80)

    @Test
    fun browseCategoriesOpensThePickedPageAndItsPreview() {
        // 水果 opens the fruits folder, and its first material is the pair of 01_1 and 01_2 files.
        openFirstPage(category = "水果")
        assertEquals(
            ColoringAssetPair(
                "file:///android_asset/coloring/fruits/01_1.webp",
                "file:///android_asset/coloring/fruits/01_2.webp",
            ),
            activity.model.selectedPair,
        )

        // With the page open, 上色素材 now opens the preview; back closes it and the model still
        // reports no fill.
        node("上色素材").tap()
        node("上色预览").assertExists()
        Espresso.pressBack()
        rule.waitForIdle()
        assertTrue(rule.onAllNodesWithContentDescription("上色预览").fetchSemanticsNodes().isEmpty())
        assertFalse(activity.model.filled)
    }

    @Test
    fun regularColourFillsARegionThenUndoRedoClear() {
        openFirstPage()
        // dx of minus half the root width plus 4 puts the tap 4 px from the left edge. No region
        // lies there, so no undo step appears.
        tapPage(dx = -rule.onRoot().fetchSemanticsNode().size.width / 2f + 4f) // left edge: no region
        assertFalse(enabled("撤销"))

        // The first swatch of the regular grid (the tab shown first).
        val tabs = rule.onNodeWithText(app.getString(R.string.regular_color)).fetchSemanticsNode().boundsInRoot
        // Among the clickable nodes below the tab row, the lowest score wins, where score is top
        // times 10000 plus left. This ranks by row first and then by column. For example, top 300
        // and left 20 gives 3000020, which beats top 300 and left 40.
        val swatch = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top > tabs.bottom }.minBy { it.boundsInRoot.top * 10_000 + it.boundsInRoot.left }
        rule.onRoot().performTouchInput { click(swatch.boundsInRoot.center) }
        rule.waitForIdle()
        tapPage()
        rule.waitUntil(5_000) { enabled("撤销") }
        // The saved preview's centre must carry the first regular swatch's colour, 0xFF8CF2D2.
        assertEquals(0xFF8CF2D2.toInt(), save().centrePixel())

        // Undo moves the single step to redo, redo moves it back, and clear then leaves both
        // buttons disabled.
        node("撤销").tap()
        rule.waitUntil(5_000) { enabled("重做") && !enabled("撤销") }
        node("重做").tap()
        rule.waitUntil(5_000) { enabled("撤销") && !enabled("重做") }
        node("清除").tap()
        rule.waitUntil(5_000) { !enabled("撤销") && !enabled("重做") }
    }

    @Test
    fun customColourFillsSavesAndReEditUpdatesTheWork() {
        openFirstPage()
        // Custom colour opens ColorPickerDialog as a fragment, and idling lets the fragment
        // transaction finish before it is looked up.
        rule.onNodeWithText(app.getString(R.string.custom_color)).tap()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<ColorPickerDialog>().single()
        val window = picker.requireDialog()
        val hex = window.findViewById<EditText>(R.id.ed_rgb)
        // Appending Z leaves the text unchanged, so the field takes hex characters only; the C
        // appended after it makes 3366CC.
        hex.setText("3366C")
        hex.text.append("Z")
        assertEquals("3366C", hex.text.toString()) // refused
        hex.text.append("C")
        // palette_hook confirms the colour. A fresh PaintingColorState then reads back the history
        // with the colour as #FF3366CC.
        window.findViewById<android.view.View>(R.id.palette_hook).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("#FF3366CC"), PaintingColorState().history) // kept for the next visit

        tapPage()
        rule.waitUntil(5_000) { enabled("撤销") }
        val work = save()
        assertEquals(SourceType.COLORING, work.type)
        // The recipe records the page's asset path, which a re-edit uses to reopen the same page.
        assertTrue(work.recipeJson!!.contains("coloring/animal/01_1.webp"))
        assertEquals(0xFF3366CC.toInt(), work.centrePixel())
        // Exactly one insert reached the resolver, and its display name is IMG_, then digits, then
        // .png.
        val albumRow = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertTrue(albumRow.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches(Regex("IMG_\\d+\\.png")))
        // The PNG written to the album buffer has the same fill at 80,80 as the work's preview.
        val png = album.single().toByteArray()
        assertEquals(0xFF3366CC.toInt(), BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(80, 80))

        // Re-edit as My Works starts it: the page and its fills come back, saving replaces the work.
        launch(ColoringActivity.createEditIntent(app, work.id))
        // Waits until the editor is up and the restored fill has made undo available.
        rule.waitUntil(10_000) {
            rule.onAllNodesWithContentDescription("撤销").fetchSemanticsNodes().isNotEmpty() && enabled("撤销")
        }
        assertTrue(work.recipeJson!!.contains(activity.model.selectedPair.assetPath))
        val again = save()
        // The same id shows that saving a re-edited work overwrites it in place.
        assertEquals(work.id, again.id)
        assertEquals(0xFF3366CC.toInt(), again.centrePixel())

        ShadowToast.reset()
        // It may be gone before the scenario hands it over: then its state says so.
        scenario?.close()
        // No work has this id, so the activity shows the 作品恢复失败 toast and finishes.
        scenario = ActivityScenario.launch(ColoringActivity.createEditIntent(app, "no-such-work"))
        rule.waitUntil(5_000) { ShadowToast.getTextOfLatestToast() == "作品恢复失败" }
        var finishing = false
        // onActivity throws once the activity is destroyed; runCatching absorbs that and the
        // scenario's state is checked instead.
        runCatching { scenario!!.onActivity { finishing = it.isFinishing } }
        assertTrue(finishing || scenario!!.state == Lifecycle.State.DESTROYED)
    }
}
