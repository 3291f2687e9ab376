/*
 * Drives the permission page that PermissionHelper.openPermissionPage starts from a plain
 * activity. The page is launched from the intent Robolectric recorded for that start. One test
 * clicks the storage row's button while READ_MEDIA_IMAGES is ungranted and expects a system
 * request; it then grants the permission and answers the prompt, so the row reads granted. The
 * other test starts with only the user-selected visual media permission granted and expects the
 * button to open the app's details settings.
 */
package com.ralbenex.accountservices.ui

import android.Manifest
import android.app.Application
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.ralbenex.permissions.answerSystemPrompt
import unnamed.PermissionHelper

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PermissionPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * openPermissionPage only starts an activity, so the page is launched from the intent recorded
     * on this throwaway activity rather than from the activity itself.
     */
    private fun openPage(): ActivityScenario<PermissionActivity> {
        val settings = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        PermissionHelper.openPermissionPage(settings)
        return ActivityScenario.launch(shadowOf(settings).nextStartedActivity)
    }

    @Test
    fun ungrantedRowAsksAndShowsGrantedAfterTheResult() {
        openPage().onActivity { page ->
            compose.onNodeWithText("存储权限").assertExists()
            compose.onNodeWithText("去设置").performClick()
            val asked = shadowOf(page).lastRequestedPermission
            // Only the first permission of the request is checked; others may follow it in the
            // same request.
            assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions.first())
            // The grant is recorded before the prompt is answered, so the prompt result and the
            // permission state both read granted when the page checks.
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            answerSystemPrompt(page) { it == Manifest.permission.READ_MEDIA_IMAGES }
        }
        // Checked outside onActivity, after the callback has returned and Compose can recompose
        // the row.
        compose.onNodeWithText("已开启").assertExists()
    }

    @Test
    fun partlyGrantedRowOpensAppSettings() {
        // A partial grant: only user-selected photos are allowed and READ_MEDIA_IMAGES stays
        // denied, which sends the button to system settings instead of a request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        openPage().onActivity { page ->
            compose.onNodeWithText("去设置").performClick()
            val next = shadowOf(page).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.action)
            // The details-settings intent must target this app's own package.
            assertEquals("package:" + app.packageName, next.dataString)
        }
    }
}
