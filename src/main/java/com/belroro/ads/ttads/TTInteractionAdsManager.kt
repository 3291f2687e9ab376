/*
 * Loads and shows full-screen interstitial ads for an ad slot code through the SDK's AdNative.
 * showAd reads the slot ID from the provider config and hands it to showAdForCode. That method
 * registers this object as an observer of the activity's lifecycle, recreates adNative if it is
 * missing, and calls loadAd. Once the video is cached, loadAd stores the ad, forwards its
 * callbacks to the listener and shows it at once. When the activity is destroyed, the stored ad's
 * mediation manager is destroyed.
 */
package com.belroro.ads.ttads

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belroro.ads.AdsManager
import unnamed.AdLoadType
import unnamed.AdNative
import unnamed.AdRequest
import unnamed.TTFullScreenVideoAd
import unnamed.logMessage

/**
 * 用来统一管理穿山甲广告中“插屏”相关业务的类。
 */
class TTInteractionAdsManager(private val context: Context) : DefaultLifecycleObserver {
    /**
     * 当前有效的插屏广告对象实例。
     */
    var fullScreenAd: TTFullScreenVideoAd? = null

    /**
     * 当前有效的广告 Native 对象。
     */
    var adNative: AdNative? = null

    /**
     * 初始化Manager。
     */
    init {
        // Runs at construction so adNative is usually ready before the first load; if creation
        // fails, it stays null and showAdForCode tries again.
        initAdNative()
    }

    /**
     * 构建一个广告请求对象。
     */
    fun buildAdRequest(codeId: String): AdRequest? {
        // Only an explicit true from the callback rejects the code; a null initCallback lets the
        // request be built.
        if (AdsManager.initCallback?.isInvalid(codeId) == true) {
            "请先设置ADS_Interaction_ID".logMessage()
            return null
        }
        return AdRequest.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdLoadType(AdLoadType.LOAD)
            .build()
    }

    /**
     * 初始化广告 Native 对象。
     */
    fun initAdNative() {
        // Failures are logged and swallowed, which leaves adNative at its previous value, so
        // callers must handle a null adNative.
        try {
            adNative = TTAdsSdk.instance.getAdManager().createAdNative(context)
        } catch (e: Exception) {
            AdsManager.log("ERROR:TTAdManagerHolder.get().createAdNative(context)  " + e.message)
        }
    }

    /**
     * 实现对于当前所设置的广告位的广告展示。
     */
    fun showAd(
        activity: ComponentActivity, listener: AdsManager.InteractionListener?, vararg args: Any?
    ): Boolean {
        // Same validity check as buildAdRequest, but on the configured interaction ID, and returns
        // false so the caller knows nothing will load.
        if (AdsManager.initCallback?.isInvalid(TTAdsProvider.Companion.getAdsConfig().getInteractionId()) == true) {
            AdsManager.log("警告:请先设置ADS_INTERACTION_ID")
            return false
        }
        return showAdForCode(activity, TTAdsProvider.Companion.getAdsConfig().getInteractionId(), listener, *args)
    }

    /**
     * 实现对于特定广告位的广告展示。
     */
    fun showAdForCode(
        activity: ComponentActivity, code: String, listener: AdsManager.InteractionListener?, vararg args: Any?
    ): Boolean {
        // 依附页面的生命周期，销毁广告。
        activity.lifecycle.addObserver(this)
        // Retries a creation that failed in init; if it fails again, loadAd only logs a warning.
        if (adNative == null) initAdNative()
        loadAd(activity, code, listener, *args)
        // True means loading has started, not that the ad was shown; load failures reach the
        // caller only through listener.onRenderFail.
        return true
    }

    /**
     * 实现对于特定广告位的广告显示。
     */
    fun loadAd(
        activity: ComponentActivity, code: String, listener: AdsManager.InteractionListener?, vararg args: Any?
    ) {
        AdsManager.log("广告位：$code -> 新插屏广告开始加载")
        // If adNative is null, the safe call below skips loading and the elvis branch logs a
        // warning instead.
        val adRequest = buildAdRequest(code)
        // 请注意，请务必确认广告位的类型是选择的正确的类型。
        adNative?.loadFullScreenVideoAd(adRequest, object : AdNative.FullScreenVideoAdListener {
            // A null ad is ignored and the listener hears nothing. Otherwise the ad is kept for
            // onDestroy, its callbacks are attached, and it is shown right away on the given
            // activity.
            override fun onFullScreenVideoCached(videoAd: TTFullScreenVideoAd?) {
                if (videoAd == null) {
                    return
                }
                fullScreenAd = videoAd
                listener?.onLoaded()
                AdsManager.log("广告位：$code -> 新插屏广告加载成功")
                // Show, close and download-bar clicks go to the listener; skip and completion are
                // only logged.
                videoAd.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                        AdsManager.log("广告位：$code -> 新插屏广告显示")
                        listener?.onShow()
                    }

                    override fun onAdClose() {
                        AdsManager.log("广告位：$code -> 新插屏广告关闭")
                        listener?.onClose()
                    }

                    override fun onAdVideoBarClick() {
                        AdsManager.log("广告位：$code -> 新插屏广告的下载bar点击回调")
                        listener?.onBarClick()
                    }

                    override fun onSkippedVideo() {
                        AdsManager.log("广告位：$code -> 新插屏广告跳过")
                    }

                    override fun onVideoComplete() {
                        AdsManager.log("广告位：$code -> 新插屏广告加载完毕")
                    }
                })
                videoAd.showFullScreenVideoAd(activity)
            }

            // This no-argument overload only logs; the ad is handled in the overload that receives
            // it.
            override fun onFullScreenVideoCached() {
                AdsManager.log("广告位：$code -> 新插屏广告 onFullScreenVideoCached ")
            }

            // Every load error is reported to the listener as a render failure.
            override fun onError(errorCode: Int, message: String?) {
                AdsManager.log("广告位：$code -> 新插屏广告渲染失败   $message  $errorCode  ")
                listener?.onRenderFail()
            }

            // Only logs here; showing waits for the cached callback so that the video is ready.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                try {
                    AdsManager.log("广告位：$code -> 新插屏广告加载成功 onFullScreenVideoAdLoad ${ad}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }) ?: AdsManager.log("警告：adNative 为空，插屏广告未加载")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases the most recently cached ad's mediation resources when the observed activity is
        // destroyed; if no ad was ever cached, nothing happens.
        fullScreenAd?.mediationManager?.destroy()
    }
}
