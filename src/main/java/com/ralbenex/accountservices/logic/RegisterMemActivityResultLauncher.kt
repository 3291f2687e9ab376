/*
 * Wraps a member-page launcher behind a login check. When the session id is blank and remote
 * config requires login before the member page, launching first shows the login page and opens the
 * member page only after login returns 888. delegate, caller and callback must be set before
 * launch; contract and unregister forward to delegate.
 */
package com.ralbenex.accountservices.logic

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import unnamed.ConfigHolder
import unnamed.SessionTracker

class RegisterMemActivityResultLauncher: ActivityResultLauncher<Unit>() {
    /** wrapped launcher, started directly or after the login page returns */
    lateinit var delegate: ActivityResultLauncher<Unit>

    lateinit var caller: ActivityResultCaller
    lateinit var callback: ActivityResultCallback<Int>

    override val contract: ActivityResultContract<Unit, *>
        get() = delegate.contract

    override fun launch(input: Unit, options: ActivityOptionsCompat?) {
        if (SessionTracker.getSessionId().isNullOrBlank() &&
            ConfigHolder.config.getRemoteConfig()?.getLoginBeforeMemPage() == true) {
            // Each login-gated launch registers a new login launcher through caller and launches
            // it at once; onLoginResult then decides what follows.
            Login.getInstance().registerLoginLauncher(caller, { resultCode ->
                onLoginResult(this, input, options, callback, resultCode)
            }).launchRegistered()
        } else {
            delegate.launch(input, options)
        }
    }

    /**
     * Only delegate is unregistered; login launchers registered in launch are not tracked here.
     */
    override fun unregister() {
        delegate.unregister()
    }

    companion object {
        private fun onLoginResult(o: RegisterMemActivityResultLauncher,
                                  unit: Unit, options: ActivityOptionsCompat?,
                                  callback: ActivityResultCallback<Int>, resultCode: Int) {
            // 888 launches delegate with the same options. Any other code reports 3 to callback
            // without opening the member page; delegate stays registered for a later launch.
            if (resultCode == 888) {
                o.delegate.launch(unit, options)
            } else {
                callback.onActivityResult(3)
            }
        }
    }
}
