/*
 * Exercises LoginTemplateActivity's forms (code login, password login, registration and password
 * reset), opened with the same intent LoginHelper.requireLoginFrom starts. Setup registers a
 * logged-out user, builds the page from that intent and waits for the code-login form to be
 * resumed. Tests fill the edit fields of the fragment in the top container, click through the flow
 * and read the outcome from the server, toasts, SessionTracker and the page's result code. A
 * successful login finishes the page with 888.
 */
package com.ralbenex.accountservices.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.accountservices.AccountTestSupport
import com.ralbenex.accountservices.AccountTestSupport.server
import com.ralbenex.accountservices.AccountTestSupport.waitUntil
import com.ralbenex.accountservices.logic.LoginHelper
import com.ralbenex.accountservices.netV2.ServerV2API
import com.ralbenex.accountservices.ui.fragment.PasswordLoginFragment
import com.ralbenex.accountservices.ui.fragment.VerificationFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.SessionTracker
import unnamed.awaitOrThrow

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class LoginScreenTest {
    private val phone = "13900000002"
    private lateinit var host: ComponentActivity
    private lateinit var page: LoginTemplateActivity
    /**
     * Set by the failure and success lambdas given to requireLoginFrom; only the code-login test
     * passes a result back to the host.
     */
    private var outcome = ""
    private lateinit var loginIntent: android.content.Intent

    @Before
    fun openLoginAsLoginHelperDoes() {
        AccountTestSupport.start()
        runBlocking { // a registered, logged-out user
            ServerV2API.getConfigApi().sendCode("mobile", mobile = phone, sendType = 1).awaitOrThrow()
            ServerV2API.getLoginApi().register("mobile", code = server.codes[phone], mobile = phone, password = "secret1").awaitOrThrow()
        }
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LoginHelper.requireLoginFrom(host, {}, { outcome = "failed" }, { outcome = "logged in" })
        // The intent requireLoginFrom started; the page is built from it, so it runs as the helper
        // opens it.
        loginIntent = shadowOf(host).nextStartedActivityForResult.intent
        page = Robolectric.buildActivity(LoginTemplateActivity::class.java, loginIntent).setup().get()
        // The page opens on VerificationFragment; fields are only touched once it is resumed.
        waitUntil { page.supportFragmentManager.fragments.any { it is VerificationFragment && it.isResumed } }
    }

    /** The edit fields of the form on screen (the top container's fragment), in layout order. */
    private fun form(): List<EditText> {
        val root = page.supportFragmentManager.findFragmentById(R.id.bgas_fl_top_part_container)!!.requireView()
        // Walks the view tree depth first, so the list follows layout order; a view that is
        // neither an EditText nor a ViewGroup adds nothing.
        fun edits(v: View): List<EditText> = if (v is EditText) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { edits(g.getChildAt(it)) } } ?: emptyList()
        return edits(root)
    }

    private fun click(id: Int) {
        Thread.sleep(350) // the double-tap guard
        // Tries the id inside the top container's fragment first and uses it only if it is shown;
        // otherwise it looks the id up across the whole page.
        page.supportFragmentManager.findFragmentById(R.id.bgas_fl_top_part_container)?.view?.findViewById<View>(id)?.takeIf { it.isShown }
            ?.performClick() ?: page.findViewById<View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun enterPhoneAndGetCode() {
        form()[0].setText(phone)
        click(R.id.bgas_tv_get_code)
        waitUntil { server.codes.containsKey(phone) }
    }

    private fun assertLoggedInAs(phone: String) {
        waitUntil { page.isFinishing }
        assertEquals(888, shadowOf(page).resultCode)
        // The stored token must equal the last key in server.sessions.
        assertEquals(server.sessions.keys.last(), SessionTracker.getToken())
        // The stored uid must match the server's userNo for this number.
        assertEquals(server.users[phone]!!.userNo, SessionTracker.getUid())
    }

    @Test
    fun getCodeRefusesEmptyAndMalformedNumbersThenSendsOne() {
        val refused = page.getString(R.string.bgas_require_correct_phone_number)
        // Both the empty and the five-digit number must be refused; resetting the toasts first
        // means the check sees this click's toast.
        for (bad in listOf("", "12345")) {
            form()[0].setText(bad)
            ShadowToast.reset()
            click(R.id.bgas_tv_get_code)
            assertEquals(refused, ShadowToast.getTextOfLatestToast())
        }
        // No sendCode request for any other number reached the server.
        assertFalse(server.received.any { it.path == "/api/passport/sendCode" && it.fields["mobile"] != phone })
        enterPhoneAndGetCode()
        // The server issues six-digit codes.
        assertEquals(6, server.codes[phone]!!.length)
        // the countdown runs (the page starts it once the server's answer comes back)
        waitUntil { page.findViewById<android.widget.TextView>(R.id.bgas_tv_get_code).text.toString() == "60s" }
    }

    @Test
    fun passwordLoginRefusesAWrongPasswordThenStoresTheSession() {
        click(R.id.bgas_tv_agreement)
        form()[0].setText(phone)
        click(R.id.bgas_tv_login_password)
        assertEquals(phone, form()[0].text.toString()) // the number carries over
        form()[1].setText("nope")
        click(R.id.bgas_tv_login)
        // The refusal shows the server's message, and no session is stored.
        waitUntil { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertTrue(SessionTracker.getToken().isNullOrEmpty())
        form()[1].setText("secret1")
        click(R.id.bgas_tv_login)
        assertLoggedInAs(phone)
    }

    @Test
    fun registerRefusesAWrongCodeThenRegistersAndLogsIn() {
        val newPhone = "13900000012"
        click(R.id.bgas_tv_agreement)
        click(R.id.bgas_tv_register)
        form()[0].setText(newPhone)
        click(R.id.bgas_tv_get_code_register)
        waitUntil { server.codes.containsKey(newPhone) }
        // A wrong code, with the password the new account should get.
        form()[1].setText("000000")
        form()[2].setText("pw2")
        click(R.id.bgas_btn_register)
        waitUntil { server.received.any { it.path == "/api/passport/register" } }
        // Gives the register reply time to be handled before checking that nothing was created and
        // the page stayed open.
        Thread.sleep(300); shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(server.users.containsKey(newPhone))
        assertFalse(page.isFinishing)
        form()[1].setText(server.codes[newPhone])
        click(R.id.bgas_btn_register)
        assertLoggedInAs(newPhone)
        // The password typed in the register form is the one the server stored.
        assertEquals("pw2", server.users[newPhone]!!.password)
    }

    @Test
    fun resetPasswordWithACodeThenTheNewOneLogsIn() {
        click(R.id.bgas_tv_agreement)
        form()[0].setText(phone)
        click(R.id.bgas_tv_login_password)
        click(R.id.bgas_tv_forget_pd)
        click(R.id.bgas_tv_pd_next) // the number carries over and passes
        click(R.id.bgas_tv_get_code)
        waitUntil { server.codes.containsKey(phone) }
        form()[1].setText(server.codes[phone])
        form()[2].setText("newpw")
        click(R.id.bgas_tv_pd_confirm)
        // A good reset goes back to the password form.
        waitUntil { page.supportFragmentManager.findFragmentById(R.id.bgas_fl_top_part_container) is PasswordLoginFragment }
        assertEquals("newpw", server.users[phone]!!.password)
        form()[1].setText("newpw")
        click(R.id.bgas_tv_login)
        assertLoggedInAs(phone)
    }

    @Test
    fun codeLoginStoresTheSessionAndReturns888() {
        click(R.id.bgas_tv_agreement)
        enterPhoneAndGetCode()
        form()[1].setText(server.codes[phone])
        click(R.id.bgas_btn_login)
        waitUntil { page.isFinishing }
        assertEquals(888, shadowOf(page).resultCode)
        // single() holds because the setup only registered, so this login made the only session.
        assertEquals(server.sessions.keys.single(), SessionTracker.getToken())
        // Passing 888 back to the host runs the success lambda.
        shadowOf(host).receiveResult(loginIntent, 888, null)
        assertEquals("logged in", outcome)
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        click(R.id.bgas_tv_agreement)
        enterPhoneAndGetCode()
        // A wrong code for a number that has a code on the server.
        form()[1].setText("000000")
        click(R.id.bgas_btn_login)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(page.isFinishing)
        assertTrue(SessionTracker.getToken().isNullOrEmpty())
    }

    @Test
    fun uncheckedAgreementBlocksLogin() {
        // Sending a code works without the agreement; the login itself is blocked.
        enterPhoneAndGetCode()
        form()[1].setText(server.codes[phone])
        click(R.id.bgas_btn_login)
        // The agreement dialog is shown instead, and no login request is sent.
        assertNotNull(page.supportFragmentManager.findFragmentByTag("agreement"))
        assertFalse(server.received.any { it.path == "/api/passport/login" })
        assertTrue(SessionTracker.getToken().isNullOrEmpty())
    }
}
