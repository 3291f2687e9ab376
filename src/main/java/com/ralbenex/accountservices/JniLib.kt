package com.ralbenex.accountservices

import android.app.Application
import android.content.Context
import com.ralbenex.accountservices.logic.MemberChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.SessionTracker

/**
 * The membership check (the first commit had it in a native library the tree lacks), written in
 * Kotlin: membership comes only from the server's /api/vipUser/status through the session store.
 */
object JniLib {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var appContext: Context? = null
        private set
    var privacyAgreed = false
        private set

    fun openNative(context: Context) {
        appContext = context.applicationContext
    }

    fun agreeToPrivacy(app: Application) {
        privacyAgreed = true
    }

    /** Asks the server; calls onMember only when it reports the user as VIP, else onNotMember. */
    fun m(context: Context, onNotMember: () -> Unit, onMember: () -> Unit) {
        scope.launch {
            MemberChecker.checkMember()
            if (SessionTracker.isVip() == true) onMember() else onNotMember()
        }
    }

    /** Text for a membership/purchase result code. */
    fun getMsg(code: Int): String = when (code) {
        1000 -> "支付成功"
        1001 -> "支付已取消"
        1002 -> "网络异常，支付失败"
        1008 -> "您已是会员，无需重复购买"
        2004 -> "支付失败"
        2005 -> "支付结果确认中"
        2007 -> "订单创建失败"
        2008 -> "订单号缺失"
        2009 -> "交易号缺失"
        2010 -> "订单签名信息缺失"
        2011 -> "未查询到支付结果"
        3005 -> "已跳转到支付宝"
        -2 -> "支付方式不可用"
        -3 -> "请先登录"
        -4 -> "未登录，已取消购买"
        else -> "未知错误"
    }

    /** Drops the cached membership state (called when the account data is wiped). */
    fun clear() {
        SessionTracker.setVip(false, null)
    }
}
