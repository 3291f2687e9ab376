/*
 * Hosts a banner ad and an optional placeholder in two lazily built FrameLayouts, and follows its
 * host's lifecycle. On attach it walks ContextWrapper bases to a ComponentActivity and, if one is
 * found, registers with the view tree's LifecycleOwner; detach cancels the coroutine scope and
 * unregisters. Ad callbacks control what is visible: a shown ad hides the placeholder and copies
 * the ad frame's height into this view after the next layout, and a closed ad either reveals the
 * placeholder or hides the whole view. When aspectSize has positive sides, onMeasure trims the
 * unconstrained dimension to keep that ratio.
 */
package com.belroro.ads

import android.content.Context
import android.content.ContextWrapper
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.belroro.ads.AdsManager.AdsEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.math.abs
import kotlin.math.min

/**
 * 自适应大小的广告视图，自动处理生命周期
 */
open class AdBannerView protected constructor(context: Context) : FrameLayout(context), LifecycleEventObserver,
    AdsEventListener {

    //广告占位图，广告没返回之前显示，广告关闭了也显示
    private var placeholderView: View? = null

    //广告关闭是否显示占位图
    private var placeholderShown = false
    /**
     * Both frames take AdsManager.mainActivity as context rather than this view's context, and are
     * built on first access.
     */
    private val adsFrameLayoutLazy: Lazy<FrameLayout> = lazy { FrameLayout(AdsManager.mainActivity) }
    private val placeholderFrameLayerLazy: Lazy<FrameLayout> =
        lazy { FrameLayout(AdsManager.mainActivity) }
    private val placeholderFrameLayer by  placeholderFrameLayerLazy
    val adsFrameLayout by adsFrameLayoutLazy

    var adsBannerViewListener: AdsBannerViewListener?
        get() = null
        set(value) {}

    interface LoadingStateCallback

    interface AdsBannerViewListener

    interface PlaceholderViewHolder {
        fun bind(view: View)
    }

    // 宽高比
    private var aspectSize: Size? = null

    private var compatActivity: ComponentActivity? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Backing field for viewScope; onDetachedFromWindow cancels and clears it, so the first access
     * after reattaching builds a fresh Main-dispatcher scope.
     */
    private var _viewScope: CoroutineScope? = null

    // 首次访问时创建协程作用域
    private val viewScope: CoroutineScope
        get() = _viewScope ?: CoroutineScope(Dispatchers.Main + SupervisorJob()).also { _viewScope = it }

    /**
     * Read only by hideIfProxyEmpty; while it is false that method does nothing.
     */
    private var proxyEmpty = false

    override fun onAdShow() {
        placeholderFrameLayer.visibility= View.GONE
        AdsManager.log("AdBannerView====>onAdShow--当前view宽度" + adsFrameLayout.height + "  ad高度" + adsFrameLayout.getChildAt(0)?.height)
        // The listener removes itself on its first callback, so each onAdShow syncs the height
        // once. Example: this view at 0 px and the ad frame at 150 px gives layoutParams.height =
        // 150 and a new layout pass. layoutParams must be non-null, which means the view has a
        // parent.
        adsFrameLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                AdsManager.log("addOnGlobalLayoutListener-  " + height + " 当前view高度" + adsFrameLayout.height + "  ad高度" + adsFrameLayout.getChildAt(
                    0
                )?.height)
                if (height != adsFrameLayout.height) {
                    layoutParams.height = adsFrameLayout.height
                    requestLayout()
                }
                //移除监听
                adsFrameLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onAdClick() {
    }

    override fun onAdLoaded() {
        AdsManager.log("AdBannerView====>adBannerView--onAdLoaded")
    }

    /**
     * placeholderShown is set only by setPlaceholder; without it, a closed ad hides this whole
     * view.
     */
    override fun onAdClosed() {
        AdsManager.log("AdBannerView====>-onAdClosed" )
        if (placeholderShown){
            placeholderFrameLayer.visibility=View.VISIBLE
        }else{
            visibility = View.GONE
        }


    }

    override fun onAdLoadError(vararg error: Any?) {
        AdsManager.log("AdBannerView====>adBannerView--onAdLoadError")
    }

    /**
     * Recurses through baseContext until it reaches a ComponentActivity; an application context or
     * any context that is not a wrapper ends in null.
     */
    fun getActivity(context: Context? = this.context): ComponentActivity? = when (context) {
        is ComponentActivity -> context
        is ContextWrapper -> getActivity(context.baseContext)
        else -> null
    }

    fun collapseLater() {
        // Posting delays removing the children and zeroing the height until the queued runnable
        // runs; layoutParams must still be set at that point.
        post {
            removeAllViews()
            layoutParams.height = 0
            requestLayout()
        }
    }


    fun hideIfProxyEmpty() {
        if (proxyEmpty) {
            AdsManager.checkInit().log("AdBannerView====>Banner代理为空， bannerView隐藏")
            collapseLater()
            visibility = View.GONE
        }
    }

    var initSize: Size? = null
     /**
      * Works like View.resolveSize but also caps the result at maxSize unless the mode is EXACTLY.
      * Example: AT_MOST 300 with desired 400 and max 350 gives 300, UNSPECIFIED with the same
      * values gives 350, and EXACTLY always returns the spec size.
      */
     fun resolveSize(desiredSize: Int, maxSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> min(min(desiredSize, size), maxSize)
            MeasureSpec.UNSPECIFIED -> min(desiredSize, maxSize)
            else -> desiredSize
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //查找Activity
        compatActivity = getActivity()
        // Without an activity no observer is registered, so onStateChanged receives no events.
        if (compatActivity == null) {
            AdsManager.log("onAttachedToWindow  compatActivity is null")
            return
        }
        //获取ActivityLifecycleOwner
        lifecycleOwner = findViewTreeLifecycleOwner()?.apply {
            // An observer added to a lifecycle already past CREATED receives the events it missed,
            // so ON_CREATE still arrives after a late attach.
            lifecycle.addObserver(this@AdBannerView)
        }
        AdsManager.log("onAttachedToWindow", lifecycleOwner.toString())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //清理协程
        _viewScope?.cancel()
        _viewScope = null

        //移除生命周期监听
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so that measuredWidth and measuredHeight hold the children's size,
        // which the ratio logic starts from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = aspectSize ?: return
        if (size.width <= 0 || size.height <= 0) return
        val ratio = size.width.toFloat() / size.height
        var computedWidth: Int
        var computedHeight: Int

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val modifySize = widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY
        //直接返回最大尺寸，并以此计算另一个的最小尺寸
        if (modifySize) {
            // Because desired and max both equal the measured size, this keeps the measured size
            // and only clips it to an AT_MOST limit.
            computedWidth = resolveSize(measuredWidth, measuredWidth, widthMeasureSpec)
            computedHeight = resolveSize(measuredHeight, measuredHeight, heightMeasureSpec)
        } else {
            return
        }

        //如果计算出来的宽高比和原有的一致即不用重新计算尺寸
        if (abs((computedWidth - paddingLeft - paddingRight).toFloat() / (computedHeight - paddingTop - paddingBottom) - ratio) < 1e-7) return

        //高度固定，计算出一个最小的宽度
        var flag = false

        if (widthMode != MeasureSpec.EXACTLY) {
            // Width is derived from content height. Example: ratio 320/180 with content height 90
            // and no padding gives 160. If height is EXACTLY, the current width is first
            // re-resolved against the width spec.
            val computedMinWidth = ((computedHeight - paddingTop - paddingBottom) * ratio).toInt() +
                    paddingLeft + paddingRight
            if (heightMode == MeasureSpec.EXACTLY) {
                computedWidth = resolveSize(computedMinWidth, measuredWidth, widthMeasureSpec)
            }
            // The derived width is used only when it fits within the current width; flag then
            // skips the height adjustment.
            if (computedMinWidth <= computedWidth) {
                computedWidth = computedMinWidth
                flag = true
            }
        }
        //宽度固定，计算出一个最小的高度
        if (!flag && heightMode != MeasureSpec.EXACTLY) {
            // Height is derived from content width. Example: width 320 with no padding and ratio
            // 320/180 gives 180. It is used only if it is no larger than the current height.
            val computedMinHeight = ((computedWidth - paddingLeft - paddingRight) / ratio).toInt() +
                    paddingTop + paddingBottom
            if (widthMode == MeasureSpec.EXACTLY) {
                computedHeight = resolveSize(
                    computedMinHeight,
                    measuredHeight,
                    heightMeasureSpec
                )
            }
            if (computedMinHeight <= computedHeight) computedHeight = computedMinHeight
        }
        setMeasuredDimension(computedWidth, computedHeight)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Each ON_CREATE, including the one replayed when the observer registers, logs and sets
        // this view GONE; ON_RESUME defers to hideIfProxyEmpty.
        if (event == Lifecycle.Event.ON_CREATE) {
            AdsManager.checkInit().log("AdBannerView====>开始加载banner广告--" + adType + " null")
            try {
                AdsManager.checkInit().log("AdBannerView====>Banner代理为空， bannerView隐藏")
                visibility = View.GONE
            } catch (_: Exception) {
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            hideIfProxyEmpty()

        }
    }


    private var adType = 0

    fun setPlaceholder(view: View) {
        // Makes a later onAdClosed show the placeholder instead of hiding the view; any earlier
        // placeholder child is removed first.
        placeholderShown = true
        AdsManager.checkInit()
        this.placeholderView = view
        placeholderFrameLayer.removeAllViews()
        placeholderFrameLayer.addView(view)
    }

    fun setPlaceholderViewHolder( placeholderViewHolder: PlaceholderViewHolder) {
        // Binds only a placeholder already set through setPlaceholder; the holder is not stored,
        // so placeholders set later are not bound.
        placeholderView?.let {
            placeholderViewHolder.bind( it)
        }
    }
}
