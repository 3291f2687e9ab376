/*
 * Provides member services: a suspend check of member status through a native call, and a shared
 * Mem that builds the Intent for the member page. The Intent comes from MemConfig, and a
 * configured fallback class is preferred when MemberChecker allows it. token is a plain shared
 * field that launchMemActivity sets before the page starts.
 */
package com.ralbenex.accountservices.logic

import android.content.Context
import android.content.Intent
import com.ralbenex.accountservices.JniLib
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ConfigHolder
import unnamed.NullPointerThrower
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 会员服务
 */

class Mem {

    var token: String = ""

    companion object {

        /** 检查会员状态 true是会员  false不是会员 */
        suspend fun mem(activity: Context): Boolean =
            suspendCancellableCoroutine { cont ->
                try {
                    // The first callback means not a member and the second means a member; an
                    // exception thrown by the call itself resumes the caller with that exception.
                    JniLib.m(activity, {
                        cont.resume(false)
                    }, {
                        cont.resume(true)
                    })
                } catch (e: Exception) {
                    cont.resumeWithException(e)
                }
            }

        private var instance: Mem? = null

        fun getInstance(): Mem {
            if (instance == null) {
                synchronized(Mem::class.java) {
                    if (instance == null) {
                        instance = Mem()
                    }
                }
            }
            return instance!!
        }

    }

    /**
     * 创建会员Intent
     */
    fun createMemIntent(context: Context): Intent? {
        // The fallback is used only when it is enabled and fallbackMemClass is set; otherwise
        // memActivity is required.
        if (MemberChecker.isFallbackEnabled()) {
            createFallbackIntent(context)?.let {
                return it
            }
        }
        val cls = ConfigHolder.config.getMemConfig().memActivity ?: run {
            NullPointerThrower.throwNullPointer("memActivity is null, please set memActivity in MemConfig ")
            return null
        }
        return Intent(context, cls)


    }

    /**
     * 创建会员回退的Intent
     */
    fun createFallbackIntent(context: Context): Intent? {
        val memConfig = ConfigHolder.config.getMemConfig();
        val fallbackCls = memConfig.fallbackMemClass
        return fallbackCls?.let { Intent(context, it) }
    }
}
