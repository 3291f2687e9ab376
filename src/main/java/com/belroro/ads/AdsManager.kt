package com.belroro.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.belroro.ads.ttads.TTAdsProvider
import java.lang.ref.WeakReference
import unnamed.AdsConfig
import unnamed.BannerConfig
import unnamed.CloseButtonConfig
import unnamed.UserInfo

/**
 * The centre of the ad layer. `init` (from the Application) fills the ad config from the app's own
 * values and registers the provider; `start` (once the privacy consent is stored) starts the
 * provider's SDK. Splash, banner and interstitial requests go to the registered provider.
 */
object AdsManager {
    private const val TAG = "AdsManager"

    /** Java callers reach the instance members as `AdsManager.instance`. */
    @JvmField
    val instance: AdsManager = this

    private var application: Application? = null
    private var appId: String = ""
    private var code: String = ""
    private var onSuccess: (() -> Unit)? = null
    private var onFailure: (() -> Unit)? = null
    private var config: AdsConfig? = null
    private var provider: AdsInitCallback? = null
    private var userInfo: UserInfo? = null
    private var currentActivity: WeakReference<Activity>? = null

    private val activityTracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivity?.get() === activity) currentActivity = null
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    /**
     * Keeps the app id, the code and the result callbacks, builds the ad config and registers the
     * app's provider. The SDK itself starts in [start].
     */
    @JvmStatic
    fun init(app: Application, appId: String, code: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (application !== app) {
            application?.unregisterActivityLifecycleCallbacks(activityTracker)
            app.registerActivityLifecycleCallbacks(activityTracker)
        }
        application = app
        this.appId = appId
        this.code = code
        this.onSuccess = onSuccess
        this.onFailure = onFailure
        config = buildConfig(app, appId)
        if (provider == null) register(TTAdsProvider())
        log("init", "appId=$appId code=$code provider=${provider?.getName()}")
    }

    private fun buildConfig(app: Application, appId: String): AdsConfig {
        val appName = app.applicationInfo.loadLabel(app.packageManager).toString()
        return AdsConfig(
            appId,
            appName,
            app.applicationInfo.icon,
            app.getString(R.string.ads_copyright, appName),
            app.getString(R.string.ads_splash_code_id),
            app.getString(R.string.ads_interaction_code_id),
            BannerConfig(app.getString(R.string.ads_banner_code_id), 5, 0f, 0f),
            CloseButtonConfig(true, R.drawable.ads_ic_interaction_close, Size(24, 24), Gravity.TOP or Gravity.END, 60, 40, 0, 0),
            AdsConfig.SplashConfig(true, false, false)
        )
    }

    /** Makes [provider] the one that gets the ad requests. */
    @JvmStatic
    fun register(provider: AdsInitCallback) {
        this.provider = provider
    }

    /** Starts the registered provider (and its SDK); false when init has not run. */
    @JvmStatic
    fun start(context: Context): Boolean {
        val p = provider
        if (config == null || p == null) {
            log("start before init")
            return false
        }
        p.init(context)
        return true
    }

    internal fun onProviderInit(success: Boolean) {
        log("provider init", if (success) "success" else "failed")
        if (success) onSuccess?.invoke() else onFailure?.invoke()
    }

    /** Splash into the container [containerId]; false when no provider could start one. */
    @JvmStatic
    fun showSplash(activity: FragmentActivity, containerId: Int, listener: AdsListener): Boolean {
        val p = provider ?: run {
            listener.onError("no ads provider")
            return false
        }
        return p.showSplash(activity, containerId, listener)
    }

    @JvmStatic
    fun showInteraction(activity: ComponentActivity, listener: InteractionListener?): Boolean {
        val p = provider ?: run {
            listener?.onError()
            return false
        }
        return p.showInteraction(activity, listener)
    }

    @JvmStatic
    fun showBanner(activity: ComponentActivity, container: FrameLayout, listener: AdsEventListener?) {
        val p = provider ?: run {
            listener?.onError()
            return
        }
        p.showBanner(activity, container, listener)
    }

    @JvmStatic
    fun log(vararg msg: Any?) {
        Log.d(TAG, msg.joinToString(" "))
    }

    /** Warns when [init] has not run yet; returns the manager so a log call can follow. */
    fun checkInit(): AdsManager {
        if (application == null) Log.w(TAG, "AdsManager.init has not run")
        return this
    }

    /** The activity on screen, or the application before any activity started. */
    val mainActivity: Context
        get() = currentActivity?.get() ?: checkNotNull(application) { "AdsManager.init has not run" }

    /** The current ad config (null before [init]). */
    @JvmStatic
    fun getSettings(): AdsConfig? = config

    val initCallback: AdsInitCallback?
        get() = provider

    @JvmStatic
    fun getProvider(): AdsInitCallback? = provider

    @JvmStatic
    fun isDebug(): Boolean =
        application?.let { it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 } ?: false

    fun getApplication(context: Context): Application? =
        application ?: context.applicationContext as? Application

    fun getUserInfo(): UserInfo? = userInfo

    /** New ad choices of the user; the provider passes them on to its SDK. */
    fun setUserInfo(info: UserInfo) {
        userInfo = info
        provider?.onUserInfoChanged()
    }

    /** Splash events. An ended ad goes on like a skip, an error like a load error. */
    interface AdsListener {
        fun onAdShow()
        fun onSkip()
        fun onAdLoaded()
        fun onAdError(vararg error: Any?)
        fun onAdEnd() {
            onSkip()
        }

        fun onError(msg: String) {
            onAdError(msg)
        }
    }

    /** Banner events. */
    interface AdsEventListener {
        fun onAdShow()
        fun onAdClick()
        fun onAdLoaded()
        fun onAdClosed()
        fun onAdLoadError(vararg error: Any?)
        fun onAdClicked() {
            onAdClick()
        }

        fun onAdRenderSuccess() {
            onAdShow()
        }

        fun onAdError(code: Int, msg: String) {
            onAdLoadError(code, msg)
        }

        fun onError() {
            onAdLoadError()
        }
    }

    /** Interstitial (full-screen video) events. */
    interface InteractionListener {
        fun onLoaded()
        fun onShow()
        fun onClose()
        fun onBarClick()
        fun onRenderFail()
        fun onError()
    }

    /** An ad network: started once, then asked for splash, interstitial and banner ads. */
    abstract class AdsInitCallback {
        var context: Context? = null
            private set

        /** What the last init reported (true / false), null while it runs. */
        var initResult: Any? = null
            private set

        open fun init(context: Context) {
            this.context = context.applicationContext
            initResult = null
            log(getName(), "init")
        }

        abstract fun getName(): String

        fun getAdsConfig(): AdsConfig =
            getSettings() ?: throw IllegalStateException("AdsManager.init has not run")

        fun onInitSuccess() {
            onInit(true)
            onProviderInit(true)
        }

        fun onInitFailed() {
            onInit(false)
            onProviderInit(false)
        }

        fun onInit(result: Any?) {
            initResult = result
            log(getName(), "init result", result)
        }

        /** The user's ad choices changed; a provider passes them to its SDK. */
        open fun onUserInfoChanged() {
            log(getName(), "user info changed", getUserInfo())
        }

        open fun showSplash(activity: FragmentActivity, groupId: Int, listener: AdsListener, vararg codeId: Any?): Boolean {
            listener.onError("${getName()} has no splash ads")
            return false
        }

        open fun showInteraction(activity: ComponentActivity, listener: InteractionListener?, vararg codeId: Any?): Boolean {
            listener?.onError()
            return false
        }

        open fun showBanner(act: ComponentActivity, container: FrameLayout, listener: AdsEventListener?) {
            listener?.onError()
        }

        fun isEmpty(value: String?): Boolean = value.isNullOrBlank()

        fun isInvalid(codeId: String?): Boolean = isEmpty(codeId)
    }
}
