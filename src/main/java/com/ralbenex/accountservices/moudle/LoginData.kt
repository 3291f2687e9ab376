/*
 * Carries a signed-in user's token, name, number, id and avatar as nullable strings, and makes
 * them Parcelable so they can travel inside Intents or Bundles. writeToParcel and CREATOR must
 * stay in step, because the fields are written and read back in one fixed order.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import unnamed.BaseData

data class LoginData(
    var token: String? = null,
    var userName: String? = null,
    var userNo: String? = null,
    var userId: String? = null,
    var userAvatar: String? = null,
) : BaseData(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(userName)
        parcel.writeString(userNo)
        parcel.writeString(userId)
        parcel.writeString(userAvatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData {
            // The arguments are positional, so each readString fills the constructor slot declared
            // at the same position. A null that was written comes back as null.
            return LoginData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LoginData?> {
            return arrayOfNulls(size)
        }
    }
}
