/*
 * Shows one splash ad inside this fragment. startAds creates the AdNative and defers
 * requestSplashAd until the logo view's message queue runs. The request is sized from the screen
 * and given AD_TIME_OUT, and SplashLoadListener passes the SDK's callbacks to the fragment's
 * listener. On render success the ad view replaces the contents of mSplashContainer, and
 * SplashInteractionListener reports show and close. mTTAdNative must be set by startAds before any
 * request, and csjSplashAd, set on render, is what onDestroyView later destroys.
 */
package com.belroro.ads.ttads

import android.util.Log
import android.view.View
import com.belroro.ads.AdsManager
import com.belroro.ads.BaseSplashAdsFragment
import unnamed.AdLoadError
import unnamed.AdLoadType
import unnamed.AdNative
import unnamed.AdRequest
import unnamed.AdSdk
import unnamed.SplashAd

class SplashAdsFragment : BaseSplashAdsFragment() {

    /**
     * Passed as the timeout argument of loadSplashAd.
     */
    private val AD_TIME_OUT:Int = 3500
    /**
     * Assigned only in startAds, so calling requestSplashAd before startAds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTTAdNative: AdNative
    /**
     * Stays null until onSplashRenderSuccess, so onDestroyView's safe calls skip destroy when no
     * ad rendered.
     */
    var csjSplashAd: SplashAd? = null

    companion object {
        @JvmStatic
        fun newInstance(listener: AdsManager.AdsListener): SplashAdsFragment {
            val fragment = SplashAdsFragment()
            fragment.listener = listener
            return fragment
        }
    }

    override fun startAds(rootLayout: View) {
        // A failure in SDK setup or in reading resources is reported as onAdError(Unit), and the
        // stack trace is printed, only when a listener is set.
        try {
            mTTAdNative = AdSdk.getAdManager().createAdNative(activity)
            Log.e("xj_test", "startAds: "+resources.displayMetrics.widthPixels+" * "+resources.displayMetrics.heightPixels )

            val logoView = logoArea
            // The view is used only for its resources; the ad size comes from display metrics, not
            // from the view's measured size.
            logoView.post{
                requestSplashAd(this,logoView)
            }
        } catch (e: Exception) {
            listener?.let {
                e.printStackTrace()
                it.onAdError(Unit)
            }
        }
    }

    /**
     * Example with a 1080x2400 screen: not full screen gives 2400 * 0.86 = 2064.0, so 1080x2064;
     * full screen gives 1080x2400.
     */
    fun requestSplashAd(fragment: SplashAdsFragment, view: View){
        // 非全屏配置时广告高度取屏幕高度的 86%
        val adSlot: AdRequest = AdRequest.Builder().setCodeId(fragment.codeId)
            .setImageAcceptedSize(view.resources.displayMetrics.widthPixels, (view.resources.displayMetrics.heightPixels * if (TTAdsProvider.Companion.getAdsConfig().splash().isFullScreen()) 1.0f else 0.86f).toInt())
            .setAdLoadType(AdLoadType.LOAD)
            .build()
        fragment.mTTAdNative.loadSplashAd(adSlot,SplashLoadListener(fragment),fragment.AD_TIME_OUT)
    }


    /**
     * Both load success and render success call onAdLoaded, so one ad can produce two onAdLoaded
     * calls.
     */
    class SplashLoadListener(private val fragment: SplashAdsFragment) : AdNative.SplashAdListener {

        class SplashInteractionListener(private val fragment: SplashAdsFragment) : SplashAd.InteractionListener{
            /**
             * closeType is ignored, so every kind of close ends the ad the same way.
             */
            override fun onAdClose(ad: SplashAd?, closeType: Int) {
                fragment.listener?.let {
                    it.onAdEnd()
                }
                AdsManager.log("开屏广告观看结束")
            }

            override fun onAdShow(ad: SplashAd?) {
                fragment.listener?.let {
                    it.onAdShow()
                }
                AdsManager.log("开屏广告显示")
            }

            override fun onAdClick(ad: SplashAd?) {
                AdsManager.log("开屏广告点击")
            }
        }

        override fun onSplashLoadSuccess(ad: SplashAd) {
            AdsManager.log("开屏广告加载成功")
            fragment.listener?.let {
                it.onAdLoaded()
            }
        }

        /**
         * Load failure passes the whole AdLoadError, while render failure below passes code and
         * message separately.
         */
        override fun onSplashLoadFail(adError: AdLoadError) {
            AdsManager.log("开屏广告加载失败   ${adError.code} ${adError.msg} ")
            fragment.listener?.let {
                it.onAdError(adError)
            }
        }

        override fun onSplashRenderFail(ad: SplashAd, adError: AdLoadError) {
            AdsManager.log("开屏广告加载失败  ${ad}  ${adError.code} ${adError.msg}")
            fragment.listener?.let { it.onAdError(adError.getCode(), adError.getMsg()) }
        }

        override fun onSplashRenderSuccess(ad: SplashAd) {
            // Stored before any display check so onDestroyView can release the ad even when it is
            // never shown.
            fragment.csjSplashAd = ad
            //设置SplashView的交互监听器
            ad.setSplashAdListener(SplashInteractionListener(fragment))
            // The ad is shown only while the fragment is attached and its activity is not
            // finishing; any other case falls through to onAdError(0).
            if (fragment.isAdded && fragment.activity != null) {
                fragment.activity?.let { activity ->
                    try {
                        fragment.listener?.let {
                            it.onAdLoaded()
                        }
                        ad.splashView
                        if (!activity.isFinishing) {
                            //把SplashView 添加到ViewGroup中
                            fragment.mSplashContainer.removeAllViews()
                            ad.showSplashView(fragment.mSplashContainer)
                            // Returning here is the only way to skip the onAdError(0) below.
                            return
                        }
                    } catch (e: java.lang.Exception) {
                        // After an exception, onAdLoaded may already have fired, and onAdError(0)
                        // still follows.
                        e.printStackTrace()
                    }
                }
            }
            fragment.listener?.let {
                it.onAdError(0)
            }
        }
    }






    /**
     * Exceptions are swallowed so super.onDestroyView always runs.
     */
    override fun onDestroyView() {
        try {
            csjSplashAd?.getMediationManager()?.destroy()
            mSplashContainer.removeAllViews()
        }catch (ee: Exception){

        }
        super.onDestroyView()
    }
}
