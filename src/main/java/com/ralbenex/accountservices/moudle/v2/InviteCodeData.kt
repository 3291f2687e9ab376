/*
 * Holds invite code details (a code, member type and number strings, an Int invitationMemberType
 * and invitationMemberNum) as a Parcelable. createFromParcel passes positional arguments that must
 * match the constructor order and the write order: three strings, one flagged Int, then one
 * string.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class InviteCodeData(
    var code: String? = null,
    var memberType: String? = null,
    var memberNum: String? = null,
    var invitationMemberType: Int? = null,
    var invitationMemberNum: String? = null

) : Parcelable {

    /**
     * A null string is carried by writeString itself, but the nullable Int needs its own flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(memberType)
        parcel.writeString(memberNum)
        // Presence flag (0 = null, 1 = value follows)
        val invitationMemberTypeValue = invitationMemberType
        if (invitationMemberTypeValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(invitationMemberTypeValue)
        }
        parcel.writeString(invitationMemberNum)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InviteCodeData> {
        override fun createFromParcel(parcel: Parcel): InviteCodeData {
            return InviteCodeData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<InviteCodeData?> {
            return arrayOfNulls(size)
        }
    }

}
