/*
 * Loads express banner ads and shows them in a FrameLayout owned by a ComponentActivity. show
 * records the activity weakly, along with the container and listener, registers this object as a
 * lifecycle observer, and posts clearAndLoad. clearAndLoad empties the container and calls
 * loadBannerAd, which sizes and sends the request. BannerLoadListener keeps the first ad as
 * bannerAd, and bindInteractionListener renders it, puts the rendered view in the container and
 * lets BannerLayoutHelper arrange it. Dislike and close paths empty the container and call
 * onAdClosed, while onDestroy drops the references and destroys the held ads.
 */
package com.belroro.ads.ttads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.belroro.ads.AdsManager
import java.lang.ref.WeakReference
import unnamed.AdDislike
import unnamed.AdLoadType
import unnamed.AdNative
import unnamed.AdRequest
import unnamed.BannerConfig
import unnamed.BannerDislikeListener
import unnamed.BannerLayoutHelper
import unnamed.DimensionConverter
import unnamed.DislikeCustomDialog
import unnamed.ExpressAd
import unnamed.ScreenUtils

class TTBannerManager(var context: Context) : DefaultLifecycleObserver {

    /**
     * Replaced on every loadBannerAd; its close callback runs clearBannerViews on this manager.
     */
    var adLayoutHelper : BannerLayoutHelper? = null
        private set
    private  var bannerAd: ExpressAd? = null
    private  var ttAdNative: AdNative? = null
    var expressContainer: FrameLayout? = null
    var bannerAdsListener: AdsManager.AdsEventListener? = null
        private set
    private var activityRef: WeakReference<ComponentActivity>? = null // 弱引用防止内存泄漏
    private var lastLoadTime: Long = 0
    private var cachedAd: ExpressAd? = null

    /**
     * If AdNative creation fails here, the error is logged, ttAdNative stays null, and
     * loadBannerAd tries again.
     */
    init {
        createAdNative2(context)
    }

    /**
     * 显示默认 Banner 广告
     * @param activity  Activity 实例
     * @param mExpressContainer  广告容器
     * @param bannerAdsListener  广告事件监听
     */
    fun showDefaultBanner(activity: ComponentActivity,  mExpressContainer: FrameLayout, bannerAdsListener: AdsManager.AdsEventListener?){
        val defaultConfig = TTAdsProvider.Companion.getAdsConfig().getBannerConfig()
        defaultConfig?.let { show(activity, mExpressContainer, it,bannerAdsListener)}
    }

    /**
     * 显示自定义 Banner 广告（由用户自己传入BannerConfig对象）
     * @param activity  Activity 实例
     * @param mExpressContainer  广告容器
     * @param adsBannerConfigBean  广告详细配置
     * @param bannerAdsListener  广告事件监听
     */
    fun show(activity: ComponentActivity,  mExpressContainer: FrameLayout, adsBannerConfigBean: BannerConfig, bannerAdsListener: AdsManager.AdsEventListener?) {
        // Each call overwrites the activity, container and listener, so one manager drives one
        // banner at a time.
        activityRef = WeakReference(activity)
        expressContainer = mExpressContainer
        this.bannerAdsListener = bannerAdsListener
        // Adding the observer on the UI thread meets the lifecycle registry's main-thread rule,
        // and posting to the container lets its width be measured before loadBannerAd reads it.
        activity.runOnUiThread {
            // 注册生命周期监听
            activity.lifecycle.addObserver(this)
            // 执行广告绑定
            mExpressContainer.post {
                clearAndLoad(mExpressContainer, this, adsBannerConfigBean)
            }
        }

    }

    fun setLastLoadTime(currentTimeMillis: Long) { lastLoadTime = currentTimeMillis }

    /**
     * Reached from the layout helper's dislike click set in bindInteractionListener.
     */
    private fun showDislikeDialog2(ad: ExpressAd, activity: ComponentActivity) {
        ad.getDislikeDialog(activity).showDislikeDialog()
    }

    companion object{

        private fun clearAndLoad(
            mExpressContainer: FrameLayout,
            manager: TTBannerManager,
            adsBannerConfigBean: BannerConfig
        ) {
            mExpressContainer.removeAllViews()
            manager.loadBannerAd(adsBannerConfigBean)
        }
        // 关闭广告：清空容器并通知监听
        private fun clearBannerViews(manager: TTBannerManager): Unit {
            manager.expressContainer?.removeAllViews()
            manager.bannerAdsListener?.onAdClosed()
        }

    }

