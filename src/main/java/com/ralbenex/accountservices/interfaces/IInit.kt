package com.ralbenex.accountservices.interfaces

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity

/** A part of the module that AccountConfig starts (registered in ServiceRegistry). */
interface IInit {
    fun init(context: Context)
    fun init(activity: Activity)
    fun needAgreePrivacyInit(application: Application)
    fun requestRemoteConfig(b: Boolean)

    /** Returns true when this part handles the update check. */
    fun checkUpdateApp(activity: ComponentActivity, showDialog: Boolean, callback: (Boolean) -> Unit): Boolean
}
