/*
 * Launches the gallery activity through an Android Compose rule and checks the two actions that
 * leave it: sharing and re-editing. Works are saved straight through WorkStorage while the
 * activity runs, and the gallery then lists them. Share starts a chooser wrapping an ACTION_SEND
 * of the work's preview through the app's FileProvider. Re-edit starts the editor for the work's
 * type with the work's id. WorkStorage is reset by an order-0 rule before the activity rule
 * starts. tearDown resets it again and clears FileProvider's static root cache so the next test
 * resolves its own files directory.
 */
package com.ralbenex.freepainting.mywork

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.freepainting.activity.ColoringActivity
import com.ralbenex.freepainting.activity.FreePaintingActivity
import com.ralbenex.freepainting.activity.mywork.MyWorkActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import unnamed.SourceType

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class MyWorkActivityTest {
    private lateinit var blackboardId: String
    private lateinit var coloringId: String

    // The repository is a singleton: an earlier test's one would point at that test's files, so it
    // is dropped before the rule starts the activity.
    @get:Rule(order = 0)
    val freshRepository = object : ExternalResource() {
        override fun before() = WorkStorage.reset()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MyWorkActivity>()

    @Before fun setUp() {
        // The click guard is reset so a click remembered from an earlier test can't throttle the
        // first tap here.
        WorkStorage.resetClickGuard()
    }
    @After fun tearDown() {
        WorkStorage.reset()
        // FileProvider keeps each authority's roots in a static cache; this test's files dir dies with it.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * Advancing a second before the click lets the throttle pass it, and waiting for idle
     * afterwards lets the UI settle before the next step.
     */
    private fun SemanticsNodeInteraction.tap() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        performClick()
        rule.waitForIdle()
    }

    /**
     * Each call takes the next intent off the shadow's queue, so a second call returns a later
     * start.
     */
    private fun started(): Intent = shadowOf(rule.activity).nextStartedActivity

    /**
     * fetchSemanticsNode throws while no single node has the text; runCatching turns that into
     * false, so the wait keeps polling for up to five seconds.
     */
    private fun show(name: String) = rule.waitUntil(5_000) {
        runCatching { rule.onNodeWithText(name).fetchSemanticsNode() }.isSuccess
    }

    @Test
    fun shareSendsTheWorksPictureThroughTheFileProvider() {
        // The activity is already running when this save happens, so the gallery must pick up the
        // new work; show waits for its name to appear.
        val work = WorkStorage.save(SourceType.FREE_PAINTING, "分享画", createdAt = 1_000L)
        show("分享画")
        rule.onNodeWithContentDescription("分享").tap()
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated, hence the suppression here and below.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI is made of the FileProvider authority, the works path, the work's own folder and
        // preview.png.
        assertEquals("content://com.ralbenex.freepainting.fileprovider/works/${work.id}/preview.png", uri.toString())
        // Without the read grant the receiving app couldn't open the stream.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun reEditOpensTheEditorOfTheWorksKind() {
        val board = WorkStorage.save(SourceType.BLACKBOARD_PAINTING, "黑板画", createdAt = 1_000L)
        val coloring = WorkStorage.save(SourceType.COLORING, "上色画", createdAt = 2_000L)
        // Waits for the 绘画 tab text to confirm the gallery is up, then switches to 黑板绘画, where the
        // blackboard work is listed.
        show("绘画")
        rule.onNodeWithText("黑板绘画").tap()
        rule.onNodeWithText("黑板画").tap()
        rule.onNodeWithText("重新编辑").tap()
        // The editor may start only after the UI settles, so the test polls with peek, which
        // leaves the intent queued for started().
        rule.waitUntil(5_000) { shadowOf(rule.activity).peekNextStartedActivity() != null }
        val edit = started()
        assertEquals(FreePaintingActivity::class.java.name, edit.component?.className)
        assertEquals(board.id, edit.getStringExtra(FreePaintingActivity.EDIT_WORK_ID_KEY))
        // A blackboard work opens FreePaintingActivity in BLACKBOARD mode with the work's id.
        assertEquals("BLACKBOARD", edit.getStringExtra(FreePaintingActivity.PAINTING_MODE_KEY))

        // Back closes the preview so that the 上色 tab can be chosen.
        rule.onNodeWithContentDescription("返回").tap()
        rule.onNodeWithText("上色").tap()
        rule.onNodeWithText("上色画").tap()
        rule.onNodeWithText("重新编辑").tap()
        rule.waitUntil(5_000) { shadowOf(rule.activity).peekNextStartedActivity() != null }
        val colour = started()
        assertEquals(ColoringActivity::class.java.name, colour.component?.className)
        // A coloring work opens ColoringActivity instead, again with the work's id.
        assertEquals(coloring.id, colour.getStringExtra(ColoringActivity.EDIT_WORK_ID_KEY))
    }
}
