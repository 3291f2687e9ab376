/*
 * Report record whose pkg is read from AppInfo.getPackageName() when none is passed; the other
 * fields are vars that start at fixed defaults.
 */
package com.ralbenex.umeng.analytics.adstrack

import unnamed.AppInfo

data class OppoAdsAttrReportData(
    val pkg: String = AppInfo.getPackageName(),
    var dataType: Int = 1,
    var channel: Int = 1,

    var imei: String = "",
    var ouId: String = "",

    var type: Int = 2,
    var payAmount: Long = 0L,

    var ascribeType: Int = 1,
    var adId: Long = 0

)
