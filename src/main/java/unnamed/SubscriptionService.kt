/*
 * Each method switches to Dispatchers.IO, issues one payment API call and returns what the
 * inherited awaitResult makes of it. The three queries pass the caller's showToast on; the three
 * cancels always pass false.
 */
package unnamed

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.SubStateModel
import com.ralbenex.accountservices.netV2.ServerV2API
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The logged-in user's store subscriptions on the member server (POST /api/member/aliSubQuerys,
 * miSubQuerys, hwSubQuerys) and their cancelling (aliUnSub, miUnSub, hwSubsStop2).
 */
object SubscriptionService : NetworkResultHandler() {
    suspend fun queryAliList(showToast: Boolean): Result<SubStateModel?> = withContext(Dispatchers.IO) {
        awaitResult(ServerV2API.getPaymentApi().queryAliSubscriptions(), showToast)
    }

    suspend fun queryMiList(showToast: Boolean): Result<SubStateModel?> = withContext(Dispatchers.IO) {
        awaitResult(ServerV2API.getPaymentApi().queryMiSubscriptions(), showToast)
    }

    suspend fun queryHwSubList(showToast: Boolean): Result<SubStateModel?> = withContext(Dispatchers.IO) {
        awaitResult(ServerV2API.getPaymentApi().queryHuaweiSubscriptions(), showToast)
    }

    /**
     * The cancels take different keys per store: one a product id, one a product id with its
     * out-trade number, and one a subscription id with its purchase token.
     */
    suspend fun cancelAli(productId: String): Result<BaseModel?> = withContext(Dispatchers.IO) {
        awaitResult(ServerV2API.getPaymentApi().unsubscribeAli(productId), false)
    }

    suspend fun cancelXiaomi(productId: String, outTradeNo: String): Result<BaseModel?> = withContext(Dispatchers.IO) {
        awaitResult(ServerV2API.getPaymentApi().unsubscribeMi(productId, outTradeNo), false)
    }

    suspend fun cancelHuawei(subscriptionId: String, purchaseToken: String): Result<BaseModel?> = withContext(Dispatchers.IO) {
        awaitResult(ServerV2API.getPaymentApi().stopHuaweiSubscription(subscriptionId, purchaseToken), false)
    }
}
