/*
 * Holds one express ad and destroys it when the observed lifecycle owner reaches onDestroy; the
 * owner must register it and set expressAd.
 */
package com.belroro.ads.ttads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.ExpressAd

class TTAdExpressAdsManager : DefaultLifecycleObserver {

    var expressAd: ExpressAd? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        expressAd?.destroy()
    }
}
