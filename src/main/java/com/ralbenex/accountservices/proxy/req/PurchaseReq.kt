/*
 * Holds the settings for one purchase in a chainable builder whose setters return the same
 * instance. createConsumablesReq fills it with a pay method chosen from the config hub flags, plus
 * fixed display and price-type settings. getPurchaseClassV2, or the purchaseClass function
 * reference, turns the chosen pay method into a class value.
 */
package com.ralbenex.accountservices.proxy.req

import android.os.Parcel
import android.os.Parcelable

import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2

import kotlin.reflect.KFunction

import unnamed.LegacyApi
import unnamed.ConfigHubImpl

open class PurchaseReq : Parcelable {

    private var productDataV2: ProductDataV2? = null
    private var orderDataV2: OrderData? = null


    private var payMethod: Int = 0
    private var payType: Int? = null
    private var productId: String = ""
    private var productName: String = ""

    private var _productPrice: Double = 0.0

    /**
     * lazy captures _productPrice on first read and keeps it, so setProductPrice must be called
     * before productPrice is first read; later sets do not change it.
     */
    val productPrice by lazy {
        _productPrice
    }

    /**
     * Defaults to 2; createConsumablesReq sets 0.
     */
    private var priceType = 2

    private var developerPayload = ""
    private var showToast = false
    private var showLoadDialog = false
    private var isManagedGoods = true

    /**
     * Returns a reference to getPurchaseClassV2 rather than its result, so callers must invoke it
     * to get the class value.
     */
    val purchaseClass: KFunction<Int>
        @LegacyApi
        get() {
            return this::getPurchaseClassV2
        }


    /**
     * Maps payMethod to a class value: 0 gives 1, 3 gives 4, 7 gives 16, 8 gives 32 and 9 gives
     * 64. Every other method, including 1, 4 and 5, gives 2, so the factory fallback method 1
     * yields 2.
     */
    fun getPurchaseClassV2(): Int {
        return when (payMethod) {
            0 -> {
                1
            }

            3 -> {
                4
            }

            7 -> {
                16
            }

            8 -> {
                32
            }

            9 -> {
                64
            }

            else -> {
                2
            }

        }
    }


    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(1)
    }

    fun getDeveloperPayload(): String {
        return developerPayload
    }



    fun getOrderDataV2(): OrderData? {
        return orderDataV2
    }

    fun getPayMethod(): Int {
        return payMethod
    }

    fun getPayType(): Int? {
        return payType
    }

    fun getPriceType(): Int {
        return priceType
    }

    fun getProductDataV2(): ProductDataV2? {
        return productDataV2
    }

    fun getProductId(): String {
        return productId
    }

    fun getProductName(): String {
        return productName
    }


    fun getShowLoadDialog(): Boolean {
        return showLoadDialog
    }

    fun getShowToast(): Boolean {
        return showToast
    }

    fun setDeveloperPayload(developerPayload: String): PurchaseReq {
        this.developerPayload = developerPayload
        return this
    }

    fun setOrderDataV2(orderDataV2: OrderData): PurchaseReq {
        this.orderDataV2 = orderDataV2
        return this
    }

    fun setPayMethod(payMethod: Int): PurchaseReq {
        this.payMethod = payMethod
        return this
    }

    fun setPayType(payType: Int): PurchaseReq {
        this.payType = payType
        return this
    }


    fun setPriceType(priceType: Int): PurchaseReq {
        this.priceType = priceType
        return this
    }

    fun setProductDataV2(productDataV2: ProductDataV2): PurchaseReq {
        this.productDataV2 = productDataV2
        return this
    }

    fun setProductId(productId: String): PurchaseReq {
        this.productId = productId
        return this
    }

    fun setProductName(productName: String): PurchaseReq {
        this.productName = productName
        return this
    }

    fun setProductPrice(productPrice: Double): PurchaseReq {
        this._productPrice = productPrice
        return this
    }

    fun setShowLoadDialog(showLoadDialog: Boolean): PurchaseReq {
        this.showLoadDialog = showLoadDialog
        return this
    }

    fun setShowToast(showToast: Boolean): PurchaseReq {
        this.showToast = showToast
        return this
    }

    companion object {
        @JvmStatic
        fun createConsumablesReq(
            productId: String,
            productName: String,
            productPrice: Double
        ): PurchaseReq {
            return PurchaseReq().apply {
                val config = ConfigHubImpl.getInstance()
                // Takes the first method whose switch is enabled in configHubApi and whose
                // availability flag in payConfig is also true, checked in the order 7, 3, 5, 4, 9,
                // else 1. E.g. if 7 is enabled but unavailable and 3 is enabled and available, the
                // result is 3, whose class value is 4.
                setPayMethod(
                    if (config.configHubApi.isPayMethod7Enabled && config.payConfig.isPayMethod7Available) {
                        7
                    } else if (config.configHubApi.isPayMethod3Enabled && config.payConfig.isPayMethod3Available) {
                        3
                    } else if (config.configHubApi.isPayMethod5Enabled && config.payConfig.isPayMethod5Available) {
                        5
                    } else if (config.configHubApi.isPayMethod4Enabled && config.payConfig.isPayMethod4Available) {
                        4
                    } else if (config.configHubApi.isPayMethod9Enabled && config.payConfig.isPayMethod9Available) {
                        9
                    } else {
                        1
                    }
                )

                // Consumable requests show both the toast and the load dialog.
                setShowToast(true)
                setShowLoadDialog(true)
                setProductId(productId)
                setProductName(productName)
                setProductPrice(productPrice)
                setPriceType(0)
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseReq> {
            override fun createFromParcel(parcel: Parcel): PurchaseReq = parcel.run {
                readInt()
                PurchaseReq()
            }

            override fun newArray(size: Int): Array<PurchaseReq?> = arrayOfNulls(size)
        }
    }
}
