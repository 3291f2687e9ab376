/*
 * Collects the user's active subscriptions from four concurrent sources: three backend lists for
 * ali, xm and hw, and a local Huawei SDK query. Each backend result is tagged with a subType, SDK
 * entries are added only where the server did not return that product, and the merged list passes
 * through isActive and then toSubscriptionItem. toSubscriptionItem calls localizePeriod when an
 * item has no subject. cancelSubscription sends a chosen item to the matching service call based
 * on its subType.
 */
package com.ralbenex.accountservices.logic.purchase

import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.moudle.v2.SubStateData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.AppContext
import unnamed.AppLogger
import unnamed.HuaweiSdkClient
import unnamed.SessionTracker
import unnamed.SubscriptionService
import java.util.Locale

/**
 * 订阅管理业务层
 *
 * 职责：订阅聚合逻辑、状态判断、本地化、日志。
 */
object SubscriptionManager {

    /**
     * displayName defaults to a platform label chosen from subType, and "hw" and "hw_sdk" share
     * one label; any other subType gets the unknown label unless a caller passes its own name.
     */
    data class SubscriptionItem(
        val subType: String,
        val productId: String,
        val subStatus: String,
        val outTradeNo: String? = null,
        val subscriptionId: String? = null,
        val purchaseToken: String? = null,
        val productName: String? = null,
        val displayName: String = when (subType) {
            "ali" -> "支付宝"
            "hw", "hw_sdk" -> "华为"
            "xm" -> "小米"
            else -> "未知"
        }
    )

