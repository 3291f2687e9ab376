package com.ralbenex.permissions

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PermissionFlowsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val images = Manifest.permission.READ_MEDIA_IMAGES
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun answer(granted: Boolean, askAgain: Boolean) {
        if (granted) shadowOf(app).grantPermissions(images) else shadowOf(app).denyPermissions(images)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(images, askAgain)
        answerSystemPrompt(activity) { granted && it == images }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogClick(id: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rationaleShowsExplanationFirstThenSystemPromptGrants() {
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(images, true)
        var result: Boolean? = null
        PermissionRequester.instance.request(activity, true, arrayOf(images)) { result = it }
        val explain = ShadowDialog.getLatestDialog()
        assertEquals(
            app.getString(R.string.label_permission_read_media_images_usage_desc),
            explain.findViewById<TextView>(R.id.tv_permission_content).text.toString()
        )
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
        dialogClick(R.id.btn_permission_positive)
        assertEquals(images, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        answer(granted = true, askAgain = false)
        assertEquals(true, result)
    }

    @Test
    fun denialOffersAskingAgainThenNeverAskOpensSettingsAndReportsRealState() {
        var result: Boolean? = null
        PermissionRequester.instance.request(activity, false, arrayOf(images)) { result = it }
        answer(granted = false, askAgain = true)
        assertEquals(null, result)
        assertEquals(app.getString(R.string.label_permission_positive),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_permission_positive).text.toString())
        dialogClick(R.id.btn_permission_positive)
        answer(granted = false, askAgain = false)
        assertEquals(app.getString(R.string.label_permission_positive_setting),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_permission_positive).text.toString())
        dialogClick(R.id.btn_permission_positive)
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        // the user turns it on in settings and comes back
        shadowOf(app).grantPermissions(images)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, result)
    }

    @Test
    fun imageAccessLevelIsFullPartialOrNone() {
        assertEquals(3, PermissionUtils.getImageAccessLevel(app))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        assertEquals(2, PermissionUtils.getImageAccessLevel(app))
        shadowOf(app).grantPermissions(images)
        assertEquals(1, PermissionUtils.getImageAccessLevel(app))
    }
}
