/*
 * Checks that an event reported through ServerAPI.buriedPoint is stored in LocalAnalytics under
 * the name "account_services", with the first addParam argument as its key.
 */
package com.ralbenex.analytics

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.accountservices.net.ServerAPI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.LocalAnalytics

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AnalyticsEventTest {
    @Test
    fun accountEventReachesTheServiceWithNameAndParams() {
        ServerAPI.buriedPoint.addParam("addHeader", "aid:42", "ok").report()
        val event = LocalAnalytics.INSTANCE.events.last()
        assertEquals("account_services", event.name)
        // The two values after the key are joined with "&" into one parameter value.
        assertEquals(mapOf("addHeader" to "aid:42&ok"), event.params)
    }
}
