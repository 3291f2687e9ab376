package com.ralbenex.accountservices.logic

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.accountservices.AccountTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ConfigHolder

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class LoginHelperTest {

    class FakeLoginActivity : Activity()

    @Test
    fun requireLoginOpensConfiguredLoginScreenAndOnlyResult888CountsAsLoggedIn() {
        AccountTestSupport.start()
        ConfigHolder.getInstance().getServicesConfig().loginActivity = FakeLoginActivity::class.java
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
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

        LoginHelper.requireLoginFrom(activity, { showing++ }, { failed++ }, { loggedIn++ })
        val again = shadow.nextStartedActivityForResult
        shadow.receiveResult(again.intent, 888, null)
        assertEquals(1, loggedIn)
        assertEquals(2, showing)
    }
}
