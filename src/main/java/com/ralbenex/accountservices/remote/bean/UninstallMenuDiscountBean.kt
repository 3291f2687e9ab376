/*
 * Moves a discount entry of product id, point value and discount text through a Parcel, writing
 * string, double, string and reading them back in exactly that order.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

data class UninstallMenuDiscountBean(
    val discountProductId: String,
    val discountPoint: Double,
    val discount: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discountProductId)
        parcel.writeDouble(discountPoint)
        parcel.writeString(discount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UninstallMenuDiscountBean> {
        override fun createFromParcel(parcel: Parcel): UninstallMenuDiscountBean {
            // Reads mirror the write order, and the !! asserts turn a null string in the parcel
            // into a NullPointerException instead of a null field.
            return UninstallMenuDiscountBean(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UninstallMenuDiscountBean?> {
            return arrayOfNulls(size)
        }
    }
}
