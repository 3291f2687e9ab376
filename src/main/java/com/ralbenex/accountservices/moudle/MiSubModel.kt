/*
 * Wraps an optional MiSubData in a BaseModel and makes it Parcelable, handing the nested object to
 * Parcel's writeParcelable and readParcelable.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable

class MiSubModel(
    var data: MiSubData? = null
) : BaseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiSubModel> {
        override fun createFromParcel(parcel: Parcel): MiSubModel {
            return MiSubModel(
                parcel.readParcelable<MiSubData>(MiSubModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MiSubModel?> {
            return arrayOfNulls(size)
        }
    }

}
