/*
 * Drives MainActivity through the Compose test rule on a fixed phone-sized screen. Each click
 * first advances the main looper by a second so the global ClickGuard lets it through. It then
 * returns the intent the activity started, or null when the click only opened a sheet or was
 * refused. The tests cover tile navigation, the canvas-size sheet's presets, custom size bounds
 * and their stored values, and picking a background image through an activity result. The last
 * test covers the startup update check and the interstitial request timed from launch.
 */
package com.ralbenex.freepainting.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.ralbenex.accountservices.AccountTestSupport
import com.ralbenex.accountservices.logic.view.dialog.UpdateDialog
import com.ralbenex.freepainting.activity.mywork.MyWorkActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.ClickGuard
import unnamed.SizeStore

/** The home screen as StartActivity opens it: six tiles, the settings gear and the canvas-size sheet. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** The click guard is global: its last click is set to this test's start, whatever earlier tests clicked. */
    @Before
    fun resetClickGuard() {
        // The return value is ignored; the call is made only for its effect on the guard's shared
        // state.
        ClickGuard.isOnClickAndCanClick(0)
    }

    /** Clicks [text] after the click guard's interval and returns the screen it opened, if any. */
    private fun click(text: String, byDescription: Boolean = false): Intent? {
        // One second of looper time passes the click guard's interval, so every click counts even
        // right after the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (if (byDescription) compose.onNodeWithContentDescription(text) else compose.onNodeWithText(text)).performClick()
        compose.waitForIdle()
        // Reading nextStartedActivity consumes it, so each click sees only the activity that click
        // started.
        return shadowOf(compose.activity).nextStartedActivity
    }

    @Test
    fun eachTileAndTheGearOpenTheirScreens() {
        assertEquals(ColoringActivity::class.java.name, click("涂色")!!.component!!.className)
        assertEquals(BackGroundActivity::class.java.name, click("图库")!!.component!!.className)
        assertEquals(SkinActivity::class.java.name, click("皮肤")!!.component!!.className)
        assertEquals(MyWorkActivity::class.java.name, click("我的作品")!!.component!!.className)
        val chalkboard = click("黑板画")!!
        assertEquals(FreePaintingActivity::class.java.name, chalkboard.component!!.className)
        assertEquals("BLACKBOARD", chalkboard.getStringExtra(FreePaintingActivity.PAINTING_MODE_KEY))
        // Free painting asks for the canvas size first.
        assertEquals(null, click("自由画画"))
        compose.onNodeWithText("选择画布尺寸").assertExists()
        // The sheet's close button is found by its content description, hence byDescription.
        click("关闭", byDescription = true)
        assertEquals(SettingActivity::class.java.name, click("设置", byDescription = true)!!.component!!.className)
    }

    @Test
    fun aPresetOpensTheEditorAtThatRatio() {
        click("自由画画")
        // The 3:4 preset sends width over height, 3 / 4 = 0.75, as canvas_size_ratio.
        val intent = click("3:4")!!
        assertEquals("NORMAL", intent.getStringExtra(FreePaintingActivity.PAINTING_MODE_KEY))
        assertEquals("aspect_ratio", intent.getStringExtra("canvas_size_kind"))
        assertEquals(0.75f, intent.getFloatExtra("canvas_size_ratio", 0f))
    }

    @Test
    fun customSizeAccepts40To8000AndRemembersIt() {
        click("自由画画")
        click("自定义尺寸")
        // The first text field is the width and the second is the height, as the toast text and
        // the extras below show.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("39")
        fields[1].performTextReplacement("8000")
        // 39 is one under the minimum of 40, so confirm is refused with a toast and starts no
        // activity; 8000 is the allowed maximum.
        assertEquals(null, click("确认"))
        assertEquals("请输入 40-8000 px 的宽度", ShadowToast.getTextOfLatestToast())

        // Only the width changes and the height keeps 8000, so the accepted size sits on both
        // bounds at once.
        fields[0].performTextReplacement("40")
        val intent = click("确认")!!
        assertEquals("fixed_pixels", intent.getStringExtra("canvas_size_kind"))
        assertEquals(40, intent.getIntExtra("canvas_size_width", 0))
        assertEquals(8000, intent.getIntExtra("canvas_size_height", 0))
        // The accepted size is also written to SizeStore.
        assertEquals(40, SizeStore.width())
        assertEquals(8000, SizeStore.height())
    }

    @Test
    fun aPickedImageOpensTheEditorOnItAndAnUnreadableOneIsRefused() {
        val image = File(compose.activity.cacheDir, "picked.png")
        // A real 300 x 400 PNG, so the ratio comes from the file: 300 / 400 = 0.75, matching the
        // check below.
        image.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        fun pick(uri: Uri): Intent? {
            click("自由画画")
            val picker = click("按图片比例")!!
            // Returns the picker's result as if the user had chosen uri, through the
            // activity-result path the screen registered.
            shadowOf(compose.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
            compose.waitForIdle()
            return shadowOf(compose.activity).nextStartedActivity
        }
        val intent = pick(Uri.fromFile(image))!!
        assertEquals(Uri.fromFile(image).toString(), intent.getStringExtra("initial_background_uri"))
        assertEquals(0.75f, intent.getFloatExtra("canvas_size_ratio", 0f))

        // The path has no file behind it, so the image can't be read, no editor opens and a
        // failure toast is shown.
        assertEquals(null, pick(Uri.fromFile(File(image.parent, "missing.png"))))
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openingChecksForAnUpdateAndAsksForTheInterstitialAfter40Seconds() {
        // Starts the shared server and gives it a version response with isUpdate set to 1, so the
        // startup check has an update to show.
        AccountTestSupport.start()
        AccountTestSupport.server.versionInfo = JsonObject().apply {
            addProperty("isUpdate", 1); addProperty("lastVersion", "999"); addProperty("content", "新版本")
        }
        // A fresh MainActivity is built after the server is set up, so its startup check sees the
        // new version info and its timers start from here.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AccountTestSupport.waitUntil { ShadowDialog.getLatestDialog() is UpdateDialog }

        // With no ad the helper logs that none is available, or (ad network started) that one is loading.
        val asked = { ShadowLog.getLogsForTag("AdsManager").any { "interstitial" in it.msg || "插屏" in it.msg } }
        // At 39 s after launch the interstitial has not been requested; one more second reaches 40
        // s and the request must appear in the log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(39))
        assertEquals(false, asked())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(true, asked())
    }
}
