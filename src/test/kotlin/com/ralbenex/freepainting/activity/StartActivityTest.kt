/*
 * Drives the launcher activity through Robolectric in four scenarios. On a first start it shows a
 * consent dialog whose two clickable spans each start the web page activity with a "webKey" extra.
 * Agreeing records consent, starts MainActivity and finishes; declining finishes without starting
 * anything. With the "privacy" flag already stored in MMKV, no dialog appears and MainActivity
 * starts only after two seconds of main-looper time, unless back comes first. Each read of
 * nextStartedActivity takes the next queued intent off the shadow, so two reads in a row see two
 * different starts.
 */
package com.ralbenex.freepainting.activity

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.base.core.PrivacyRegistry
import com.ralbenex.freepainting.R
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher screen, with the manifest's BaseApp: consent on the first start, the splash on later ones. */
@RunWith(AndroidJUnit4::class)
class StartActivityTest {

    /**
     * setup() runs the activity through create, start, resume and visible. Idling the main looper
     * then runs work posted during creation, such as showing the dialog, before the test looks.
     */
    private fun start(): StartActivity {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun firstStartAsksForConsentWithItsLinksAndAgreeOpensHome() {
        val activity = start()
        // The dialog's parts are found by dialog_content1, dialog_confirm and dialog_cancel, so
        // these tests depend on the dialog layout keeping those ids.
        val dialog = ShadowDialog.getLatestDialog()
        val content = dialog.findViewById<TextView>(R.id.dialog_content1)
        assertEquals(activity.getString(R.string.dialog_privacy_policy_user_agreement_content1), content.text.toString())

        // The spans are sorted by their start offset, so the checks below follow reading order
        // rather than the order the spans were attached in.
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
            .sortedBy { (content.text as Spanned).getSpanStart(it) }
        // The text each span covers is trimmed before comparing, so spaces at the edges of a span
        // don't affect the match.
        assertEquals(listOf("Privacy Policy", "User Agreement"), links.map {
            (content.text as Spanned).run { subSequence(getSpanStart(it), getSpanEnd(it)).toString().trim() }
        })
        // Reading the started intent right after each click pairs every link with its own webKey
        // and keeps the intent queue in step with the clicks.
        val opened = links.map { link ->
            link.onClick(content)
            shadowOf(activity).nextStartedActivity.getStringExtra("webKey")
        }
        assertEquals(listOf(WebLoadActivity.PRIVACY_NOT_LOGIN, WebLoadActivity.USER_AGREEMENT), opened)

        // The looper is idled after the click because the consent write and the start of
        // MainActivity may be posted rather than run inline.
        dialog.findViewById<TextView>(R.id.dialog_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PrivacyRegistry.isPrivacyAccepted())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disagreeClosesTheStartScreenWithoutConsent() {
        val activity = start()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(PrivacyRegistry.isPrivacyAccepted())
        // A null here proves nothing at all was started, neither the home screen nor a web page.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterStartShowsTheSplashThenHomeAfterTwoSeconds() {
        // The test expects this stored flag to count as earlier consent, so start() takes the
        // splash path and shows no dialog.
        MMKV.defaultMMKV().encode("privacy", true)
        val activity = start()
        // Right after start nothing is started yet: the move to MainActivity waits on the main
        // looper's clock.
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(activity).nextStartedActivity)

        // idleFor advances the looper's clock by two seconds and runs whatever fell due, which is
        // when MainActivity's start is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnTheSplashBeforeTwoSecondsOpensNothing() {
        MMKV.defaultMMKV().encode("privacy", true)
        val activity = start()
        // Back on the splash finishes the activity at once, before the delay has run out.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)

        // Running the clock two seconds further checks that the pending start was dropped along
        // with the finished activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
