package com.ralbenex.accountservices

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.accountservices.AccountTestSupport.server
import com.ralbenex.accountservices.AccountTestSupport.waitUntil
import com.ralbenex.accountservices.logic.Login
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.SessionTracker

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class AccountViewModelTest {

    private lateinit var vm: AccountViewModel

    @Before
    fun setUp() {
        vm = AccountViewModel(AccountTestSupport.start())
    }

    /** Runs one view-model operation and returns its (success, message). */
    private fun run(op: ((Boolean, String) -> Unit) -> Unit): Pair<Boolean, String> {
        var r: Pair<Boolean, String>? = null
        // The callback may fire on a later looper pass, so it fills r and waitUntil polls until r
        // is set.
        op { ok, msg -> r = ok to msg }
        waitUntil { r != null }
        return r!!
    }

    private fun register(phone: String, pwd: String) {
        assertTrue(run { vm.getVerificationCodeForRegister(phone, it) }.first)
        // The code is read back from the server's record, because the test has no other way to
        // learn it.
        assertTrue(run { vm.register(phone, pwd, server.codes[phone]!!, it) }.first)
    }

    @Test
    fun sendCodeRecordsItAndRefusesABadNumber() {
        assertTrue(run { vm.getVerificationCodeForRegister("13800000002", it) }.first)
        // The server records a six-character code for the number.
        assertEquals(6, server.codes["13800000002"]!!.length)
        // A five-digit number must be refused with the module's own wrong-number message.
        val bad = run { vm.getVerificationCodeForRegister("12345", it) }
        assertFalse(bad.first)
        assertEquals("请输入正确的手机号", bad.second)
    }

    @Test
    fun registerThenLogInByPasswordAndByCode() {
        assertTrue(run { vm.getVerificationCodeForRegister("13800000003", it) }.first)
        // The wrong code 000000 must fail before the real registration below.
        assertFalse(run { vm.register("13800000003", "pw1", "000000", it) }.first)
        register("13800000003", "pw1")

        val wrong = run { vm.loginWithPassword("13800000003", "nope", it) }
        assertFalse(wrong.first)
        assertEquals("密码错误", wrong.second)
        assertFalse(Login.getInstance().isLoggedIn())

        assertTrue(run { vm.loginWithPassword("13800000003", "pw1", it) }.first)
        assertTrue(Login.getInstance().isLoggedIn())
        assertEquals(server.users["13800000003"]!!.userNo, SessionTracker.getUid())

        // The session is cleared first, so the code login's success cannot be left over from the
        // password login.
        SessionTracker.clear()
        assertTrue(run { vm.getVerificationCodeForLogin("13800000003", it) }.first)
        assertTrue(run { vm.loginWithTicket("13800000003", server.codes["13800000003"]!!, it) }.first)
        // The stored token must be the newest session the server created, the one this login
        // received.
        assertEquals(server.sessions.keys.last(), SessionTracker.getToken())
    }

    @Test
    fun resetPasswordThenTheNewOneLogsIn() {
        register("13800000004", "old")
        assertTrue(run { vm.getVerificationCodeForResetPsd("13800000004", it) }.first)
        assertTrue(run { vm.resetPassword("13800000004", "new", server.codes["13800000004"]!!, it) }.first)
        // After the reset, the old password must fail and the new one must succeed.
        assertFalse(run { vm.loginWithPassword("13800000004", "old", it) }.first)
        assertTrue(run { vm.loginWithPassword("13800000004", "new", it) }.first)
    }

    @Test
    fun bindPhoneSignOutAndDeregister() {
        register("13800000005", "pw")
        assertTrue(run { vm.loginWithPassword("13800000005", "pw", it) }.first)
        // The code goes to the new number, which bindPhoneWithType then attaches to the signed-in
        // account.
        assertTrue(run { vm.getVerificationCodeForBindPhone("13800000006", it) }.first)
        assertTrue(run { vm.bindPhoneWithType("13800000006", server.codes["13800000006"]!!, it) }.first)
        var mobile: String? = null
        // fetchBindModel has its own callback shape, so it is awaited directly instead of through
        // run.
        vm.fetchBindModel { _, data -> mobile = data?.mobile }
        waitUntil { mobile != null }
        assertEquals("13800000006", mobile)

        // Releasing the page keeps the session; signing out ends it.
        vm.clearSession()
        assertTrue(Login.getInstance().isLoggedIn())
        run { vm.signOut(it) }
        assertFalse(Login.getInstance().isLoggedIn())

        // Logging in with the bound number and the same password shows that the binding replaced
        // the account's phone.
        assertTrue(run { vm.loginWithPassword("13800000006", "pw", it) }.first)
        assertTrue(run { vm.deregister(it) }.first)
        // Deregistering removes the user from the server and also ends the local session.
        assertNull(server.users["13800000006"])
        assertFalse(Login.getInstance().isLoggedIn())
    }

    @Test
    fun restoreMembershipReportsTheUnpaidState() {
        register("13800000007", "pw")
        assertTrue(run { vm.loginWithPassword("13800000007", "pw", it) }.first)
        val r = run { vm.refreshSession(it) }
        // A registered user who never paid gets a failure carrying the server's no-record message.
        assertFalse(r.first)
        assertEquals("未查询到会员记录", r.second)
    }
}
