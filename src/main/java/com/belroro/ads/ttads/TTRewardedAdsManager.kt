/*
 * Creates an AdNative at construction for rewarded video ads, and as a lifecycle observer destroys
 * the stored rewarded ad's mediation manager when the owner is destroyed.
 */
package com.belroro.ads.ttads

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belroro.ads.AdsManager
import unnamed.AdNative
import unnamed.TTRewardedVideoAd

class TTRewardedAdsManager(context: Context) :
    DefaultLifecycleObserver {
    var rewardedAd: TTRewardedVideoAd? = null

    var adNative: AdNative? = null
    init {
        initAdNative(context)
    }

    /**
     * Errors are logged and swallowed, so adNative stays null if creation fails.
     */
    private fun initAdNative(context: Context) {
        try {
            adNative = TTAdsSdk.instance.getAdManager().createAdNative(context)
        } catch (e: Exception) {
            AdsManager.log("ERROR:TTAdManagerHolder.get().createAdNative(context)  " + e.message)
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Does nothing when rewardedAd was never set.
        rewardedAd?.mediationManager?.destroy()
    }
}
