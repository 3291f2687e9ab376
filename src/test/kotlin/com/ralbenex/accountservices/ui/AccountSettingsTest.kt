/*
 * Drives UserCenterActivity and SettingActivity for a user who is registered and logged in through
 * the module's API client against the support's server. loggedIn asks for a code, registers with
 * the code the server stored, logs in by password and saves the token, so every test starts with a
 * server user and a live session. Tests click through the pages and check the result in
 * server.users, server.received and SessionTracker. After every test the shared permission list is
 * emptied.
 */
package com.ralbenex.accountservices.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.accountservices.AccountTestSupport
import com.ralbenex.accountservices.AccountTestSupport.server
import com.ralbenex.accountservices.AccountTestSupport.waitUntil
import com.ralbenex.accountservices.netV2.ServerV2API
import com.ralbenex.accountservices.ui.fragment.UpdatePhoneFragment
import com.ralbenex.accountservices.ui.usercenter.BindPhoneActivity
import com.ralbenex.accountservices.ui.usercenter.UserCenterActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PermissionRegistry
import unnamed.SessionTracker
import unnamed.awaitOrThrow

/** The user centre and the account settings page, logged in as a user of the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class AccountSettingsTest {
    /**
     * The number registered in loggedIn; tests use it as the key in server.users.
     */
    private val phone = "13900000005"

    @Before
    fun loggedIn() {
        AccountTestSupport.start()
        runBlocking {
            // Comes first because register needs server.codes[phone], which exists only once a
            // code has been sent.
            ServerV2API.getConfigApi().sendCode("mobile", mobile = phone, sendType = 1).awaitOrThrow()
            ServerV2API.getLoginApi().register("mobile", code = server.codes[phone], mobile = phone, password = "secret1").awaitOrThrow()
            // The !! makes setup fail at once if the login returns no data.
            val data = ServerV2API.getLoginApi().login("password", phone, password = "secret1").awaitOrThrow()!!.data!!
            SessionTracker.saveLogin(data.token, "", "", null) // name and number come from the user centre's refresh
        }
    }

    /** The settings page adds the install permission to the shared permission list; other tests start without it. */
    @After
    fun emptyPermissionList() = PermissionRegistry.instance.permissionList().clear()

    /**
     * Sleeps past the guard so clicks in a row are not dropped, then idles the main looper so the
     * click's posted work runs.
     */
    private fun click(v: View) {
        Thread.sleep(350) // the double-tap guard
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds a new settings page for each call; nothing is shared between tests.
     */
    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test
    fun userCentreShowsTheServersUserAndOpensSettings() {
        val user = server.users[phone]!!
        val page = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        val name = page.findViewById<TextView>(R.id.bgas_tv_user_name)
        val uid = page.findViewById<TextView>(R.id.bgas_tv_user_tip)
        // Both fields are filled later by the refresh from the server, so the test waits for both.
        waitUntil { name.text == user.userName && uid.text == "uid: ${user.userNo}" }
        assertTrue(SessionTracker.getToken()!!.isNotEmpty()) // the refresh keeps the session
        click(page.findViewById(R.id.bgas_iv_setting))
        assertEquals(SettingActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedOutUserCentreOpensLogin() {
        SessionTracker.clear()
        val page = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        // With the session cleared the name field shows the no-login text instead of a server
        // name.
        assertEquals(page.getString(R.string.bgas_no_login), page.findViewById<TextView>(R.id.bgas_tv_user_name).text.toString())
        click(page.findViewById(R.id.bgas_cl_login))
        assertEquals(LoginTemplateActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun signOutClearsTheSession() {
        val page = settings()
        click(page.findViewById(R.id.bgas_tv_sign_out))
        // ifEmpty turns an empty token into null, so an empty token counts as no session.
        assertNull(SessionTracker.getToken()?.ifEmpty { null })
        assertTrue(page.isFinishing)
    }

    @Test
    fun unregisterAfterTheWarningDeletesTheAccount() {
        val page = settings()
        click(page.findViewById(R.id.bgas_ll_unregister))
        assertFalse(server.received.any { it.path == "/api/passport/deregister" }) // only the warning so far
        // The dialog is found by its tag; its confirm button is the only way on to deregistering.
        val dialog = page.supportFragmentManager.findFragmentByTag("UnregisterWarningDialog") as DialogFragment
        click(dialog.requireView().findViewById(R.id.bgas_tv_confirm))
        waitUntil { page.isFinishing }
        // The user record is gone from the server, not just the local session.
        assertFalse(server.users.containsKey(phone))
        assertNull(SessionTracker.getToken()?.ifEmpty { null })
    }

    @Test
    fun phoneRowsOpenTheirPagesAndTheNumberChanges() {
        val page = settings()
        val update = page.findViewById<View>(R.id.bgas_ll_update_phone)
        waitUntil { update.visibility == View.VISIBLE } // the server reports a bound number
        assertEquals(phone, page.findViewById<TextView>(R.id.bgas_tv_mobile).text.toString())
        click(page.findViewById(R.id.bgas_ll_bind_phone))
        val bind = shadowOf(page).nextStartedActivity
        assertEquals(BindPhoneActivity::class.java.name, bind.component!!.className)
        // The default is true, so a missing extra fails this check as well.
        assertFalse(bind.getBooleanExtra("isBindAndLogin", true))

        click(update)
        // The update row adds UpdatePhoneFragment to the page; exactly one is expected.
        val form = page.supportFragmentManager.fragments.single { it is UpdatePhoneFragment }.requireView()
        val newPhone = "13900000006"
        form.findViewById<EditText>(R.id.bgas_et_update_phone).setText(newPhone)
        click(form.findViewById(R.id.bgas_tv_get_code))
        // The server stores the code under the new number, which is then read back into the form.
        waitUntil { server.codes.containsKey(newPhone) }
        form.findViewById<EditText>(R.id.bgas_et_update_code).setText(server.codes[newPhone])
        click(form.findViewById(R.id.bgas_tv_bind))
        waitUntil { server.users.containsKey(newPhone) }
        // The change moves the user record from the old number to the new one.
        assertFalse(server.users.containsKey(phone))
    }
}
