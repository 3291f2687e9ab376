/*
 * Wraps an optional list of SubStateData in a BaseModel response.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel

open class SubStateModel(val data: List<SubStateData>? = null) : BaseModel()
