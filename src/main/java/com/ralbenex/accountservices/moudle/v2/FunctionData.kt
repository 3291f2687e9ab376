/*
 * Wraps a single non-null Int, residue, and parcels it as one int in each direction.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FunctionData(
    var residue: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(residue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FunctionData> {
        /**
         * A single readInt matches the single writeInt; because residue is not nullable, no
         * presence flag is needed.
         */
        override fun createFromParcel(parcel: Parcel): FunctionData {
            return FunctionData(
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<FunctionData?> {
            return arrayOfNulls(size)
        }
    }

}
