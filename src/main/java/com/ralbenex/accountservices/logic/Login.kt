/*
 * Starts the login page and reports its result. A single shared Login builds the login Intent from
 * the class set in the services config. getLoginActivityResultLauncher registers a launcher on a
 * given registry and launches it at once. registerLoginLauncher instead registers through an
 * ActivityResultCaller and hands back the raw result code, leaving the launch to the caller.
 * isLoggedIn reads the session id held by SessionTracker.
 */
package com.ralbenex.accountservices.logic

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.ConfigHolder
import unnamed.NullPointerThrower
import unnamed.SessionTracker

/**
 * 登录
 */
class Login {

    companion object {

        private var instance: Login? = null

        /**
         * Lazily creates the one shared instance; the second null check inside the lock stops two
         * threads that both saw null from each creating one.
         */
        fun getInstance(): Login {
            if (instance == null) {
                synchronized(Login::class.java) {
                    if (instance == null) {
                        instance = Login()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 启动登录
     */
    fun getLoginActivityResultLauncher(context: Context, owner: LifecycleOwner?, registry: ActivityResultRegistry,
                            callback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent>? {
        // Both are captured by the observer and by the result callback below, so each can see
        // whether a result has arrived and which launcher to unregister.
        var launcherCache : ActivityResultLauncher<Intent>? = null
        var resultTag = false
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // If the owner is destroyed before any result arrives, the launcher is
                // unregistered here; after a result it has already been unregistered.
                if (!resultTag) {
                    launcherCache?.unregister()
                }
                owner.lifecycle.removeObserver(this)
            }
        })
        // The key is fixed, so every call registers under the same name on this registry.
        val launcher = registry.register(
            "activity_rq#login", ActivityResultContracts.StartActivityForResult()){ activityResult ->
            callback.onActivityResult(activityResult)
            // Unregisters right after forwarding the result, so each launcher returned here serves
            // one login.
            launcherCache?.unregister()
            launcherCache = null
            resultTag = true
        }
        launcherCache = launcher
        // Launches immediately; if createLoginIntent returns null, the non-null assertion throws.
        launcher.launch(createLoginIntent(context)!!)
        return launcher
    }

    fun registerLoginLauncher(caller: ActivityResultCaller, callback: ActivityResultCallback<Int>): ActivityResultLauncher<Unit> {
        return caller.registerForActivityResult(object : ActivityResultContract<Unit, Int>() {

            override fun createIntent(context: Context, input: Unit): Intent {
                return createLoginIntent(context)!!
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Int {
                return resultCode
            }
        }, callback)
    }

    fun createLoginIntent(context: Context): Intent? {
        val cls = ConfigHolder.config.getServicesConfig().loginActivity
        if (cls == null) {
            NullPointerThrower.throwNullPointer("LoginActivity is null, please set LoginActivity in Login ")
            return null
        }
        return Intent(context, cls)

    }

    /**
     * 是否登录
     */
    fun isLoggedIn(): Boolean {
        // A blank session id counts as logged out, as in the member launchers.
        return !SessionTracker.getSessionId().isNullOrBlank()
    }

}
