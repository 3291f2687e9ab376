package com.ralbenex.accountservices.moudle

/** A store payment's order as the purchase layer keeps it (order number and the store's token). */
class PayOrderData(
    var orderNo: String? = null,
    var purchaseToken: String? = null,
)
