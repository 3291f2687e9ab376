/*
 * Wraps an optional LoginData from the v2 package in a StringDataModel so the whole response
 * object can be parcelled, leaving the payload to that class's own Parcelable code.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable

class LoginModel(
    var data: LoginData? = null
) : StringDataModel(1), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginModel> {
        override fun createFromParcel(parcel: Parcel): LoginModel {
            return LoginModel(
                parcel.readParcelable<LoginData>(LoginModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<LoginModel?> {
            return arrayOfNulls(size)
        }
    }
}
