package com.ralbenex.freepainting

import android.content.Context
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.belroro.ads.AdsManager
import com.ralbenex.base.core.BaseApplication
import com.blankj.utilcode.util.c
import com.tencent.mmkv.MMKV
import unnamed.AppSdk
import unnamed.PermissionHandler
import unnamed.PermissionUtils
import unnamed.PrivacyPolicy

class BaseApp : BaseApplication() {

    override fun getAppName(): String {
        return "YOUR_APP_ID"
    }

    /**
     * Reads the same static as the companion instance, so it is null until onCreate runs.
     */
    val instance2: BaseApp?
        get() = app

    override fun onCreate() {
        super.onCreate()
        // Initialized before the rest of startup so anything below can use MMKV storage.
        MMKV.initialize(this)
        // Set before the SDKs start, so code they call back into can already reach instance.
        app = this
        appContext = applicationContext
        AppSdk.init(this)
        AdsManager.init(this, "YOUR_APP_ID", "25", ::reportSuccess, ::reportFailure)
        // Permission tooling is set up only after the privacy policy is agreed; otherwise it is
        // skipped for this process.
        if (PrivacyPolicy.isAgreed()) {
            PermissionUtils.init(this)
        }

        c.o().x(false)
        c.j("initPrivacy: ${PrivacyPolicy.isAgreed()}")

    }

    companion object {

        private var app: BaseApp? = null

        val instance: BaseApp?
            get() {
                return app
            }

        fun reportSuccess() {
            c.j("success")
        }

        fun reportFailure() {
            c.j("failed")
        }

        /**
         * Every call goes straight to PermissionUtils; callers reach it through handler.
         */
        private var permissionHandler: PermissionHandler = object : PermissionHandler {

            override fun attach(activity: ComponentActivity, layout: FrameLayout) {
                PermissionUtils.attach(activity, layout)
            }

            override fun show(activity: ComponentActivity) {
                PermissionUtils.show(activity)
            }

            override fun request(
                activity: FragmentActivity,
                count: Int,
                function: () -> Unit
            ) {
                PermissionUtils.request(activity, count, function)
            }
        }

        val handler: PermissionHandler
            get() {
                return permissionHandler
            }

        // The screens reach the same ad helper under these names.
        @JvmStatic
        fun getAdManager(): PermissionHandler = handler

        @JvmName("getAdHelper")
        fun getInstance(): PermissionHandler = handler

        val bannerHelper: PermissionHandler
            get() = handler
    }


    /**
     * Assigned in onCreate and null before that.
     */
    var appContext: Context? = null
        private set

}
