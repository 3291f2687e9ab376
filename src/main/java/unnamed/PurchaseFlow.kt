package unnamed

import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.OrderModel
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.moudle.v2.RecordModel
import com.ralbenex.accountservices.netV2.ServerV2API
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** PurchaseReq's values as the purchase code reads them (PurchaseReq keeps Java-style accessors). */
val PurchaseReq.productId: String get() = getProductId()
val PurchaseReq.priceType: Int get() = getPriceType()
val PurchaseReq.payType: Int? get() = getPayType()
var PurchaseReq.payMethod: Int
    get() = getPayMethod()
    set(value) { setPayMethod(value) }
val PurchaseReq.productDataV2: ProductDataV2? get() = getProductDataV2()
var PurchaseReq.orderDataV2: OrderData?
    get() = getOrderDataV2()
    set(value) { if (value != null) setOrderDataV2(value) }

/** A purchase step (PurchaseController: order, pay, verify). */
interface PurchaseOperations {
    fun getPriority(): Int
    fun startPurchase(activity: ComponentActivity, req: PurchaseReq, callback: Callback)
}

/** One pay method (AlipayPurchaseHandler: type 1); PaymentLauncher picks it by req.payMethod. */
interface PayHandler {
    fun type(): Int
    fun pay(activity: ComponentActivity, req: PurchaseReq, y: Callback)
}

/** Starts the pay handler of the request's pay method. */
class PaymentLauncher private constructor() {
    private val handlers = LinkedHashMap<Int, PayHandler>()

    fun register(handler: PayHandler) {
        handlers[handler.type()] = handler
    }

    fun start(activity: ComponentActivity, req: PurchaseReq, callback: Callback) {
        val handler = handlers[req.payMethod]
        if (handler == null) {
            callback.onResult(PurchaseResult.ResultMinus2())
            return
        }
        handler.pay(activity, req, callback)
    }

    companion object {
        val instance: PaymentLauncher by lazy { PaymentLauncher().apply { register(AlipayPurchaseHandler()) } }
    }
}

/** A failed order request, with the server's code. */
class OrderException(val code: Int, message: String?) : Exception(message)

/** Orders on the member server (POST /api/member/order, /api/member/payQuery). */
object OrderRepository : NetworkResultHandler() {
    suspend fun createOrder(pid: String, payType: Int?): Result<OrderModel> = withContext(Dispatchers.IO) {
        awaitResult(ServerV2API.getPaymentApi().createOrder(pid, payType), false)
            .fold({ m -> m?.let { Result.success(it) } ?: Result.failure(OrderException(-1, "no order")) },
                { e -> Result.failure(OrderException((e as? ApiException)?.code ?: -1, e.message)) })
    }

    /** Succeeds only when the server confirms the order as paid. */
    suspend fun queryOrderState(orderNo: String): Result<BaseModel?> = withContext(Dispatchers.IO) {
        awaitResult(ServerV2API.getPaymentApi().payQuery(orderNo), false)
    }
}

/** The purchase records of the logged-in user (GET /api/member/records). */
object RecordRepository : NetworkResultHandler() {
    suspend fun queryRecords(): Result<RecordModel?> = withContext(Dispatchers.IO) {
        awaitResult(ServerV2API.getProductApi().getRecords(), false)
    }
}

/**
 * The member products of product class 2 (Alipay / WeChat): listed from the server, bought through
 * PurchaseController.
 */
class ServerPurchaseHandler : PaymentProvider {
    private var cached: List<Product>? = null
    override val productClass: Int get() = 2
    override fun getPayType(): Int = 2
    override fun queryProducts(productClass: Int): List<Product>? = cached

    override suspend fun obtainProductInfo(req: ProductInfoRequest): Result<List<Product>> = withContext(Dispatchers.IO) {
        val ids = req.productIds()
        val api = ServerV2API.getProductApi()
        val call = if (ids.isNullOrEmpty()) api.getProducts(null) else api.getProductsByIds(ids.joinToString(","))
        object : NetworkResultHandler() {}.awaitResult(call, false)
            .map { it?.data ?: emptyList() }
            .onSuccess { cached = it }
    }

    override fun launchPurchase(activity: ComponentActivity, req: PurchaseReq, callback: Callback) {
        PurchaseController().startPurchase(activity, req, callback)
    }
}

/** Purchase tracking events ("purchase" points with the product and the outcome). */
private fun purchasePoint(step: String, req: PurchaseReq, msg: String?) {
    BuriedPointFactory.create("purchase", null).addParam(step, req.productId, msg ?: "").report()
    Logger2.info("Purchase", "$step ${req.productId} ${msg ?: ""}")
}

fun PurchaseController.recordPurchaseState(activity: ComponentActivity, req: PurchaseReq, errMsg: String? = null) =
    purchasePoint("state", req, errMsg)

fun PurchaseController.recordPurchaseResult(activity: ComponentActivity, req: PurchaseReq, msg: String?) =
    purchasePoint("result", req, msg)

fun PurchaseController.finishPurchaseRecord(activity: ComponentActivity, req: PurchaseReq) =
    purchasePoint("finish", req, null)
