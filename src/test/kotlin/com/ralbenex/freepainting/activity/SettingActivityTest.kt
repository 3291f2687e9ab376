/*
 * Checks where each row of SettingActivity leads by clicking its view and reading the intent
 * Robolectric recorded. Rows open feedback with a key extra, the web page with a webKey extra, the
 * record, about or permission page, or the system's details settings for the app. The back control
 * finishes the activity.
 */
package com.ralbenex.freepainting.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.base.TestBaseApp
import com.ralbenex.freepainting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = TestBaseApp::class)
class SettingActivityTest {

    /**
     * Built as a field, and JUnit creates a new instance of the class for each test, so every test
     * method gets its own activity.
     */
    private val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /**
     * The recorded intent is consumed when it is read, so each call sees only its own row's
     * intent; the non-null return type makes Kotlin throw if the row started nothing.
     */
    private fun click(row: View): Intent {
        row.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun feedbackAndReportRowsOpenFeedbackWithTheirKeys() {
        val feedback = click(activity.dataBinding.feedback)
        assertEquals(FeedbackActivity::class.java.name, feedback.component!!.className)
        assertEquals("意见反馈", feedback.getStringExtra("key"))

        val report = click(activity.dataBinding.report)
        assertEquals(FeedbackActivity::class.java.name, report.component!!.className)
        assertEquals(activity.getString(R.string.report), report.getStringExtra("key"))
    }

    @Test
    fun policyRowsOpenTheWebPageWithTheirKeys() {
        // Maps each policy row to the webKey value the web page should receive; the privacy row
        // uses the not-signed-in key.
        val rows = mapOf(
            activity.dataBinding.privacy to "privacyNotLogin",
            activity.dataBinding.userAgreement to "userAgreement",
            activity.dataBinding.userInfo to "userInfo",
            activity.dataBinding.thirdSDK to "thirdSDK",
        )
        // Every row must open the same WebLoadActivity, differing only in its webKey.
        for ((row, key) in rows) {
            val intent = click(row)
            assertEquals(WebLoadActivity::class.java.name, intent.component!!.className)
            assertEquals(key, intent.getStringExtra("webKey"))
        }
    }

    @Test
    fun recordAboutPermissionAndSystemRowsOpenTheirPages() {
        assertEquals(PutOnRecordActivity::class.java.name, click(activity.dataBinding.por).component!!.className)
        assertEquals(AboutActivity::class.java.name, click(activity.dataBinding.about).component!!.className)
        // Compared by the class name string because the permission activity lives in the account
        // services package.
        assertEquals(
            "com.ralbenex.accountservices.ui.PermissionActivity",
            click(activity.dataBinding.llPermission).component!!.className,
        )
        val system = click(activity.dataBinding.systemSetting)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.action)
        // The package name is written out here, so this check holds only while the app's package
        // is com.ralbenex.freepainting.
        assertEquals(Uri.parse("package:com.ralbenex.freepainting"), system.data)
    }

    @Test
    fun backClosesSettings() {
        activity.dataBinding.settingBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
