package com.belroro.ads

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belroro.ads.ttads.SplashAdsFragment
import com.belroro.ads.ttads.TTAdsConfig
import com.belroro.ads.ttads.TTAdsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.AdSdk
import unnamed.PermissionUtils

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AdsJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private var succeeded = 0
    private var failed = 0
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity
    private lateinit var container: FrameLayout

    @Before
    fun startApp() {
        TTAdsProvider.initialized = false // a fresh process
        // what BaseApp.onCreate does once the privacy consent is stored
        AdsManager.init(app, "app-123", "25", { succeeded++ }, { failed++ })
        PermissionUtils.init(app)
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
        container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
    }

    @Test
    fun sdkInitGetsAppIdAndPrivacyAnswersAndReportsFailure() {
        assertTrue(PermissionUtils.isInitialized)
        val params = AdSdk.getConfig().params
        assertEquals("app-123", params.get("app_id"))
        val privacy = params.get("custom_controller") as TTAdsConfig
        assertFalse(privacy.isPhoneStateAllowed)
        assertFalse(privacy.isLocationAllowed)
        assertNull(privacy.imei)
        assertEquals(1, failed)
        assertEquals(0, succeeded)
    }

    @Test
    fun splashRunsInContainerThenContinuesOnce() {
        var continued = 0
        PermissionUtils.request(activity, container.id) { continued++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(container.id) is SplashAdsFragment)
        assertEquals(1, continued)
        // coming back to the splash after a stop reports a skip: the start must not run twice
        controller.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, continued)
    }

    @Test
    fun bannerWithNoAdLeavesContainerEmpty() {
        PermissionUtils.attach(activity, container)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, container.childCount)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun interstitialWithNoAdShowsNothing() {
        PermissionUtils.show(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
