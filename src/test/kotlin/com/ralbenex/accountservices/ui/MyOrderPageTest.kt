/*
 * Checks that the order list screen shows the orders the server holds for a signed-in user. It
 * adds a weekly product to the server's catalog, signs in and creates a month order and a week
 * order through the payment API. It then launches MyOrderActivity and matches each order's number,
 * payment label, period title and server-side creation time against the rendered Compose text. The
 * added product is removed in the finally block.
 */
package com.ralbenex.accountservices.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.accountservices.AccountTestSupport
import com.ralbenex.accountservices.AccountTestSupport.server
import com.ralbenex.accountservices.netV2.ServerV2API
import com.ralbenex.accountservices.ui.mem.MyOrderActivity
import com.ralbenex.standin.AccountStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.awaitOrThrow

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class MyOrderPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun listsTheServersOrderRecords() {
        AccountTestSupport.start()
        // The week product gives the second order a period text, "连续包周", that differs from the
        // month order's, so each title assertion below finds its own row.
        val week = AccountStandInServer.Product("vip_week", "周会员", "连续包周", "每周自动续费", "畅享全部功能", 6.0, 1201, 11, "1")
        server.products += week
        try {
            val orderNos = runBlocking {
                AccountTestSupport.signIn("13900000004")
                val first = ServerV2API.getPaymentApi().createOrder("vip_month", 1).awaitOrThrow()!!.data!!.orderNo!!
                // Waits just over a second between the two orders so their creation times differ
                // and each time string picks out one row; assertNotEquals below checks that they
                // did.
                Thread.sleep(1100)
                listOf(first, ServerV2API.getPaymentApi().createOrder("vip_week", 1).awaitOrThrow()!!.data!!.orderNo!!)
            }
            ActivityScenario.launch(MyOrderActivity::class.java).use {
                // Allows up to 60 s for the list to load; the wait ends once every created order
                // number appears at least once.
                compose.waitUntil(60000) { orderNos.all { compose.onAllNodesWithText("订单号：$it").fetchSemanticsNodes().isNotEmpty() } }
                // Both orders went through the same createOrder path, so the payment label must
                // appear exactly twice.
                compose.onAllNodesWithText("支付方式：支付宝").assertCountEquals(2)
                // each order's title is its product's period
                compose.onNodeWithText("连续包月").assertExists()
                compose.onNodeWithText("连续包周").assertExists()
                // each order shows the time the server created it
                val times = orderNos.map { server.orders[it]!!.createTime }
                assertNotEquals(times[0], times[1])
                for (time in times) compose.onNodeWithText("创建时间：$time").assertExists()
            }
        } finally {
            // Runs even when an assertion fails, so the extra product does not stay in the catalog
            // of the server object that later tests share.
            server.products -= week
        }
    }
}
