package unnamed

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.Utils
import com.ralbenex.accountservices.grade.BaseGradeDialog
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The account module's log (Logcat, tag "AccountServices" unless one is given). */
object Logger2 {
    private const val TAG = "AccountServices"
    val logger: Logger2 get() = this

    fun log(msg: String) { Log.i(TAG, msg) }
    fun log(tag: String, msg: String) { Log.i(tag, msg) }
    fun logAll(vararg msgs: String) { msgs.forEach { Log.i(TAG, it) } }
    fun debug(tag: String, msg: String) { Log.d(tag, msg) }
    fun debug(msg: String) { Log.d(TAG, msg) }
    fun info(tag: String, msg: String) { Log.i(tag, msg) }
    fun info(msg: String) { Log.i(TAG, msg) }
    fun error(tag: String, msg: String) { Log.e(tag, msg) }
    fun error(msg: String) { Log.e(TAG, msg) }
    fun logError(tag: String, e: Throwable) { Log.e(tag, e.message, e) }
    fun logError(msg: String) { Log.e(TAG, msg) }
    fun d(msg: String) { Log.d(TAG, msg) }
}

/** The same log under the name other account files use. */
typealias AppLogger = Logger2

/** Holds the application context for the utilities the module uses (blankj Utils). */
object AppContextHolder {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context
        Utils.init(context as Application)
    }
}

/**
 * The module's service registry: the implementations of IInit, IRemoteConfig, PaymentProvider,
 * PurchaseChannel, ConfigService that AppSdk registers, in registration order.
 */
object ServiceRegistry {
    private val services = LinkedHashMap<Class<*>, MutableList<Any>>()
    val instance: ServiceRegistry get() = this

    @Synchronized
    fun <T : Any> register(type: Class<T>, impl: T) {
        services.getOrPut(type) { mutableListOf() }.add(impl)
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> getServices(type: Class<T>): List<T> = (services[type]?.toList() ?: emptyList()) as List<T>

    fun <T> load(type: Class<T>): Iterable<T> = getServices(type)

    @Synchronized
    fun clear() = services.clear()
}

/** Counts app launches in the "as_app" store (the count AccountDataMeterImpl reads). */
object AppLaunchRecorder {
    private fun store() = MMKV.mmkvWithID("as_app")
    fun getLaunchCount(): Int = store().decodeInt("enterCount")
    fun record() {
        store().encode("enterCount", getLaunchCount() + 1)
    }
}

/**
 * What the rating prompt remembers: how often it was shown, whether the user answered (then it is
 * never shown again), and when "later" was last pressed.
 */
class GradeStorage {
    private fun store() = MMKV.mmkvWithID("bgas_grade")

    fun getGradeCount(): Int = store().decodeInt("gradeCount")
    fun recordShown() { store().encode("gradeCount", getGradeCount() + 1) }

    fun isCanShowGradeDialog(): Boolean = !store().decodeBool("answered", false)
    fun recordAnswered() { store().encode("answered", true) }

    fun isLaterClicked(): Boolean = store().decodeBool("laterClicked", false)
    fun getLastClickNextTime(): Long = store().decodeLong("laterTime")
    fun getLaterClickLaunchCount(): Int = store().decodeInt("laterLaunchCount")
    fun recordLater(time: Long, launchCount: Int) {
        store().encode("laterClicked", true)
        store().encode("laterTime", time)
        store().encode("laterLaunchCount", launchCount)
    }
}

/** The views of a rating dialog the presenter drives. */
interface GradeDialogView {
    fun getCloseView(): View
    fun getLikeView(): View
    fun getNoLikeView(): View
    fun getTalkLaterView(): View
}

/**
 * Drives the rating dialog: "like" opens the app market, "no like" closes it, both are remembered
 * so it is not shown again; "later" and close only record the time.
 */
class GradePresenter(private val dialog: BaseGradeDialog) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun attach(view: GradeDialogView) {
        GradeHelper.gradeStorage.recordShown()
        view.getLikeView().setOnClickListener {
            GradeHelper.gradeStorage.recordAnswered()
            dialog.dismiss()
            val activity = dialog.ownerActivity ?: com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            if (activity != null) scope.launch { OpenMarketHelper.openAppMarket(activity) }
        }
        view.getNoLikeView().setOnClickListener {
            GradeHelper.gradeStorage.recordAnswered()
            dialog.dismiss()
        }
        view.getTalkLaterView().setOnClickListener {
            GradeHelper.gradeStorage.recordLater(System.currentTimeMillis(), AppLaunchRecorder.getLaunchCount())
            dialog.dismiss()
        }
        view.getCloseView().setOnClickListener {
            GradeHelper.gradeStorage.recordLater(System.currentTimeMillis(), AppLaunchRecorder.getLaunchCount())
            dialog.dismiss()
        }
    }
}

/** The app's own package facts (blankj AppUtils), as the module reads them. */
object AppInfo {
    @JvmStatic fun getAppPackageName(): String = com.blankj.utilcode.util.AppUtils.getAppPackageName()
    @JvmStatic fun getPackageName(): String = getAppPackageName()
    @JvmStatic fun getAppName(): String = com.blankj.utilcode.util.AppUtils.getAppName()
    @JvmStatic fun appName(): String = getAppName()
    @JvmStatic fun versionCode(): Int = com.blankj.utilcode.util.AppUtils.getAppVersionCode()
    @JvmStatic fun appIcon(): android.graphics.drawable.Drawable? = com.blankj.utilcode.util.AppUtils.getAppIcon()
    /** The logged-in user's number, or "" when logged out. */
    @JvmStatic fun userId(): String = SessionTracker.getUid() ?: ""
}
