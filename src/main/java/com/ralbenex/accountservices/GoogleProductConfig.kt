/*
 * Groups the subscription and in-app product definitions into a single configuration object.
 */
package com.ralbenex.accountservices

data class GoogleProductConfig(
    val subs: List<GoogleSubProductBean>,
    val inapps: List<GoogleInAppProductBean>
) {
}
