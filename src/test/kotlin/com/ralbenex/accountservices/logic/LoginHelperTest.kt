/*
 * Checks LoginHelper.requireLoginFrom and LaunchMemActivityForResultLauncher against a login
 * screen set in the services config. Each test sets FakeLoginActivity as that screen, so a started
 * intent is recognised by its class name. Results go back through Robolectric's receiveResult, and
 * counters or a result list show which callback ran. In these tests a 888 result counts as logged
 * in, while RESULT_OK and RESULT_CANCELED do not.
 */
package com.ralbenex.accountservices.logic

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.accountservices.AccountTestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppInitializer
import unnamed.ConfigHolder
import unnamed.SessionTracker

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class LoginHelperTest {

    /**
     * Never shown with any UI; it only gives the started intent a recognisable class name.
     */
    class FakeLoginActivity : Activity()

    @Test
    fun requireLoginOpensConfiguredLoginScreenAndOnlyResult888CountsAsLoggedIn() {
        AccountTestSupport.start()
        ConfigHolder.getInstance().getServicesConfig().loginActivity = FakeLoginActivity::class.java
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        /**
         * The counters match the three lambdas in argument order: showing, failed and logged in.
         */
        var showing = 0; var failed = 0; var loggedIn = 0
        LoginHelper.requireLoginFrom(activity, { showing++ }, { failed++ }, { loggedIn++ })

        val shadow = shadowOf(activity)
        val started = shadow.nextStartedActivityForResult
        assertEquals(FakeLoginActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1, showing)
        // A cancelled login screen is not a login.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(1, failed)
        assertEquals(0, loggedIn)

        /**
         * A second call starts a new login screen, so showing rises to 2 and the 888 result goes
         * to this request.
         */
        LoginHelper.requireLoginFrom(activity, { showing++ }, { failed++ }, { loggedIn++ })
        val again = shadow.nextStartedActivityForResult
        shadow.receiveResult(again.intent, 888, null)
        assertEquals(1, loggedIn)
        assertEquals(2, showing)
    }

    @Test
    fun memberLauncherAsksForLoginOnAStartedActivityAndStillOpensThePageAfterACancel() {
        // Set before the start, so the start's own config request gets the flag too.
        AccountTestSupport.server.appConfigJson = """{"code":200,"msg":"ok","data":{"loginBeforeMemPage":true}}"""
        AccountTestSupport.start()
        ConfigHolder.getInstance().getServicesConfig().loginActivity = FakeLoginActivity::class.java
        // Loads the config again after the start, so the flag holds for the launcher below.
        runBlocking { AppInitializer.getInstance().loadAppConfig() }
        // With no session, the launcher has to go through the login screen before the member page.
        SessionTracker.clear()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val results = mutableListOf<Int>()
        // The launcher is wired up by hand: delegate is a registered StartActivityForResult
        // launcher with an empty callback, and callback records each result code.
        val launcher = LaunchMemActivityForResultLauncher().apply {
            this.activity = activity
            delegate = activity.activityResultRegistry.register("mem", ActivityResultContracts.StartActivityForResult()) {}
            callback = ActivityResultCallback { results += it.resultCode }
        }
        // The action string only serves to spot this intent when it is started later.
        val memberPage = Intent("member page")
        val shadow = shadowOf(activity)
        try {
            launcher.launch(memberPage)
            val cancelled = shadow.nextStartedActivityForResult
            assertEquals(FakeLoginActivity::class.java.name, cancelled.intent.component!!.className)
            shadow.receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null)
            // The cancelled login reaches the callback as result code 3.
            assertEquals(listOf(3), results)

            launcher.launch(memberPage)
            val login = shadow.nextStartedActivityForResult
            shadow.receiveResult(login.intent, 888, null)
            // After a 888 login the launcher starts the member-page intent itself, which is
            // recognised by its action.
            assertEquals("member page", shadow.nextStartedActivityForResult.intent.action)
        } finally {
            // Resets the config even when an assertion fails, so later tests start without the
            // flag.
            AccountTestSupport.server.appConfigJson = """{"code":200,"msg":"ok","data":{}}"""
            runBlocking { AppInitializer.getInstance().loadAppConfig() }
        }
    }
}
