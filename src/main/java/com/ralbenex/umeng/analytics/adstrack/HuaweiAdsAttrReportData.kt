/*
 * Immutable record of action type, OAID and app id; actionParam defaults to null.
 */
package com.ralbenex.umeng.analytics.adstrack

data class HuaweiAdsAttrReportData(
    val action_type: Int,
    val oaid: String,
    val app_id: String,
    val actionParam: String? = null
)
