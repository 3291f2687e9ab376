/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which is not served here.
 * No payment is made: payV2 answers resultStatus 6001 (the user cancelled), so every purchase
 * stays unpaid.
 */
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    fun payV2(orderInfo: String, showPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "result" to "", "memo" to "用户取消")
}
