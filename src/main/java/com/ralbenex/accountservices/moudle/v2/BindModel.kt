package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel

/** Reply of POST /api/passport/authInfo. */
class BindModel(val data: BindData? = null) : BaseModel()

/** Which sign-in methods the account has bound, and its phone number. */
class BindData(
    val isBindQQ: Boolean = false,
    val isBindWechat: Boolean = false,
    val isBindHuawei: Boolean = false,
    val isBindXiaomi: Boolean = false,
    val isBindMobile: Boolean = false,
    val mobile: String? = null,
)
