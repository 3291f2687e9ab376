package unnamed

/** One row of "my orders" as MyOrderViewModel builds it from a server record. */
data class OrderRecord(
    val productTitle: String,
    val orderNo: String?,
    val outTradeNo: String?,
    val productId: String,
    val createTime: String?,
    val payTime: String?,
    val pubTime: String?,
    val validTime: String?,
    val payAmount: String?,
    val payTypeText: String,
    val payType: Int,
    val isValid: Boolean,
)
