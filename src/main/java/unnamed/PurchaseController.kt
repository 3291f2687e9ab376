/*
 * Runs a purchase on the activity's lifecycle scope. It records the attempt, stops callers without
 * a session token unless the callback's default handler accepts the case, refuses VIP users unless
 * the product type is 1001, then creates an order and passes it to PaymentLauncher.
 * PurchaseCallbackWrapper sits between the payment result and the caller's Callback, so each
 * outcome is recorded through recordPurchaseResult and finishPurchaseRecord as it is forwarded. A
 * code 1000 success is passed on only after a delayed order-state query confirms it.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseController : PurchaseOperations {
    override fun getPriority() = 2

    override fun startPurchase(
        activity: ComponentActivity,
        req: PurchaseReq,
        callback: Callback
    ) {
        AppLogger.info("purchase  ${req.productId}   ${req.priceType}")
        activity.lifecycleScope.launch {
            this@PurchaseController.recordPurchaseState(activity, req)
            // 没有登录时先交给回调处理，未处理则返回
            if (SessionTracker.sessionToken().isNullOrEmpty()) {
                callback.onError(-3, PurchaseResult.ResultMinus3().msg)
                this@PurchaseController.recordPurchaseResult(activity, req, PurchaseResult.ResultMinus3().msg)
                // The flow waits for handleDefault. If it returns true, the purchase continues
                // without a token. Otherwise the record is closed and -4 is reported after the -3
                // already sent.
                val handled = callback.handleDefault(-3, PurchaseResult.ResultMinus3().msg).await()
                if (!handled) {
                    this@PurchaseController.finishPurchaseRecord(activity, req)
                    callback.onError(-4, PurchaseResult.ResultMinus4().msg)
                    return@launch
                }
            }
            //检查V2品 是否未空
            if (req.productDataV2?.productType == null || req.productDataV2?.productType != 1001) {
                // This check runs for any product type other than 1001, including a missing
                // productDataV2. VIP users get 1008 and the record is closed.
                if (SessionTracker.isVip() == true) {
                    this@PurchaseController.recordPurchaseResult(activity, req, PurchaseResult.Result1008(null).msg)
                    callback.onError(1008, PurchaseResult.Result1008(null).msg)
                    this@PurchaseController.finishPurchaseRecord(activity, req)
                    return@launch
                }
            }

            AppInfo.userId()

            // From here on, outcomes go through the wrapper, which records and finishes the
            // purchase before forwarding.
            val resultCallback = PurchaseCallbackWrapper(callback, this@PurchaseController, activity, req)

            // A non-zero payType wins. Otherwise payMethod is mapped: for example, payMethod 4
            // gives 5 and 5 gives 4, and unlisted methods leave pt null.
            val pt = req.payType?.takeIf { it != 0 } ?: run {
                when (req.payMethod) {
                    1 -> 1
                    2 -> 2
                    4 -> 5
                    5 -> 4
                    10 -> 21
                    else -> null
                }
            }

            val orderResult = OrderRepository.createOrder(req.productId, pt)
            if (orderResult.isSuccess) {
                orderResult.getOrNull()?.data?.let {
                    // The order is stored on req so that the wrapper can later read orderNo and
                    // outTradeNo from it.
                    req.orderDataV2 = it
                    resultCallback.onOrder(it)
                    PaymentLauncher.instance.start(activity, req, resultCallback)
                } ?: resultCallback.onError(-1, "orderResult.getOrNull() is null")
            } else {
                // An OrderException keeps its own code and message. Any other failure becomes -1.
                orderResult.exceptionOrNull().let {
                    if (it is OrderException) {
                        resultCallback.onError(it.code, it.message ?: "orderResult is failure")
                    } else {
                        resultCallback.onError(-1, "orderResult is failure")
                    }
                }
            }
        }
    }

    /**
     * 回调包装器，用于包装原始回调并注入埋点逻辑
     */
    class PurchaseCallbackWrapper(
        private val callback: Callback,
        val controller: PurchaseController,
        private val activity: ComponentActivity,
        private val req: PurchaseReq
    ) : Callback {
        override fun onOrder(data: OrderData) {
            callback.onOrder(data)
        }

        override fun onResult(result: PurchaseResult) {
            // Only code 1000 is checked again. Any other result is recorded, finished and
            // forwarded unchanged.
            if (result.code == 1000) {
                val orderDataV2 =req.orderDataV2
                val orderNo = orderDataV2?.orderNo

                // 记录成功支付
                if(orderNo != null) {
                    // 订单号存在
                    controller.recordPurchaseState(activity, req, errMsg = PurchaseResult.Result2005(null).msg)
                    // Without outTradeNo, the success is replaced by Result2009. No result is
                    // recorded and finishPurchaseRecord is not called in this branch.
                    if (orderDataV2?.outTradeNo == null) {
                        callback.onResult(PurchaseResult.Result2009())

                    } else {
                        // 延迟后进行网络查询订单状态
                        activity.lifecycleScope.launch {
                            // The query starts after two seconds. The job belongs to the
                            // activity's lifecycle scope, so it is cancelled if the activity is
                            // destroyed first.
                            delay(2000)
                            val orderResult = OrderRepository.queryOrderState(orderNo)
                            withContext(Dispatchers.Main) {
                                if (orderResult.isSuccess) {
                                    // A successful query that yields null is reported as
                                    // Result2011, the same as a failed query.
                                    orderResult.getOrNull()?.let {
                                        callback.onResult(result)
                                        controller.recordPurchaseResult(activity, req, PurchaseResult.Result1000(null).msg)
                                    } ?: callback.onResult(PurchaseResult.Result2011())
                                } else {
                                    callback.onResult(PurchaseResult.Result2011())
                                }
                                // This runs after either outcome of the query, so the record is
                                // closed once the caller has been told.
                                controller.finishPurchaseRecord(activity, req)
                            }
                        }
                    }
                } else {
                    // With no order number, the 1000 result is replaced by Result2008 and nothing
                    // is recorded.
                    callback.onResult(PurchaseResult.Result2008())
                    return
                }
            } else {
                // 记录支付结果
                controller.recordPurchaseResult(activity, req, result.msg)
                controller.finishPurchaseRecord(activity, req)
                callback.onResult(result)
            }
        }

        override fun onError(code: Int, message: String) {
            // The error is recorded and the record finished before the caller is told.
            controller.recordPurchaseResult(activity, req, message)
            controller.finishPurchaseRecord(activity, req)
            callback.onError(code, message)
        }
    }
}
