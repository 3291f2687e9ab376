/*
 * Immutable holder for a payment amount kept as a String, not a number.
 */
package com.ralbenex.umeng.analytics.adstrack

data class VivoAdsAttrExtParam(
    val payAmount: String,
)
