package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.ralbenex.accountservices.moudle.BaseModel

/**
 * Reply of GET /appConfig/json/findConfigJson: the app's remote config. Kept in the key-value
 * store as a Parcelable (its JSON text).
 */
class AppConfigBean(val data: AppConfigDataBean? = null) : BaseModel(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppConfigBean> {
        override fun createFromParcel(parcel: Parcel): AppConfigBean =
            Gson().fromJson(parcel.readString(), AppConfigBean::class.java)

        override fun newArray(size: Int): Array<AppConfigBean?> = arrayOfNulls(size)
    }
}

/** The fields of the app config that IRemoteConfig exposes. */
open class AppConfigDataBean(
    val hwAllPds: MutableList<String>? = null,
    val hwPrePds: MutableList<String>? = null,
    val hwSubPds: MutableList<String>? = null,
    val memAutoOpen: Int = 0,
    val baseRoot: String? = null,
    val memBackBtnVisible: Boolean = true,
    val loginBeforeMemPage: Boolean = false,
    val queryAppConfig: Boolean = false,
)

/** A typed app config parsed with a caller's class. */
class AppConfig<T : AppConfigDataBean>(val data: T)

/** data of the sub-page config (GET /subPageConfig/findJson). */
class InnerRemoteBean(
    val uninstallMenuDiscountSwitch: Boolean = false,
    val uninstallMenuDiscount: UninstallMenuDiscountBean? = null,
    val tripleScreen: TripleScreenConfig? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InnerRemoteBean> {
        override fun createFromParcel(parcel: Parcel): InnerRemoteBean =
            Gson().fromJson(parcel.readString(), InnerRemoteBean::class.java)

        override fun newArray(size: Int): Array<InnerRemoteBean?> = arrayOfNulls(size)
    }
}
