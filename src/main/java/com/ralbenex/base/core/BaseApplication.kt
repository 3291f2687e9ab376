/*
 * Initializes MMKV and turns logging off at launch, runs initModules on every start, and runs
 * initOptional only when privacy is already accepted.
 */
package com.ralbenex.base.core

import android.app.Application
import com.blankj.utilcode.util.LogUtils
import com.tencent.mmkv.MMKV

abstract class BaseApplication : Application() {
    companion object {
        /**
         * Evaluated once on first read, so later locale changes are not picked up.
         */
        val isLocaleLanguageToChinese: Boolean by lazy { LocaleChineseCheck.instance() }
        lateinit var instance: BaseApplication
    }

    abstract fun getAppName(): String
    open fun initOptional() {}

    open fun initModules() {}

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so code called from initModules or initOptional can read instance.
        instance = this
        MMKV.initialize(this)
        LogUtils.getConfig().setLogSwitch(false)

        initModules()

        if (PrivacyRegistry.isPrivacyAccepted()) {
            initOptional()
        }
    }
}
