package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.proxy.req.PurchaseReq

/** Reply of GET /api/member/products and /api/member/productByProductIds. */
class ProductModel(val data: List<ProductDataV2>? = null) : BaseModel()

/**
 * A member product. productType 1001 (lifetime) / 1002 (one period) are bought once; 1101 and
 * 1201 are subscriptions (auto renewing).
 */
class ProductDataV2(
    var pid: String? = null,
    var subject: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var desc: String? = null,
    var supDesc: String? = null,
    var buttonDesc: String? = null,
    var price: Double? = null,
    var productType: Int = 0,
    var payType: Int? = null,
    var discount: DiscountData? = null,
) {
    val isHasDiscount: Boolean get() = discount != null
    fun isEmpty(): Boolean = pid.isNullOrEmpty()
    fun isSub(): Boolean = productType == 1101 || productType == 1201
}

/** Reply of POST /api/member/order. */
class OrderModel(val data: OrderData? = null) : BaseModel()

/** An order: signType "sign-to-pay", "pay-to-sign" or null; signInfo / payInfo for the pay SDK. */
class OrderData(
    var orderNo: String? = null,
    var outTradeNo: String? = null,
    var signType: String? = null,
    var signInfo: String? = null,
    var payInfo: String? = null,
) {
    @Transient
    var purchaseReq: PurchaseReq? = null
}

/** Reply of GET /api/member/records. */
class RecordModel(val data: List<RecordData>? = null) : BaseModel()

class RecordData(
    var productType: Int = 0,
    var rightsType: Int = 0,
    var rightsNum: String? = null,
    var payType: Int = 0,
    var orderNo: String? = null,
    var outTradeNo: String? = null,
    var productId: String? = null,
    var createTime: String? = null,
    var payTime: String? = null,
    var pubTime: String? = null,
    var validTime: String? = null,
    var payAmount: String? = null,
)
