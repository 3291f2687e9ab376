package com.ralbenex.accountservices.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.accountservices.AccountTestSupport
import com.ralbenex.accountservices.AccountTestSupport.server
import com.ralbenex.accountservices.netV2.ServerV2API
import com.ralbenex.accountservices.ui.mem.MyOrderActivity
import kotlinx.coroutines.runBlocking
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
        val orderNo = runBlocking {
            AccountTestSupport.signIn("13900000004")
            ServerV2API.getPaymentApi().createOrder("vip_month", 1).awaitOrThrow()!!.data!!.orderNo!!
        }
        ActivityScenario.launch(MyOrderActivity::class.java).use {
            compose.waitUntil(60000) { compose.onAllNodesWithText("订单号：$orderNo").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("支付方式：支付宝").assertExists()
        }
    }
}
