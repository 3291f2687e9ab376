/*
 * Hooks update checking and startup configuration into the IInit lifecycle. checkUpdateApp skips
 * devices where hasHardware is true and the Google channel. Otherwise it keeps one UpdateDelegate
 * per activity, fetches update info on the IO dispatcher in that activity's lifecycle scope, and
 * reports through the callback whether a newer version exists, optionally showing a dialog.
 * init(Activity) loads app config and, when remote config isn't ready, may run MemberChecker, then
 * requests remote config. After three seconds it opens a login screen from the first registered
 * ConfigService if nobody is logged in.
 */
package com.ralbenex.accountservices.logic

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.interfaces.IInit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppInfo
import unnamed.AppInitializer
import unnamed.ConfigHolder
import unnamed.ConfigService
import unnamed.Logger2
import unnamed.ServiceRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class UpdateChecker : IInit {

    /**
     * Kept between calls so a repeated check on the same activity can see whether its dialog is
     * already open.
     */
    private var updateDelegate: UpdateDelegate? = null

    override fun init(context: Context) {
    }

    override fun needAgreePrivacyInit(application: Application) {
    }

    /**
     * The flag is ignored. GlobalScope keeps the check from being cancelled along with any
     * activity.
     */
    override fun requestRemoteConfig(b: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            MemberChecker.check()
        }
    }

    /**
     * The return value only says whether this checker took the check: false for hardware devices
     * or the Google channel, true otherwise. The real answer arrives later through the callback,
     * which is invoked on the IO dispatcher.
     */
    override fun checkUpdateApp(
        activity: ComponentActivity,
        showDialog: Boolean,
        callback: (Boolean) -> Unit,
    ): Boolean {

        val appConfig = ConfigHolder.hub.appConfig

        if (appConfig.device.hasHardware() ) {
            // has hw so return
            Logger2.logger.log("as has hw, so return goto hw check ")
            return false
        }

        if (appConfig.channel.isGoogleChannel()) {
            Logger2.logger.log("is google channel. so return ")
            return false
        }

        Logger2.logger.log("as check version ")

        // One delegate per activity: a delegate kept from an earlier (destroyed) activity would
        // show its dialogs on a dead window.
        if(updateDelegate?.activity !== activity) {
            updateDelegate = UpdateDelegate(activity)
        }

        // An open dialog means an earlier check is still showing, so no second fetch is launched.
        if(updateDelegate?.isShowing() == true) {
            return true
        }

        activity.lifecycleScope.launch(Dispatchers.IO) {

            // A null fetch result falls through to the ?: branch below and reports false.
            updateDelegate?.fetchCheckInfo()?.let { info ->

                if(info.data?.isUpdate ==1){

                    // A missing version becomes 0 and so never counts as newer. A version of 105
                    // against an installed 104 reports true, while equal or lower reports false.
                    val newVer = info.data?.lastVersion?.toInt()?:0

                    if(newVer > AppInfo.versionCode()){
                        callback.invoke(true)
                        if(showDialog){
                            updateDelegate?.showUpdateDialog(info)
                        }
                    }else{
                        callback.invoke(false)
                    }

                }else{
                    callback.invoke(false)
                }

            }?:let{
                callback.invoke(false)
            }
        }



        return true
    }

    override fun init(activity: Activity) {

        // Only a ComponentActivity has a lifecycle scope to run in. Any other activity does
        // nothing.
        when(activity) {
            is ComponentActivity ->
            activity.lifecycleScope.launch {
                AppInitializer.getInstance().loadAppConfig()
                // Everything below, including the login prompt, runs only when remote config is
                // still not ready after loading app config.
                if(!ConfigHolder.hub.appConfig.isRemoteConfigReady()) {
                    ConfigHolder.hub.appConfig.remoteConfig?.run {
                        if(isQueryAppConfig()) {
                            MemberChecker.check()
                        }
                    }
                    AppInitializer.getInstance().loadRemoteConfig()
                    try {
                        // If the activity is destroyed during the wait, delay throws, and the
                        // coroutine ends here without the login check.
                        delay(3000L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@launch
                    }
                    try {
                        if (Login.getInstance().isLoggedIn()) {
                            return@launch
                        }
                        // Only the first registered ConfigService is used. With none registered,
                        // no login screen opens.
                        ServiceRegistry.instance.load(ConfigService::class.java).iterator()
                            .let {
                                if (it.hasNext()) {
                                    return@launch it.next().openLoginActivity (activity, false)
                                }
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
