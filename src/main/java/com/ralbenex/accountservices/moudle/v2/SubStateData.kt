/*
 * Holds one subscription state record as seven nullable strings that can be passed through an
 * Android Parcel. writeToParcel and Creator.createFromParcel work by position, so both must list
 * the fields in the same constructor order. Adding, removing or reordering a field on one side
 * only would shift every later value into the wrong property.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcel
import android.os.Parcelable

data class SubStateData(
    val productId: String? = null,
    val subStatus: String? = null,
    val subType: String? = null,
    val outTradeNo: String? = null,
    val subscriptionId: String? = null,
    val purchaseToken: String? = null,
    val subject: String? = null
) : Parcelable {

    /**
     * The type strings are exposed for callers; nothing in this class reads them or checks subType
     * against them.
     */
    companion object {
        const val TYPE_XM = "xm"

        const val TYPE_HW_SDK = "hw_sdk"

        const val TYPE_HW = "hw"
        const val TYPE_ALI = "ali"

        @JvmField
        val CREATOR: Parcelable.Creator<SubStateData> = Creator()
    }

    class Creator : Parcelable.Creator<SubStateData> {
        override fun createFromParcel(parcel: Parcel): SubStateData {
            // Reads the seven strings in the order writeToParcel wrote them, and a null that was
            // written comes back as null.
            return SubStateData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubStateData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(subStatus)
        dest.writeString(subType)
        dest.writeString(outTradeNo)
        dest.writeString(subscriptionId)
        dest.writeString(purchaseToken)
        dest.writeString(subject)
    }
}
