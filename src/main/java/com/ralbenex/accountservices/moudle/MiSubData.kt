/*
 * Holds the identifiers of one subscription order (an outTradeNo, an orderNo and a productId, all
 * nullable strings) and parcels them for transfer between Android components.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import unnamed.BaseData

data class MiSubData(
    var outTradeNo: String? = null,
    var orderNo: String? = null,
    var productId: String? = null,
    ) : BaseData(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(outTradeNo)
        parcel.writeString(orderNo)
        parcel.writeString(productId)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<MiSubData> {
        override fun createFromParcel(parcel: Parcel): MiSubData {
            // Reads the three strings back in the order writeToParcel wrote them. Reordering
            // either side would silently put an order number into the wrong field.
            return MiSubData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MiSubData?> {
            return arrayOfNulls(size)
        }
    }

}
