/*
 * Checks the about and feedback screens under TestBaseApp. The about screen shows the app name
 * string and the package's version name. The feedback screen shows the "key" extra it was started
 * with. On both screens the back control finishes the activity.
 */
package com.ralbenex.freepainting.activity

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.base.TestBaseApp
import com.ralbenex.freepainting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = TestBaseApp::class)
class AboutFeedbackActivityTest {

    @Test
    fun aboutShowsAppNameAndVersionNameAndBackFinishes() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Read from the package manager, so the assertion follows whatever version name the build
        // sets.
        val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        assertEquals(activity.getString(R.string.app_name), activity.dataBinding.appName.text.toString())
        assertEquals(versionName, activity.dataBinding.tvVersion.text.toString())

        activity.dataBinding.priBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackShowsTheKeyItWasStartedWithAndBackFinishes() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FeedbackActivity::class.java)
            .putExtra("key", "意见反馈")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        // The "key" extra is shown verbatim in tvContact.
        assertEquals("意见反馈", activity.dataBinding.tvContact.text.toString())

        // ibtContact acts as the feedback screen's back control, and clicking it finishes the
        // activity.
        activity.dataBinding.ibtContact.performClick()
        assertTrue(activity.isFinishing)
    }
}
