package unnamed

import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** A product as the purchase layer lists it: the server's member product. */
typealias Product = ProductDataV2

/**
 * What a purchase reports back (Callback.java is the decompiled form of this Kotlin interface: its
 * suspend default method cannot be declared in Java). handleDefault answers "not handled" (false)
 * unless the caller overrides it.
 */
interface Callback {
    suspend fun handleDefault(errorCode: Int, message: String): Deferred<Boolean> = CompletableDeferred(false)
    fun onError(errorCode: Int, message: String)
    fun onOrder(orderValue: OrderData)
    fun onResult(status: PurchaseResult)
}

/** The purchase layer for one product class (PurchaseDispatcher keys handlers by it). */
interface PurchaseHandler {
    val productClass: Int
    fun queryProducts(productClass: Int): List<Product>?
    suspend fun obtainProductInfo(req: ProductInfoRequest): Result<List<Product>>
    fun launchPurchase(activity: ComponentActivity, req: PurchaseReq, callback: Callback)
}

/** A purchase handler registered as a service; its pay type is OR'd into PurchaseConfig.payTypes. */
interface PaymentProvider : PurchaseHandler {
    fun getPayType(): Int
}

/** A store channel (vendor billing) registered as a service. */
interface PurchaseChannel {
    fun getPayType(): Int
}

/** The registered store channels and the purchase config they were registered with. */
class PurchaseManager private constructor() {
    private val channels = LinkedHashMap<Int, PurchaseChannel>()
    var config: PurchaseConfig? = null
        private set

    @Synchronized
    fun register(channel: PurchaseChannel, config: PurchaseConfig) {
        channels[channel.getPayType()] = channel
        this.config = config
    }

    fun channel(payType: Int): PurchaseChannel? = channels[payType]

    companion object {
        private val INSTANCE = PurchaseManager()
        fun getInstance(): PurchaseManager = INSTANCE
    }
}

/** What the member page asks the purchase layer for: the products of a pay mode. */
class ProductInfoRequest private constructor() {
    private var loading = true
    private var needLogin: (() -> Unit)? = null
    private var remote = false
    private var ids: List<String>? = null
    private var extraData: Any? = null

    /** The purchase class of the configured pay method (2: Alipay / WeChat). */
    var payMode: Int = ConfigHolder.getInstance().getPurchaseConfig().payMode

    val productClass: Int get() = payMode
    fun productClass(): Int = payMode

    /** A class query may show the handler's cached list before the server's. */
    fun isClassQuery(): Boolean = !remote
    fun isShowLoading(): Boolean = loading
    fun isQueryRemote(): Boolean = remote
    fun productIds(): List<String>? = ids
    fun extra(): Any? = extraData
    fun onNeedLogin(): (() -> Unit)? = needLogin

    fun setShowLoading(show: Boolean): ProductInfoRequest = apply { loading = show }
    fun setOnNeedLogin(block: () -> Unit): ProductInfoRequest = apply { needLogin = block }
    fun setQueryRemote(query: Boolean): ProductInfoRequest = apply { remote = query }
    fun setProductIds(productIds: List<String>): ProductInfoRequest = apply { ids = productIds }
    fun setExtra(extra: Any?): ProductInfoRequest = apply { extraData = extra }

    companion object {
        fun create(): ProductInfoRequest = ProductInfoRequest()
    }
}

/** Custom texts for purchase result codes; null keeps the module's own text. */
object PurchaseMessages {
    val custom = HashMap<Int, String>()
    @JvmStatic fun code1000(): String? = custom[1000]
    @JvmStatic fun code1001(): String? = custom[1001]
    @JvmStatic fun code1002(): String? = custom[1002]
    @JvmStatic fun code1008(): String? = custom[1008]
    @JvmStatic fun code2004(): String? = custom[2004]
    @JvmStatic fun code2005(): String? = custom[2005]
    @JvmStatic fun code2007(): String? = custom[2007]
    @JvmStatic fun code2008(): String? = custom[2008]
    @JvmStatic fun code2009(): String? = custom[2009]
    @JvmStatic fun code2010(): String? = custom[2010]
    @JvmStatic fun code2011(): String? = custom[2011]
    @JvmStatic fun code3005(): String? = custom[3005]
    @JvmStatic fun codeMinus2(): String? = custom[-2]
    @JvmStatic fun codeMinus3(): String? = custom[-3]
    @JvmStatic fun codeMinus4(): String? = custom[-4]
}

object MessageResolver {
    @JvmStatic
    fun resolve(custom: String?, fallback: String): String = if (custom.isNullOrEmpty()) fallback else custom
}

/** Reports a purchase-layer setup error (PurchaseDispatcher's checks). */
fun fail(msg: String) {
    Logger2.error("Purchase", msg)
}

fun reportMissingProductHandler(prefix: String, productClass: Int, suffix: String) {
    Logger2.error("Purchase", prefix + productClass + suffix)
}

fun reportMissingPurchaseHandler(prefix: String, purchaseClass: Int, suffix: String) {
    Logger2.error("Purchase", prefix + purchaseClass + suffix)
}

/** The purchase layer's log. */
val logger: Logger2 get() = Logger2

/** Marks an API kept for old callers. */
@Target(AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class LegacyApi
