/*
 * Carries an optional InnerRemoteBean through a Parcel: writeToParcel emits an int presence flag
 * and then, only when data is set, the inner object's fields, and CREATOR reads them back in that
 * order.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable
import com.ralbenex.accountservices.moudle.BaseModel

data class RemoteBean(
    val data: InnerRemoteBean? = null
) : BaseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether data follows
        if (data == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteBean> {
        override fun createFromParcel(parcel: Parcel): RemoteBean {
            // Any nonzero flag means inner fields follow; for example, a 0 yields RemoteBean(null)
            // and consumes only that one int.
            return RemoteBean(
                if (parcel.readInt() == 0) null else InnerRemoteBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RemoteBean?> {
            return arrayOfNulls(size)
        }
    }
}
