/*
 * Carries a user's number, name and optional avatar through a Parcel, writing and reading the
 * fields in the same order.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcel
import android.os.Parcelable

data class UserInfoData(
        val userNo: String,
        val userName: String,
        val userAvatar: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoData> = Creator()
    }

    class Creator : Parcelable.Creator<UserInfoData> {
        override fun createFromParcel(parcel: Parcel): UserInfoData {
            // userNo and userName must not be null in the parcel, because the !! assertions throw
            // NullPointerException there; userAvatar may come back null.
            return UserInfoData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserInfoData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userNo);
        dest.writeString(userName);
        dest.writeString(userAvatar);
    }
}
