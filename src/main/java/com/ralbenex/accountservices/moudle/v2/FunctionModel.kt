/*
 * A BaseModel subclass that carries an optional FunctionData in data, null by default.
 */
package com.ralbenex.accountservices.moudle.v2

import androidx.annotation.Keep
import com.ralbenex.accountservices.moudle.BaseModel

@Keep
open class FunctionModel(
    val data: FunctionData? = null
) : BaseModel()
