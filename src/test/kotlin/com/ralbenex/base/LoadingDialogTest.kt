/*
 * Tests the delayed loading dialog of ProtocolActivity on Robolectric's paused main looper, moving
 * time forward by hand. showLoad shows the dialog at once but keeps its content at zero alpha
 * until the delay ends. hideLoad dismisses the dialog, and when it comes earlier it also cancels
 * the pending delay job.
 */
package com.ralbenex.base

import android.os.Looper
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.base.core.ProtocolActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@Config(application = TestBaseApp::class)
class LoadingDialogTest {

    @Test
    fun showLoadAppearsAfterItsDelayWithItsTextAndHideClosesIt() {
        val activity = Robolectric.buildActivity(ProtocolActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())

        activity.showLoad("加载中", true, 500L)
        // Runs the posted show, so the dialog exists and is showing before it is fetched.
        looper.idle()
        val dialog = activity.getLoadDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.binding.loadTag.visibility)
        assertEquals("加载中", dialog.binding.loadTag.text.toString())
        // Still within the delay: the content is invisible.
        looper.idleFor(Duration.ofMillis(300))
        assertEquals(0f, dialog.binding.root.alpha)

        // 300 + 1000 ms is well past the 500 ms delay, so the content must now be fully opaque.
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals(1f, dialog.binding.root.alpha)

        activity.hideLoad()
        looper.idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun hideBeforeTheDelayEndsKeepsTheContentHidden() {
        val activity = Robolectric.buildActivity(ProtocolActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())

        activity.showLoad(true, 500L)
        looper.idle()
        val dialog = activity.getLoadDialog()
        // No text given: the text line is hidden.
        assertEquals(View.GONE, dialog.binding.loadTag.visibility)
        activity.hideLoad()
        // Time runs past the 500 ms delay after hiding, so a delay job that had not been cancelled
        // would have had its chance to run.
        looper.idleFor(Duration.ofMillis(1000))
        assertFalse(dialog.isShowing)
        // delayJob is still set after hiding, and its cancelled flag shows that hideLoad stopped
        // it.
        assertTrue(dialog.delayJob!!.isCancelled)
    }
}