    /** 查询后端订阅状态与华为 SDK 本地活跃订阅，合并后返回有效的订阅 */
    suspend fun queryAllSubscriptions(): List<SubscriptionItem> = coroutineScope {
        // Read once and shared by the three backend queries; a null or blank token makes each of
        // them return an empty list without calling the service, while the SDK query still runs.
        val hasToken = !SessionTracker.currentToken().isNullOrBlank()

        // A failed Result and a thrown exception both give an empty list, so one provider failing
        // only removes its own entries from the merged result.
        val aliQuery = async {
            if (!hasToken) return@async emptyList<SubStateData>()
            try {
                val result = SubscriptionService.queryAliList(false)
                if (result.isSuccess) {
                    // A successful Result with a null payload or null data also counts as no
                    // subscriptions.
                    val list = result.getOrNull()?.data ?: emptyList()
                    list.map { it.copy(subType = "ali") }
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                AppLogger.error("SubscriptionManager aliSubQuerys error: ${e.message}")
                emptyList()
            }
        }
        val miQuery = async {
            if (!hasToken) return@async emptyList<SubStateData>()
            try {
                val result = SubscriptionService.queryMiList(false)
                if (result.isSuccess) {
                    val list = result.getOrNull()?.data ?: emptyList()
                    list.map { it.copy(subType = "xm") }
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                AppLogger.error("SubscriptionManager miSubQuerys error: ${e.message}")
                emptyList()
            }
        }
        val hwSubQuery = async {
            if (!hasToken) return@async emptyList<SubStateData>()
            try {
                val result = SubscriptionService.queryHwSubList(false)
                if (result.isSuccess) {
                    val list = result.getOrNull()?.data ?: emptyList()
                    // Only a server status of "0" becomes "NORMAL"; any other value becomes null,
                    // which isActive rejects. For example, "0" is kept and "2" is dropped.
                    list.map { item ->
                        item.copy(
                            subStatus = if (item.subStatus == "0") "NORMAL" else null,
                            subType = "hw",
                        )
                    }
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                AppLogger.error("SubscriptionManager hwSubQuerys error: ${e.message}")
                emptyList()
            }
        }
        // 华为 SDK 本地查询不依赖登录 token
        val hwSdkQuery = async {
            try {
                // SDK items keep the subType and subStatus set by the SDK client, and this code
                // does not tag them.
                HuaweiSdkClient.instance.queryActiveSubscriptions()
            } catch (e: Exception) {
                AppLogger.error("SubscriptionManager hwSdk queryActiveSubscriptions error: ${e.message}")
                emptyList<SubStateData>()
            }
        }

        // All four queries have already started, so awaiting them one after another costs about as
        // long as the slowest query.
        val aliList = aliQuery.await()
        val miList = miQuery.await()
        val hwServerList = hwSubQuery.await()
        val hwSdkList = hwSdkQuery.await()
        AppLogger.info("SubscriptionManager hwServerList: $hwServerList")
        AppLogger.info("SubscriptionManager hwSdkList: $hwSdkList")

        val all = mutableListOf<SubStateData>()
        all.addAll(aliList)
        all.addAll(miList)
        all.addAll(hwServerList)
        // Built before filtering, so it also holds Huawei server products with a null status. An
        // SDK item whose productId matches even an inactive server entry is therefore left out.
        val serverHwProductIds = hwServerList.mapNotNull { it.productId }.toSet()
        AppLogger.info("SubscriptionManager serverHwProductIds: $serverHwProductIds")
        for (hwSdkItem in hwSdkList) {
            // SDK items without a productId cannot be matched against the server set and are
            // skipped.
            val productId = hwSdkItem.productId ?: continue
            if (productId !in serverHwProductIds) {
                // 仅补充服务端未返回的 SDK 订阅
                all.add(hwSdkItem)
            }
        }

        // Items missing a productId or subType are dropped here by toSubscriptionItem.
        val filtered = all
            .filter { isActive(it) }
            .mapNotNull { toSubscriptionItem(it) }

        filtered
    }

    /** 取消订阅请求 */
    suspend fun cancelSubscription(subscription: SubscriptionItem): Result<Any?> {
        // Ali needs only productId. Xiaomi also needs outTradeNo. Both Huawei types call
        // cancelHuawei with subscriptionId and purchaseToken. If a required field is missing, a
        // failure is returned without any service call.
        return when (subscription.subType) {
            "ali" -> SubscriptionService.cancelAli(subscription.productId)
            "xm" -> if (!subscription.outTradeNo.isNullOrBlank()) {
                SubscriptionService.cancelXiaomi(subscription.productId, subscription.outTradeNo)
            } else {
                Result.failure(Exception("小米取消订阅缺少 outTradeNo"))
            }
            "hw" -> if (!subscription.subscriptionId.isNullOrBlank() && !subscription.purchaseToken.isNullOrBlank()) {
                SubscriptionService.cancelHuawei(subscription.subscriptionId, subscription.purchaseToken)
            } else {
                Result.failure(Exception("华为取消订阅缺少 subscriptionId 或 purchaseToken"))
            }
            "hw_sdk" -> if (!subscription.subscriptionId.isNullOrBlank() && !subscription.purchaseToken.isNullOrBlank()) {
                SubscriptionService.cancelHuawei(subscription.subscriptionId, subscription.purchaseToken)
            } else {
                Result.failure(Exception("华为SDK取消订阅缺少 subscriptionId 或 purchaseToken"))
            }
            else -> Result.failure(Exception("未知的订阅类型: ${subscription.subType}"))
        }
    }

    private fun isActive(item: SubStateData): Boolean {
        // A null status or a null subType marks the item inactive.
        val status = item.subStatus ?: return false
        // 用 subType 区分平台判断规则
        val type = item.subType ?: return false
        // The active status values depend on the platform: Xiaomi accepts a normal period or a
        // grace period, and the others require "NORMAL".
        return when (type) {
            "ali", "hw", "hw_sdk" -> status == "NORMAL"
            "xm" -> status in listOf("SUBSCRIBE_PERIOD", "SUBSCRIBE_PERIOD_GRACE")
            else -> false
        }
    }

    /**
     * Lowercases the input and matches substrings in the order week, month, year or annual, then
     * quarter or season, so the first match wins. For example, "VIP_Monthly" gives the month
     * string. Input with no match is returned unchanged.
     */
    fun localizePeriod(period: String): String {
        val lower = period.lowercase(Locale.ROOT)
        return when {
            lower.contains("week") -> R.string.bgas_sub_period_week
            lower.contains("month") -> R.string.bgas_sub_period_month
            lower.contains("year") || lower.contains("annual") -> R.string.bgas_sub_period_year
            lower.contains("quarter") || lower.contains("season") -> R.string.bgas_sub_period_quarter
            else -> null
        }?.let { ContextCompat.getString(AppContext.current().currentContext(), it) } ?: period
    }

    private fun toSubscriptionItem(data: SubStateData): SubscriptionItem? {
        val productId = data.productId ?: return null
        val subType = data.subType ?: return null
        // productName prefers subject and otherwise falls back to the period text derived from
        // productId.
        return SubscriptionItem(
            subType = subType,
            productId = productId,
            subStatus = data.subStatus ?: "",
            outTradeNo = data.outTradeNo,
            subscriptionId = data.subscriptionId,
            purchaseToken = data.purchaseToken,
            productName = data.subject ?: localizePeriod(productId),
        )
    }
}
