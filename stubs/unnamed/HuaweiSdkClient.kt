/*
 * Stand-in for the app's client of the Huawei In-App Purchases SDK (HMS IAP, com.huawei.hms.iap),
 * which is not served here. Nothing is bought through the Huawei store in this build, so it
 * reports no active subscription (unpaid).
 */
package unnamed

import com.ralbenex.accountservices.moudle.v2.SubStateData

class HuaweiSdkClient private constructor() {
    /** The active subscriptions the Huawei store holds for this device's account: none. */
    fun queryActiveSubscriptions(): List<SubStateData> = emptyList()

    companion object {
        val instance: HuaweiSdkClient by lazy { HuaweiSdkClient() }
    }
}
