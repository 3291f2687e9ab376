package com.ralbenex.accountservices.logic

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import unnamed.ConfigHolder
import unnamed.SessionTracker

/**
 * delegate, activity and callback must all be set before launch. contract and unregister simply
 * forward to delegate.
 */
class LaunchMemActivityForResultLauncher: ActivityResultLauncher<Intent>() {
    /** wrapped launcher, started directly or after the login page returns */
    lateinit var delegate: ActivityResultLauncher<Intent>

    lateinit var activity: ComponentActivity
    lateinit var callback: ActivityResultCallback<ActivityResult>

    override fun launch(input: Intent, options: ActivityOptionsCompat?) {
        // A null remote config or a false flag skips login. A null or blank session id both count
        // as logged out.
        if (SessionTracker.getSessionId().isNullOrBlank() &&
            ConfigHolder.config.getRemoteConfig()?.getLoginBeforeMemPage() == true) {
            // Every launch that needs login registers the login launcher on the activity's registry,
            // which also works after the activity has started; it unregisters itself on its result.
            Login.getInstance().getLoginActivityResultLauncher(activity, activity, activity.activityResultRegistry, { result ->
                onLoginResult(this, input, options, callback, result.resultCode)
            })
        } else {
            delegate.launch(input, options)
        }
    }

    override val contract: ActivityResultContract<Intent, *>
        get() = delegate.contract

    override fun unregister() {
        delegate.unregister()
    }

    companion object {
        private fun onLoginResult(o: LaunchMemActivityForResultLauncher,
                                  intent: Intent, options: ActivityOptionsCompat?,
                                  callback: ActivityResultCallback<ActivityResult>,
                                  resultCode: Int) {
            // 888 starts the member page with the original input and options. Any other code
            // leaves delegate registered, so a later launch can still open the page.
            if (resultCode == 888) {
                o.delegate.launch(intent, options)
            } else {
                // The callback receives result code 3 with no data in place of the member page
                // result.
                callback.onActivityResult(ActivityResult(3, null))
            }
        }
    }
}
