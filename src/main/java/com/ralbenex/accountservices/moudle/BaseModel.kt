package com.ralbenex.accountservices.moudle

import unnamed.UpdateBean

/** The reply envelope {code, msg, data}; 200 is the one success code (ApiResult.SUCCESS). */
open class BaseModel(var code: Int = 0, var msg: String? = "")

/** An envelope that keeps "data" as raw JSON text (see the clients' StringDataType). */
open class StringDataModel(val flag: Int = 0) : BaseModel() {
    var dataStr: String? = null
}

/** Reply of GET /system/checkVersion. */
class CheckAppInfoModel(val data: CheckAppInfoData? = null) : BaseModel()

/**
 * isUpdate 1 when a version is offered; lastVersion is its version code as text; url the APK;
 * content the text shown; force 1 when the update is forced.
 */
class CheckAppInfoData(
    val isUpdate: Int = 0,
    val lastVersion: String? = null,
    val url: String? = null,
    val content: String? = null,
    val force: Int = 0,
) : UpdateBean {
    override fun content(): String? = content
    fun isForce(): Boolean = force == 1
}