    /**
     * banner 加载广告
     */
    fun loadBannerAd(adsBannerConfigBean: BannerConfig) {
        // Needs show to have set activityRef; it returns silently if the activity is gone or
        // finishing.
        val act = activityRef?.get() ?: return
        if (act.isFinishing) return

        expressContainer?.removeAllViews()
        // Up to two ads are requested, but BannerLoadListener uses only the first.
        val adBuilder = AdRequest.Builder()
            .setCodeId(adsBannerConfigBean.getCodeId())
            .setSupportDeepLink(true)
            .setAdLoadType(AdLoadType.LOAD)
            .setAdCount(2)
        //构造设置 banner尺寸大小
        var expectWidth = 300f   //默认宽度
        var expectHeight = 0f     //默认高度
        // Only the height-to-width ratio is used below: width stays 300 except in cases 5 and 6,
        // and an unknown type gives a height of 0.
        when (adsBannerConfigBean.getSizeType()) {                      //初始化广告尺寸规格
            0 -> expectHeight = 45f
            1 -> expectHeight = 75f
            2 -> expectHeight = 130f
            3 -> expectHeight = 150f
            4 -> expectHeight = 200f
            5 -> {expectWidth = 320f; expectHeight = 50f }
            6 -> {expectWidth = 345f; expectHeight = 194f };
            7 -> expectHeight = 250f
            else -> expectHeight = 0f
        }
        AdsManager.log("容器大小： " +
                "${expressContainer?.width}*${expressContainer?.height}")
        // Width is in dp: an unmeasured container (width 0) falls back to the screen width in dp;
        // otherwise its pixel width is converted.
        val adWidth = expressContainer?.let {
            if (it.width == 0){
                ScreenUtils.getScreenWidthDp(context)
            }else{
                DimensionConverter.INSTANCE.pxToDp(act, it.width.toFloat()).toFloat()
            }
        }
        // Example: sizeType 2 in a 360dp container gives 130 / 300 * 360 = 156dp.
        val adHeight = expectHeight/expectWidth * adWidth!!
        adLayoutHelper = BannerLayoutHelper(act, adsBannerConfigBean){
            clearBannerViews(this)
        }

        // A configured width of 0 means the computed size is used; otherwise the config's own
        // width and height in dp replace it.
        if (adsBannerConfigBean.getWidthDp() == 0f ){
            adBuilder.setExpressViewAcceptedSize(adWidth,adHeight)//设置广告大小
            AdsManager.log("广告位：setExpressViewAcceptedSize：dp: $adWidth $adHeight")

        }else{
            adBuilder.setExpressViewAcceptedSize(adsBannerConfigBean.getWidthDp(),adsBannerConfigBean.getHeightDp ())
            AdsManager.log("广告位：bannerExpressViewAcceptedSizeDP： ${adsBannerConfigBean.getWidthDp()}*${adsBannerConfigBean.getHeightDp ()}")
        }

        //construct adSlot
        val adSlot = adBuilder.build()
        // Retries creation in case it failed in init.
        if (ttAdNative == null){
           createAdNative2(context )
        }
        // If creation still failed, only a warning is logged and no listener callback fires.
        ttAdNative?.loadBannerExpressAd(adSlot, BannerLoadListener(adsBannerConfigBean,this))
            ?: AdsManager.log("警告：mTTAdNative 不能为空 请调用TTBannerManager.init()")
    }

