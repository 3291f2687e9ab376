package com.ralbenex.accountservices

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.ralbenex.accountservices.netV2.ServerV2API
import com.ralbenex.standin.AccountStandInServer
import com.tencent.mmkv.MMKV
import org.robolectric.Shadows.shadowOf
import unnamed.AccountDataMeterImpl
import unnamed.AppSdk
import unnamed.ConfigHolder
import unnamed.SessionTracker
import unnamed.awaitOrThrow

/** Shared set-up of the account tests: the stand-in server on 127.0.0.1 and a fresh store. */
object AccountTestSupport {
    val server: AccountStandInServer get() = AccountStandInServer.shared()

    fun app(): Application = ApplicationProvider.getApplicationContext()

    /** Points the hub at the stand-in, starts the module as BaseApp does, and empties the stores. */
    fun start(): Application {
        val app = app()
        ConfigHolder.getInstance().baseUrl = server.baseUrl()
        server.reset()
        AppSdk.init(app)
        // Each test has a new Application; the stores and utilities are re-bound to it.
        MMKV.initialize(app)
        Utils.init(app)
        ConfigHolder.getInstance().context = app
        SessionTracker.dataMeter = AccountDataMeterImpl()
        SessionTracker.clear()
        return app
    }

    /** Registers [phone] on the server through the module's own client and stores its session. */
    suspend fun signIn(phone: String) {
        ServerV2API.getConfigApi().sendCode("mobile", mobile = phone, sendType = 1).awaitOrThrow()
        val login = ServerV2API.getLoginApi().registerAndLogin("mobile", code = server.codes[phone],
            mobile = phone, password = "secret1").awaitOrThrow()!!.data!!
        SessionTracker.saveLogin(login.token, login.userNo, login.userName, login.userAvatar)
    }

    /** Runs the main looper until [done] holds (network replies arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(10)
        }
    }
}
