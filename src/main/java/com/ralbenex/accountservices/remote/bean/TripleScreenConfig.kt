/*
 * Packs the two switches of a triple-screen config into a Parcel as ints and restores them in the
 * same order.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

// 三连屏配置
data class TripleScreenConfig(
    val tripleScreenSwitch: Boolean,
    val tripleScreenSubPageSwitch: Boolean
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans travel as 1 or 0; swapping these two writes would swap the switches on read.
        parcel.writeInt(if (tripleScreenSwitch) 1 else 0)
        parcel.writeInt(if (tripleScreenSubPageSwitch) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripleScreenConfig> {
        override fun createFromParcel(parcel: Parcel): TripleScreenConfig {
            // Any nonzero int decodes as true, so a stray 2 still reads as enabled.
            return TripleScreenConfig(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TripleScreenConfig?> {
            return arrayOfNulls(size)
        }
    }
}
