package unnamed

import android.app.Application
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.belroro.ads.AdsManager

/**
 * The ad helper's work (BaseApp imports it under this name; it is not
 * com.ralbenex.permissions.PermissionUtils). `init` starts the ad network once the privacy
 * consent is stored; the rest hands requests to AdsManager and, for the splash, goes on with the
 * start once the ad ends, is skipped or fails.
 */
object PermissionUtils {
    /** True once [init] started the ad network. */
    var isInitialized = false
        private set

    fun init(app: Application) {
        isInitialized = AdsManager.start(app)
    }

    /** A banner into [layout]; with no ad the container stays empty. */
    fun attach(activity: ComponentActivity, layout: FrameLayout) {
        AdsManager.showBanner(activity, layout, object : AdsManager.AdsEventListener {
            override fun onAdShow() = AdsManager.log("banner shown")
            override fun onAdClick() = AdsManager.log("banner clicked")
            override fun onAdLoaded() = AdsManager.log("banner loaded")
            override fun onAdClosed() = AdsManager.log("banner closed")
            override fun onAdLoadError(vararg error: Any?) = AdsManager.log("banner error", *error)
        })
    }

    /** An interstitial; with no ad nothing shows. */
    fun show(activity: ComponentActivity) {
        AdsManager.showInteraction(activity, object : AdsManager.InteractionListener {
            override fun onLoaded() = AdsManager.log("interstitial loaded")
            override fun onShow() = AdsManager.log("interstitial shown")
            override fun onClose() = AdsManager.log("interstitial closed")
            override fun onBarClick() = AdsManager.log("interstitial bar clicked")
            override fun onRenderFail() = AdsManager.log("interstitial failed")
            override fun onError() = AdsManager.log("interstitial not available")
        })
    }

    /** A splash into the container [containerId], then [next] exactly once. */
    fun request(activity: FragmentActivity, containerId: Int, next: () -> Unit) {
        var done = false
        val goOn = {
            if (!done) {
                done = true
                next()
            }
        }
        val listener = object : AdsManager.AdsListener {
            override fun onAdShow() = AdsManager.log("splash shown")
            override fun onAdLoaded() = AdsManager.log("splash loaded")
            override fun onSkip() = goOn()
            override fun onAdEnd() = goOn()
            override fun onAdError(vararg error: Any?) {
                AdsManager.log("splash error", *error)
                goOn()
            }

            override fun onError(msg: String) {
                AdsManager.log("splash error", msg)
                goOn()
            }
        }
        if (!AdsManager.showSplash(activity, containerId, listener)) goOn()
    }
}
