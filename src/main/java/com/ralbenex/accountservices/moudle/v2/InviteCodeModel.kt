/*
 * A BaseModel subclass whose data is filled from the JSON key "data" by Gson, null by default.
 */
package com.ralbenex.accountservices.moudle.v2

import androidx.annotation.Keep
import com.ralbenex.accountservices.moudle.BaseModel
import com.google.gson.annotations.SerializedName

@Keep
open class InviteCodeModel(
    @SerializedName("data")
    val data: InviteCodeData? = null
) : BaseModel()
