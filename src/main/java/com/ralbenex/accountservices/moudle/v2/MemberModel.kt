package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel

/** Reply of GET /api/vipUser/status. */
class MemberModel(val data: MemberData? = null) : BaseModel()

/** Membership as the server holds it: isVip and its expiry time (text), if any. */
class MemberData(val isVip: Boolean = false, val expireTime: String? = null)
