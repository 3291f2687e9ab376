/*
 * Robolectric tests of the ad layer once consent is given. Each test resets the SDK flags,
 * initializes AdsManager and attaches a frame container to a real FragmentActivity. It then drives
 * a splash, a banner or an interstitial into that activity. Outcomes are checked through the
 * fragment manager, the container's children, started activities and the "AdsManager" log tag. The
 * no-ad cases pass only when that log also carries the SDK's NO_AD code, so they show that the
 * load reached its error path, not merely that nothing appeared.
 */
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
import com.belroro.ads.ttads.TTAdsSdk
import com.ralbenex.freepainting.BaseApp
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
import org.robolectric.shadows.ShadowLog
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
        // Both flags are cleared before init, so every test runs the SDK start again and the
        // success and failure callbacks fire for this test's counters.
        TTAdsProvider.initialized = false // a fresh process
        TTAdsSdk.initialized = false
        // Logs left over from an earlier test could otherwise satisfy loggedNoAd.
        ShadowLog.clear()
        // what BaseApp.onCreate does once the privacy consent is stored
        AdsManager.init(app, "app-123", "25", { succeeded++ }, { failed++ })
        PermissionUtils.init(app)
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
        // A generated id lets findFragmentById locate the splash fragment placed in this
        // container.
        container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
    }

    @Test
    fun sdkInitGetsAppIdAndPrivacyAnswersAndStarts() {
        assertTrue(PermissionUtils.isInitialized)
        val params = AdSdk.getConfig().params
        assertEquals("app-123", params.get("app_id"))
        val privacy = params.get("custom_controller") as TTAdsConfig
        assertFalse(privacy.isPhoneStateAllowed)
        assertFalse(privacy.isLocationAllowed)
        assertNull(privacy.imei)
        assertEquals(0, failed)
        assertEquals(1, succeeded)
    }

    @Test
    fun splashRunsInContainerThenContinuesOnce() {
        var continued = 0
        BaseApp.getAdManager().loadAdThen(activity, container.id) { continued++ }
        // Idling the main looper runs the posted fragment transaction and the ad callbacks before
        // the asserts.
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
        BaseApp.getInstance().bindContainer(activity, container)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loggedNoAd("banner error"))
        // The banner failure must leave the container with no child view and must leave the
        // activity open.
        assertEquals(0, container.childCount)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun interstitialWithNoAdShowsNothing() {
        BaseApp.getInstance().onDelayedLaunch(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loggedNoAd("新插屏广告渲染失败"))
        // With no interstitial, no activity is started and the current one is not finished.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    /** Whether the ad layer logged [what] with the SDK's "no ad" code (its load reached the error path). */
    private fun loggedNoAd(what: String) =
        ShadowLog.getLogsForTag("AdsManager").any { what in it.msg && AdSdk.NO_AD.toString() in it.msg }
}
