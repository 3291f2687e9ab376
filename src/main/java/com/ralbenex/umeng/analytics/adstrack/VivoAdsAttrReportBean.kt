package com.ralbenex.umeng.analytics.adstrack

/**
 *  vivo 渠道数据上报
 *  @param pkgName 上报应用的包名，如com.example.example（必填）
 *  @param srcType 固定值 srcType=app
 */
data class VivoAdsAttrReportBean(
    val dataList: List<VivoAdsAttrReportData>,
    val pkgName: String,
    val srcType: String = "app"
)
