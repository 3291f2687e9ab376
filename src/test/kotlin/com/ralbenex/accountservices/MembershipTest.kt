/*
 * Exercises membership against the test server held by AccountTestSupport: the membership check,
 * the gate that runs a member action or opens the member page, the restore link, the product list,
 * purchases and order records. setUp starts the support, builds a bare host activity and signs in
 * one number before every test. Membership therefore lives on that user's server record and
 * changes only when a test writes server.users. Asynchronous answers land in local variables or
 * lists that waitUntil polls, and the main looper is idled after sleeps and clicks so posted work
 * and started activities show up.
 */
package com.ralbenex.accountservices

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.accountservices.AccountTestSupport.server
import com.ralbenex.accountservices.AccountTestSupport.waitUntil
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.logic.launchMemActivity
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.mem.MemActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AppContext
import unnamed.AppInitializer
import unnamed.Callback
import unnamed.ProductInfoRequest
import unnamed.PurchaseDispatcher
import unnamed.PurchaseResult
import unnamed.RecordRepository
import unnamed.SessionTracker

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class MembershipTest {

    /**
     * Host for gates, page launches and purchases; it is rebuilt before every test, so its
     * started-activity queue begins empty.
     */
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        AccountTestSupport.start()
        // Built after the support has started, so everything the tests launch from it goes through
        // the started support.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A registered, logged-in user, through the module's own client.
        runBlocking {
            AccountTestSupport.signIn("13900000001")
        }
    }

    private fun isMember(): Boolean {
        var result: Boolean? = null
        // result stays null until one of the two lambdas runs: the first records false, the second
        // true.
        com.ralbenex.accountservices.JniLib.m(activity, { result = false }, { result = true })
        waitUntil { result != null }
        // The !! is reached only after waitUntil has seen a non-null value.
        return result!!
    }

    @Test
    fun memberGateAsksTheServer() {
        // A freshly signed-in user is no member, and SessionTracker holds false rather than null.
        assertFalse(isMember())
        assertEquals(false, SessionTracker.isVip())
        // Only test code can make a member.
        server.users["13900000001"]!!.vip = true
        assertTrue(isMember())
        // Proves the answer came from a status request carrying the current session token, not
        // from a value kept on the device.
        assertTrue(server.received.any { it.path == "/api/vipUser/status" && it.headers["token"] == SessionTracker.getToken() })
    }

    /** The module's member gate as a caller joins it: a member runs the action, anyone else goes to the member page. */
    private fun gate(): String {
        var ran = ""
        // ran stays empty until the coroutine picks a branch, so waitUntil can poll it; the branch
        // label is returned so tests can assert which way the gate went.
        activity.lifecycleScope.launch { if (Mem.mem(activity)) ran = "member action" else { ran = "member page"; activity.launchMemActivity("test") } }
        waitUntil { ran.isNotEmpty() }
        return ran
    }

    private fun openedMemberPage(): Boolean {
        // The start is posted, so peek waits without consuming it; nextStartedActivity then
        // removes it, leaving the queue empty for later checks.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.component!!.className == MemActivity::class.java.name
    }

    @Test
    fun memberGateOpensTheMemberPageForANonMemberAndRunsTheActionForAMember() {
        assertEquals("member page", gate())
        assertTrue(openedMemberPage())
        server.users["13900000001"]!!.vip = true // paid by test code only
        assertEquals("member action", gate())
        // Gives a late launch time to be posted and run, so the null check below cannot pass too
        // early.
        Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle()
        // openedMemberPage consumed the earlier start, so null here means the member branch
        // started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun memberGateAsksForLoginFirstWhenTheConfigSaysSo() {
        // With loginBeforeMemPage on and no session, the gate still takes the member-page branch,
        // but the first page started must be the login page.
        server.appConfigJson = """{"code":200,"msg":"ok","data":{"loginBeforeMemPage":true}}"""
        // The flag only counts once the config is loaded again.
        runBlocking { AppInitializer.getInstance().loadAppConfig() }
        SessionTracker.clear()
        assertEquals("member page", gate())
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val loginIntent = shadowOf(activity).nextStartedActivity // the login page, not yet the member page
        assertEquals(LoginTemplateActivity::class.java.name, loginIntent.component!!.className)
        // Logs in on the login page by password.
        val page = Robolectric.buildActivity(LoginTemplateActivity::class.java, loginIntent).setup().get()
        // Sleeps past the double-tap guard, clicks, then idles the main looper so fragment changes
        // and posted work are applied.
        fun click(id: Int) { Thread.sleep(350); page.findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        waitUntil { page.findViewById<View>(R.id.bgas_tv_login_password) != null }
        // The agreement is ticked first; LoginScreenTest shows that an unticked agreement blocks
        // login.
        click(R.id.bgas_tv_agreement)
        click(R.id.bgas_tv_login_password)
        // The edit fields are siblings of the login button, taken in layout order: number first,
        // password second.
        val edits = (page.findViewById<View>(R.id.bgas_tv_login).parent as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<EditText>() }
        edits[0].setText("13900000001"); edits[1].setText("secret1")
        click(R.id.bgas_tv_login)
        waitUntil { page.isFinishing }
        // Hands the login page's result code back to the host, which should then start the pending
        // member page that openedMemberPage checks.
        shadowOf(activity).receiveResult(loginIntent, shadowOf(page).resultCode, null)
        assertTrue(openedMemberPage())
        server.appConfigJson = """{"code":200,"msg":"ok","data":{}}""" // later tests start without the flag
        runBlocking { AppInitializer.getInstance().loadAppConfig() }
    }

    @Test
    fun restoreOnTheMemberPageAsksTheServerAndReportsUnpaid() {
        val payChannel = AppContext.instance.payChannel
        payChannel.methods += 9 // the restore link is offered on the Google channel only
        try {
            // Uses the intent the module itself builds for the member page.
            val page = Robolectric.buildActivity(MemActivity::class.java, Mem.getInstance().createMemIntent(activity)).setup().get()
            assertEquals(View.VISIBLE, page.restoreVipView.visibility)
            server.received.clear()
            Thread.sleep(350) // the double-tap guard
            page.restoreVipView.performClick()
            // The toast is the page's only sign that the restore is done; waiting on it keeps the
            // request check from racing the call.
            waitUntil { ShadowToast.getTextOfLatestToast() == "未查询到会员记录" }
            assertTrue(server.received.any { it.path == "/api/vipUser/status" && it.headers["token"] == SessionTracker.getToken() })
            assertEquals(false, SessionTracker.isVip())
        } finally {
            // Runs even when an assertion fails, so the shared payChannel goes back to its earlier
            // methods for later tests.
            payChannel.methods -= 9
        }
    }

    @Test
    fun productsComeFromTheServer() {
        // getOrThrow turns a failed request into an exception, so the test fails on the cause
        // rather than on an empty list.
        val products = runBlocking { PurchaseDispatcher.obtainProductInfo(ProductInfoRequest.create()) }.getOrThrow()
        assertEquals(listOf("vip_month", "vip_life"), products.map { it.pid })
        assertEquals(12.0, products[0].price!!, 0.0)
        // The first product, vip_month, is the subscription; buy() relies on this.
        assertTrue(products[0].isSub())
    }

    private fun buy(): MutableList<String> {
        val events = mutableListOf<String>()
        // Takes the subscription, product 0, from the same server list the previous test checks.
        val product = runBlocking { PurchaseDispatcher.obtainProductInfo(ProductInfoRequest.create()) }.getOrThrow()[0]
        // Pay method 1 is Alipay, as MemberPageTest notes.
        val req = PurchaseReq().setProductId(product.pid!!).setProductDataV2(product).setPayMethod(1)
        // Each callback appends one event, so the list keeps the order in which the callbacks
        // arrived.
        PurchaseDispatcher.launchPurchase(activity, req, object : Callback {
            override fun onError(errorCode: Int, message: String) { events += "error $errorCode" }
            override fun onOrder(orderValue: OrderData) { events += "order ${orderValue.orderNo}" }
            override fun onResult(status: PurchaseResult) { events += "result ${status.code}" }
        })
        // Waits for a result or an error and ignores the order event; a purchase refused before
        // any order ends on an error alone.
        waitUntil { events.any { it.startsWith("result") || it.startsWith("error") } }
        return events
    }

    @Test
    fun payingCreatesAnOrderButStaysUnpaid() {
        val events = buy()
        // Exactly one order reached the server; its key is the order number the callbacks must
        // report.
        assertEquals(1, server.orders.size)
        val orderNo = server.orders.keys.single()
        // The Alipay stand-in answers "cancelled": nothing is paid, the user stays a non-member.
        assertEquals(listOf("order $orderNo", "result 1001"), events)
        assertFalse(isMember())
        // Read back through RecordRepository, so the check covers the record request as well as
        // the order.
        val records = runBlocking { RecordRepository.queryRecords() }.getOrThrow()!!.data!!
        assertEquals(orderNo, records.single().orderNo)
        // The amount comes back as the text "12.0", matching the product price of 12.0.
        assertEquals("12.0", records.single().payAmount)
    }

    @Test
    fun memberCannotBuyASubscriptionAgain() {
        server.users["13900000001"]!!.vip = true
        assertTrue(isMember())
        // A member gets error 1008 with no order event, and the server stores no order.
        assertEquals(listOf("error 1008"), buy())
        assertTrue(server.orders.isEmpty())
    }

    @Test
    fun myOrdersListsTheServerRecordsWithTheirTexts() {
        buy()
        // Nothing is called on the view model, so it has to load the orders by itself; waitUntil
        // waits for that load.
        val vm = com.ralbenex.accountservices.ui.mem.MyOrderViewModel(activity.application)
        waitUntil { vm.orders.value.isNotEmpty() }
        val row = vm.orders.value.single()
        assertEquals(server.orders.keys.single(), row.orderNo)
        // The display texts are derived from the record: pay method 1 and the monthly product.
        assertEquals("支付宝", row.payTypeText)
        assertEquals("连续包月", row.productTitle)
        assertEquals("12.0", row.payAmount)
    }
}
