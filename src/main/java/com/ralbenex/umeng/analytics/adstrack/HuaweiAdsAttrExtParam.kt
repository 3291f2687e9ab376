/*
 * Immutable data holder pairing a parameter name with a float value.
 */
package com.ralbenex.umeng.analytics.adstrack

data class HuaweiAdsAttrExtParam(
    val name: String,
    val value: Float,
)
