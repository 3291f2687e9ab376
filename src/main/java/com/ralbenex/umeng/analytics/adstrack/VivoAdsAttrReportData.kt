package com.ralbenex.umeng.analytics.adstrack

/**
 *  vivo 渠道数据上报 请求参数实体类
 *     @param userId 上报用户的设备/用户标识
 *     @param userIdType 用户标识的ID类型
 *     @param cvTime 关联事件的发生时间
 *     @param cvType 激活事件类型
 *     @param extParam 上报参数 extParam
 */
data class VivoAdsAttrReportData(
    val cvTime: Long,
    val cvType: String,
    val userId: String,
    val userIdType: String = "OAID",
    val extParam: VivoAdsAttrExtParam? = null,
)
