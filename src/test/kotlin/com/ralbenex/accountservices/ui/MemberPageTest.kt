/*
 * Opens MemActivity with the intent launchMemActivity starts from a host, for a signed-in user who
 * is not a member, and checks the product list and the pay button. Setup waits until the adapter
 * holds the server's products with none empty, since they load asynchronously. The pay test checks
 * the order on the server, the purchase result recorded in LocalAnalytics and that the user stays
 * unpaid.
 */
package com.ralbenex.accountservices.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.accountservices.AccountTestSupport
import com.ralbenex.accountservices.AccountTestSupport.server
import com.ralbenex.accountservices.AccountTestSupport.waitUntil
import com.ralbenex.accountservices.logic.launchMemActivity
import com.ralbenex.accountservices.ui.mem.MemActivity
import com.ralbenex.accountservices.ui.mem.adapter.ProductAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.LocalAnalytics
import unnamed.PurchaseResult
import unnamed.SessionTracker

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class MemberPageTest {
    private lateinit var page: MemActivity
    /**
     * A getter, not a field, so it always reads the adapter of the current page's list.
     */
    private val adapter get() = page.binding.bgasRvProduct.adapter as ProductAdapter

    @Before
    fun openMemberPageAsTheModuleDoes() {
        AccountTestSupport.start()
        runBlocking { // a logged-in user who is not a member
            AccountTestSupport.signIn("13900000003")
        }
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.launchMemActivity("个人中心")
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        page = Robolectric.buildActivity(MemActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Waits until the list is filled and no product in it is empty.
        waitUntil { adapter.data.isNotEmpty() && adapter.data.none { it.isEmpty() } }
    }

    private fun click(view: android.view.View) {
        Thread.sleep(350) // the double-tap guard
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsTheServersProducts() {
        // Same products, in the server's order.
        assertEquals(server.products.map { it.pid }, adapter.data.map { it.pid })
        assertEquals(server.products[0].desc, page.binding.bgasTvDesc.text.toString())
    }

    @Test
    fun aSubscriptionNeedsTheAgreementAndThePurchaseStaysUnpaid() {
        click(page.binding.bgasBtnPay)
        // Without the agreement ticked, pay only shows this toast and creates no order.
        assertEquals(page.getString(com.ralbenex.accountservices.logic.R.string.bgas_mem_please_read_confirm_protocol), ShadowToast.getTextOfLatestToast())
        assertTrue(server.orders.isEmpty())

        click(page.binding.bgasLlCheckProtocol)
        click(page.binding.bgasBtnPay)
        waitUntil { server.received.any { it.path == "/api/member/order" } }
        // Gives the purchase result time to arrive after the order request.
        Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
        val order = server.orders.values.single()
        assertEquals(1, order.payType) // Alipay, the default pay method
        // The Alipay stand-in answered "cancelled" (6001 -> 1001); the result reached the analytics
        waitUntil { LocalAnalytics.INSTANCE.events.any { it.name == "purchase" && "result" in it.params } }
        val result = LocalAnalytics.INSTANCE.events.last { it.name == "purchase" && "result" in it.params }
        // The result parameter is the product id and the result message joined by an ampersand.
        assertEquals("${order.pid}&${PurchaseResult.Result1001().msg}", result.params["result"])
        assertFalse(order.paid)
        // == true lets a null from isVip count as not a member.
        assertFalse(SessionTracker.isVip() == true)
        assertFalse(page.isFinishing)
    }
}