    /**bannner广告事件 回调*/
    private fun bindInteractionListener(ad: ExpressAd) {
        // Sets the listeners first, then renders, then sets up dislike, so the render callbacks
        // are in place before render is called.
        AdsManager.log("bindAdListener")
        val act = activityRef?.get() ?: return
        if (act.isFinishing) return

        //设置广告事件监听
        adLayoutHelper?.setOnDislikeClickListener {
            showDislikeDialog2(ad, act)
        }

        ad.setExpressInteractionListener(object : ExpressAd.InteractionListener {

            /***广告被点击事件*/
            override fun onAdClicked(view: View, type: Int) {
                AdsManager.log(  "Banner广告被点击")
                bannerAdsListener?.onAdClicked()
            }

            /**广告渲染成功*/
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                AdsManager.log(  "Banner广告渲染成功", "$width * $height")
                expressContainer?.let {
                    val targetView = view
                    val targetCon = it
                    val targetAct = act
                    it.removeAllViews()
                    it.addView(targetView)
                    try {
                        adLayoutHelper?.applyLayout(targetAct,targetCon,targetView )
                    } catch (e: Exception) {
                        AdsManager.log("setting config error：${e.message}")
                        e.printStackTrace()
                    }
                }
                //渲染成功事件
                bannerAdsListener?.onAdRenderSuccess()

            }

            /**广告渲染失败*/
            override fun onRenderFail(view: View, msg: String, code: Int) {
                AdsManager.log("Banner广告渲染失败: $code   $msg" )
                //渲染失败
                bannerAdsListener?.onAdError(code,msg)

            }

            /**广告展示*/
            override fun onAdShow(view: View, type: Int) {
                AdsManager.log(  "Banner广告展示")
            }

        })
        AdsManager.log(  "Banner广告开始展示")
        // Leads to onRenderSuccess or onRenderFail above.
        ad.render()
        //dislike设置
        setupDislike(ad, false)
        ad.getInteractionType()
    }

    private fun setupDislike(ad: ExpressAd, customStyle: Boolean) {
        val act = activityRef?.get() ?: return
        if (act.isFinishing) return

        expressContainer?.let {
            val layout = it
            // With custom style, a dialog is set only when filter words exist; with none,
            // return@let leaves the ad without any dislike handler.
            if (customStyle) {
                val dislikeInfo = ad.getDislikeInfo()
                dislikeInfo?.let {
                    if (it.getFilterWords() == null || it.getFilterWords().isEmpty()) {
                        return@let
                    }
                    val disLikeDialog: DislikeCustomDialog = DislikeCustomDialog(act, it)
                    disLikeDialog.setListener(BannerDislikeListener(this,layout))
                    ad.setDislikeDialog(disLikeDialog)
                    return
                }
            } else {
                ad.setDislikeCallback(act, object : AdDislike.Callback {
                    override fun onShow() { }

                    // Any selected option reports the ad closed and empties the container; the ad
                    // itself is not destroyed here.
                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        AdsManager.log("点击 $value")
                        bannerAdsListener?.onAdClosed()
                        layout.removeAllViews()
                    }

                    override fun onCancel() {
                        AdsManager.log("点击取消 ")
                    }
                })
            }
        }
    }

    private class BannerLoadListener: AdNative.ExpressAdListener {

        private val config: BannerConfig
        private val manager: TTBannerManager
        constructor(config: BannerConfig, manager: TTBannerManager){
            this.config = config
            this.manager = manager
        }

        /**
         * A failed load clears the container before the error is reported, so a previous banner is
         * removed too.
         */
        override fun onError(code: Int, message: String) {
            //加载广告失败
            AdsManager.log(
                "广告位：${config.getCodeId()} -> Banner广告加载失败：" +
                        "$code   $message")
            //移除 Banner 广告视图
            manager.expressContainer?.removeAllViews()

            manager.bannerAdsListener?.onAdError(code, message)
        }

        override fun onExpressAdLoad(
            ads: MutableList<*>) {

            AdsManager.log(
                "广告位：${config.getCodeId()} -> Banner广告加载成功")
            // An empty list returns with no listener callback at all.
            val ad = if (ads.isEmpty())  null else ads[0] as ExpressAd
            if (ad == null) return

            manager.bannerAdsListener?.onAdLoaded()
            // The previous ad is destroyed before being replaced, so at most one loaded banner is
            // held.
            manager.bannerAd?.destroy()
            manager.bannerAd = ad
            // 30 * 1000 = 30000 is passed as the slide interval.
            ad.setSlideIntervalTime(30 * 1000)   //主动刷新间隔时间
            manager.bindInteractionListener(ad)
            manager.setLastLoadTime(System.currentTimeMillis())
        }
    }

    private fun createAdNative2(context: Context?) {
        try {
            ttAdNative = TTAdsSdk.instance.adManager.createAdNative(context)
        } catch (e: Exception) {
            AdsManager.log("ERROR:TTAdManagerHolder.get().createAdNative(context)  " + e.message)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        // Clears only the references; the ads are destroyed in onDestroy below.
        activityRef = null
        expressContainer = null

    }

    /**
     * Drops the activity and container references, destroys bannerAd and cachedAd and releases the layout
     * helper.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        activityRef = null
        expressContainer = null
        bannerAd?.destroy()
        bannerAd = null
        cachedAd?.destroy()
        cachedAd = null
        adLayoutHelper = null

    }


}
