package com.ralbenex.accountservices

import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.accountservices.AccountTestSupport.server
import com.ralbenex.accountservices.AccountTestSupport.waitUntil
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.netV2.ServerV2API
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import unnamed.Callback
import unnamed.ProductInfoRequest
import unnamed.PurchaseDispatcher
import unnamed.PurchaseResult
import unnamed.RecordRepository
import unnamed.SessionTracker
import unnamed.awaitOrThrow

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class MembershipTest {

    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        AccountTestSupport.start()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A registered, logged-in user, through the module's own client.
        runBlocking {
            ServerV2API.getConfigApi().sendCode("mobile", mobile = "13900000001", sendType = 1).awaitOrThrow()
            val login = ServerV2API.getLoginApi().registerAndLogin("mobile", code = server.codes["13900000001"],
                mobile = "13900000001", password = "secret1").awaitOrThrow()!!.data!!
            SessionTracker.saveLogin(login.token, login.userNo, login.userName, login.userAvatar)
        }
    }

    private fun isMember(): Boolean {
        var result: Boolean? = null
        com.ralbenex.accountservices.JniLib.m(activity, { result = false }, { result = true })
        waitUntil { result != null }
        return result!!
    }

    @Test
    fun memberGateAsksTheServer() {
        assertFalse(isMember())
        assertEquals(false, SessionTracker.isVip())
        // Only test code can make a member.
        server.users["13900000001"]!!.vip = true
        assertTrue(isMember())
        assertTrue(server.received.any { it.path == "/api/vipUser/status" && it.headers["token"] == SessionTracker.getToken() })
    }

    @Test
    fun productsComeFromTheServer() {
        val products = runBlocking { PurchaseDispatcher.obtainProductInfo(ProductInfoRequest.create()) }.getOrThrow()
        assertEquals(listOf("vip_month", "vip_life"), products.map { it.pid })
        assertEquals(12.0, products[0].price!!, 0.0)
        assertTrue(products[0].isSub())
    }

    private fun buy(): MutableList<String> {
        val events = mutableListOf<String>()
        val product = runBlocking { PurchaseDispatcher.obtainProductInfo(ProductInfoRequest.create()) }.getOrThrow()[0]
        val req = PurchaseReq().setProductId(product.pid!!).setProductDataV2(product).setPayMethod(1)
        PurchaseDispatcher.launchPurchase(activity, req, object : Callback {
            override fun onError(errorCode: Int, message: String) { events += "error $errorCode" }
            override fun onOrder(orderValue: OrderData) { events += "order ${orderValue.orderNo}" }
            override fun onResult(status: PurchaseResult) { events += "result ${status.code}" }
        })
        waitUntil { events.any { it.startsWith("result") || it.startsWith("error") } }
        return events
    }

    @Test
    fun payingCreatesAnOrderButStaysUnpaid() {
        val events = buy()
        assertEquals(1, server.orders.size)
        val orderNo = server.orders.keys.single()
        // The Alipay stand-in answers "cancelled": nothing is paid, the user stays a non-member.
        assertEquals(listOf("order $orderNo", "result 1001"), events)
        assertFalse(isMember())
        val records = runBlocking { RecordRepository.queryRecords() }.getOrThrow()!!.data!!
        assertEquals(orderNo, records.single().orderNo)
        assertEquals("12.0", records.single().payAmount)
    }

    @Test
    fun memberCannotBuyASubscriptionAgain() {
        server.users["13900000001"]!!.vip = true
        assertTrue(isMember())
        assertEquals(listOf("error 1008"), buy())
        assertTrue(server.orders.isEmpty())
    }
}
