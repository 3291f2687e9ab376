/*
 * Tests subscription management against the shared server, with a user signed in before each test.
 * One test follows the settings row into SubscriptionManageActivity and cancels the listed
 * subscription in the Compose UI. It then checks both the server's cancelled flag and the recorded
 * unsubscribe request. The other two tests call SubscriptionManager directly. They check which
 * server subscriptions count as active for each platform, and that a cancel missing its trade
 * number fails before any request is sent.
 */
package com.ralbenex.accountservices.ui

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.accountservices.AccountTestSupport
import com.ralbenex.accountservices.AccountTestSupport.server
import com.ralbenex.accountservices.logic.purchase.SubscriptionManager
import com.ralbenex.accountservices.ui.subscription.SubscriptionManageActivity
import com.ralbenex.standin.AccountStandInServer.Subscription
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Subscription management, logged in as a user of the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class SubscriptionManageTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val phone = "13900000007"

    @Before
    fun loggedIn() {
        AccountTestSupport.start()
        runBlocking {
            AccountTestSupport.signIn(phone)
        }
    }

    @Test
    fun settingsRowListsTheServersSubscriptionAndCancelsIt() {
        // Added directly to the server's record for the signed-in user, which is what the manage
        // screen's query reads back.
        val sub = Subscription("vip_month", "月度会员", "OT100")
        server.users[phone]!!.subscriptions += sub
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        Thread.sleep(350) // the double-tap guard
        val row = settings.findViewById<android.view.View>(R.id.bgas_ll_subscription_manage)
        assertEquals(android.view.View.VISIBLE, row.visibility) // shown to a signed-in user
        row.performClick()
        // Runs the work the click posted, so the started activity is recorded before it is read
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(SubscriptionManageActivity::class.java.name, intent.component!!.className)

        // The intent captured from the settings row is launched unchanged, so whatever extras the
        // row puts in it take part in the test.
        ActivityScenario.launch<SubscriptionManageActivity>(intent).use {
            compose.waitUntil(20000) { compose.onAllNodesWithText("月度会员").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("支付宝").assertExists()
            compose.onNodeWithText("取消订阅").performClick()
            // The empty-list text shows that the screen reloaded after the cancel request
            // completed.
            compose.waitUntil(20000) { compose.onAllNodesWithText("暂无订阅").fetchSemanticsNodes().isNotEmpty() }
        }
        // The server object sets this flag when it handles the unsubscribe call, so the test
        // proves the cancel reached the server.
        assertTrue(sub.cancelled)
        assertTrue(server.received.any { it.path == "/api/member/aliUnSub" && it.fields["productId"] == "vip_month" })
    }

    @Test
    fun onlyActiveSubscriptionsAreListedByEachPlatformsRule() {
        // Each platform gets one subscription that should be listed and one that should not. With
        // the default platform, the default status is kept and "EXPIRED" is dropped. For "mi", the
        // grace-period status is kept and "NORMAL" is dropped. For "hw", "0" is kept and "NORMAL"
        // is dropped.
        server.users[phone]!!.subscriptions += listOf(
            Subscription("ali_m", "支付宝包月", "OT1"),
            Subscription("ali_x", "支付宝过期", "OT2", subStatus = "EXPIRED"),
            Subscription("mi_m", "小米宽限期", "OT3", subStatus = "SUBSCRIBE_PERIOD_GRACE", platform = "mi"),
            Subscription("mi_x", "小米过期", "OT4", subStatus = "NORMAL", platform = "mi"),
            Subscription("hw_m", "华为包月", "OT5", subStatus = "0", platform = "hw"),
            Subscription("hw_x", "华为过期", "OT6", subStatus = "NORMAL", platform = "hw"),
        )
        val items = runBlocking { SubscriptionManager.queryAllSubscriptions() }
        // Items keep the server's order, and each platform name maps to a subType: "ali" stays
        // "ali", "mi" becomes "xm" and "hw" stays "hw".
        assertEquals(listOf("ali_m" to "ali", "mi_m" to "xm", "hw_m" to "hw"), items.map { it.productId to it.subType })
        // The "hw" item's purchase token is its third constructor value with a "pt-" prefix, so
        // OT5 becomes "pt-OT5".
        assertEquals("pt-OT5", items[2].purchaseToken)
    }

    @Test
    fun xiaomiCancelWithoutTradeNumberFailsWithoutARequest() {
        // The item is built with no trade number, which is the case the cancel must reject before
        // calling the server.
        val result = runBlocking { SubscriptionManager.cancelSubscription(SubscriptionManager.SubscriptionItem("xm", "mi_m", "SUBSCRIBE_PERIOD")) }
        assertTrue(result.isFailure)
        // No request reached the mi unsubscribe path, so the failure happened before any network
        // call.
        assertFalse(server.received.any { it.path == "/api/member/miUnSub" })
    }
}
