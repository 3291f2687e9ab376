/*
 * A BaseModel subclass whose data list is filled from the JSON key "data" by Gson, null by
 * default.
 */
package com.ralbenex.accountservices.moudle.v2

import androidx.annotation.Keep
import com.ralbenex.accountservices.moudle.BaseModel
import com.google.gson.annotations.SerializedName

@Keep
open class InviteListModel(
    @SerializedName("data")
    val data: List<InviteRecordData>? = null
) : BaseModel()
