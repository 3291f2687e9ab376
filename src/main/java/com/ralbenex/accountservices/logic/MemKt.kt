/*
 * Extensions that gate the member page behind login. checkLoginRequired suspends until a login
 * decision is made. It resolves false when the user is already logged in, when no remote config
 * exists or when login before the member page is off; otherwise it asks LoginHelper and resolves
 * with its outcome.
 */
package com.ralbenex.accountservices.logic

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ConfigHolder
import unnamed.ToastUtils2
import unnamed.resumeWithValue

suspend fun ComponentActivity.ensureLoggedIn(): Boolean {
    return this.checkLoginRequired()
}

fun ActivityResultLauncher<Unit>.launchRegistered() {
    this.launch(Unit)
}

suspend fun ComponentActivity.checkLoginRequired(): Boolean =
    suspendCancellableCoroutine { cont ->
        val config = if (LoginHelper.isLoggedIn(this)) {
            null
        } else {
            ConfigHolder.config.getRemoteConfig()
        }
        if (config != null && config.getLoginBeforeMemPage()) {
            try {
                // The first callback only shows a please-login toast; the second resolves true and
                // the third false, and an exception also resolves false.
                LoginHelper.requireLoginFrom(this, {
                    ToastUtils2.showResToastOnMain(this, R.string.bgas_please_login, 0)
                }, {
                    cont.resumeWithValue(true)
                }, {
                    cont.resumeWithValue(false)
                })
            } catch (e: Exception) {
                e.printStackTrace()
                cont.resumeWithValue(false)
            }
        } else {
            cont.resumeWithValue(false)
        }
    }

fun ComponentActivity.launchMemActivity(token: String) {
    lifecycleScope.launch {
        // A true result stops here, so the member page opens only on false.
        if (ensureLoggedIn()) return@launch
        Mem.getInstance().token = token
        startActivity(Mem.getInstance().createMemIntent(this@launchMemActivity))
    }
}
