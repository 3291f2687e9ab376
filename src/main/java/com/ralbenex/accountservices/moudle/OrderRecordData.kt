/*
 * Describes one purchase record: order and product ids, amount, payment type, timestamps kept as
 * strings, status and purchase token. It parcels all fifteen fields for transfer between
 * components. isAliSubOrder classifies the record from its payment code and product id.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import unnamed.BaseData

data class OrderRecordData(
    var orderNo: String? = null,
    var payAmount: Double = 0.0,
    var vipType: String? = null,
    var payType: String? = null,
    var payTypeCode: Int = 0,
    var payTime: String? = null,
    var createTime: String? = null,
    var vipPubTime: String? = null,
    var validTime: String? = null,
    var pid: Int = 0,
    var payFee: String? = null,
    var productId: String? = null,
    var orderStatus: String? = null,
    var deductType: Int = 0,
    var purchase_token: String? = null,
) : BaseData(), Parcelable {

    /**
     * True only when payTypeCode is 12 and productId is non-empty and contains the lowercase text
     * sub. For example, code 12 with productId vip_sub_month gives true, while code 12 with
     * vip_month, or any other code, gives false. The !! is reached only after the null-or-empty
     * check has passed.
     */
    fun isAliSubOrder(): Boolean = payTypeCode == 12 && !productId.isNullOrEmpty() && productId!!.contains("sub")


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNo)
        parcel.writeDouble(payAmount)
        parcel.writeString(vipType)
        parcel.writeString(payType)
        parcel.writeInt(payTypeCode)
        parcel.writeString(payTime)
        parcel.writeString(createTime)
        parcel.writeString(vipPubTime)
        parcel.writeString(validTime)
        parcel.writeInt(pid)
        parcel.writeString(payFee)
        parcel.writeString(productId)
        parcel.writeString(orderStatus)
        parcel.writeInt(deductType)
        parcel.writeString(purchase_token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderRecordData> {
        override fun createFromParcel(parcel: Parcel): OrderRecordData {
            // Values must be read in write order with matching types. payAmount is a double in
            // second place, and payTypeCode, pid and deductType are ints in places five, ten and
            // fourteen. Reading an int where a string was written would shift every later field.
            return OrderRecordData(
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderRecordData?> {
            return arrayOfNulls(size)
        }
    }
}
