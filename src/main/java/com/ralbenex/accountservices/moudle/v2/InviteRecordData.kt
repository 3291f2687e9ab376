package com.ralbenex.accountservices.moudle.v2

import androidx.annotation.Keep
import unnamed.BaseData

/** One entry of the invite list (InviteListModel.data); the tree reads none of its fields. */
@Keep
open class InviteRecordData : BaseData()
