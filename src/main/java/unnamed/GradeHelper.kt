/*
 * Decides whether and when to show a rating dialog over the app's own activities.
 * startGradeDialogTask stores the config, refreshes the list of the app's activity package names
 * and, if gradeStorage allows, schedules tryShowDialog after timeOn seconds. onFunctionStarted can
 * trigger it earlier, once its call count reaches functionStartNum. tryShowDialog checks the top
 * activity; over the member or blacklisted activities on Android Q and above, it waits through an
 * ActivityWatcher and retries 200 ms after that activity is destroyed. The shared flag showPending
 * stops further attempts once a dialog is shown. shouldShowGrade is a separate two-level check: a
 * random probability gate, then the new-user timing or "later" click rules.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.ralbenex.accountservices.grade.BaseGradeDialog
import com.ralbenex.accountservices.grade.GoodReputationBean
import com.ralbenex.accountservices.grade.GradeDialog
import com.ralbenex.commonbase.base.dialog.BaseDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

object GradeHelper {
    private const val TAG = "GradeHelper"

    /**
     * Delayed job launched by startGradeDialogTask. It is cancelled and nulled both when the task
     * restarts and when onFunctionStarted shows the dialog early, so the timer cannot show a
     * second dialog.
     */
    var gradeJob: Job? = null

    val gradeStorage: GradeStorage = GradeStorage()

    /**
     * Incremented by every onFunctionStarted call. startGradeDialogTask does not reset it.
     */
    var startCount = 0

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Dispatchers.Main runs the
     * delayed attempts on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Replaced by startGradeDialogTask. onFunctionStarted reads functionStartNum from it, and the
     * delayed task reads timeOn.
     */
    var reputationConfig: GoodReputationBean = GoodReputationBean()

    //当前app的Activity的包名
    val packageNames = mutableListOf<String>()

    /**
     * Set true when a task starts and storage allows a dialog. Set false when a dialog is shown or
     * storage forbids one. Both onFunctionStarted and the ActivityWatcher retry check it.
     */
    var showPending = true  //标记dialog是否等待展示

    /**
     * When set and it returns a non-null dialog, that dialog is shown instead of the default
     * GradeDialog.
     */
    var showHook: ((Activity) -> BaseGradeDialog?)? = null //弹窗接管

    //在这些界面用不弹出dialog
    val blacklistActivities = mutableListOf<Class<*>>()

    /**
     * The checks short-circuit, so passesSecondLevel and its storage and launch-count reads run
     * only when the random first-level gate passes.
     */
    fun shouldShowGrade(config: GoodReputationBean): Boolean {
        if (ConfigHolder.getInstance().isDebug()) {
            Logger2.debug(TAG, "Perform auto good review judgment")
        }
        val firstLevel = passesFirstLevel(config)
        if (ConfigHolder.getInstance().isDebug()) {
            Logger2.debug(TAG, "Meet the first level prerequisite： $firstLevel")
        }
        if (!firstLevel) {
            return false
        }
        val secondLevel = passesSecondLevel(config)
        if (ConfigHolder.getInstance().isDebug()) {
            Logger2.debug(TAG, "Meet the second level prerequisite: $secondLevel")
        }
        if (!secondLevel) {
            return false
        } else {
            return true
        }

    }


    /**
     * Reads the activities declared for the app's own package and maps each one to its
     * packageName, so the list has one entry per activity and may repeat values. Any exception
     * yields an empty list, and with an empty list tryShowDialog finds no matching activity and
     * shows nothing.
     */
    fun getActivityPackageNames(context: Context): List<String> {
        try {
            val pm: PackageManager = context.packageManager
            val pi: PackageInfo = pm.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            val activities: Array<ActivityInfo>? = pi.activities
            return if (activities != null) {
                activities.map { it.packageName }.toList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
    }


    fun showDialog(activity: Activity) {
        Logger2.info(TAG, "show dialog success")
        // Cleared before the dialog is built, so watcher retries and onFunctionStarted stop from
        // here on.
        showPending = false
        var dialog: BaseDialog? = showHook?.invoke(activity)
        if (null == dialog) {
            dialog = GradeDialog(activity)
        }
        dialog.show()
    }

    fun tryShowDialog() {
        if (ConfigHolder.getInstance().isDebug()) {
            Logger2.info(TAG, "goGrade: ---${packageNames.joinToString { it }}")
        }
        try {
            // With no top activity it returns silently and showPending stays true.
            val topAc = ActivityUtils.getTopActivity() ?: return
            Logger2.info(TAG, "current activity packageName: ${topAc.packageName}")

            //只在本app包名下的activity上弹窗
            val isMineActivity = packageNames.any { topAc.packageName.startsWith(it) }

            Logger2.info(
                TAG,
                "topAc: isDestroyed->${topAc.isDestroyed}  isFinishing->${topAc.isFinishing}  isMineActivity->$isMineActivity"
            )

            if (topAc.isDestroyed || topAc.isFinishing || !isMineActivity) {
                Logger2.info(TAG, " return show dialog")
                return
            }
            // The member activity from ConfigHolder and any class in blacklistActivities are never
            // covered by the dialog directly.
            if (topAc.javaClass == ConfigHolder.getInstance()
                    .getMemberConfig().getMemberActivityClass() || blacklistActivities.contains(topAc.javaClass)
            ) {
                Logger2.info(
                    TAG,
                    "current activity is Mem Activity, wait activity destroy before show dialog delayed 200ms"
                )
                // Below Q the if-block does nothing and execution falls through, so the dialog is
                // still shown on top of that activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Each deferred call registers a new watcher; a watcher unregisters itself
                    // only when a matching activity is destroyed.
                    val watcher = ActivityWatcher()
                    topAc.application.registerActivityLifecycleCallbacks(watcher)
                    return
                }
            }
            // runOnUiThread runs the block at once when already on the main thread; otherwise it
            // posts it.
            topAc.runOnUiThread {
                showDialog(topAc)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only onActivityDestroyed does work; the other callbacks are intentionally empty.
     */
    class ActivityWatcher : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        /**
         * Same member/blacklist test as tryShowDialog. Destruction of other activities is ignored
         * and keeps the watcher registered.
         */
        override fun onActivityDestroyed(activity: Activity) {
            if (activity.javaClass == ConfigHolder.getInstance()
                    .getMemberConfig().getMemberActivityClass() || blacklistActivities.contains(activity.javaClass)
            ) {
                Logger2.info(TAG, "blacklist activity destroy, delayed 200ms show dialog")
                activity.application.unregisterActivityLifecycleCallbacks(this)
                // Runs in the object's scope rather than the activity's, because the destroyed
                // activity can no longer host it; the retry is skipped if a dialog was shown in
                // the meantime.
                scope.launch {
                    delay(200)
                    if (showPending) {
                        tryShowDialog()
                    }
                }
            }
        }
    }

    /**
     * Expects the fields under data.default. On any exception the partly filled result is
     * returned: fields assigned before the failing key keep their parsed values and the rest keep
     * GoodReputationBean's defaults.
     */
    fun parseRemoteConfig(config: String?): GoodReputationBean {

        if (ConfigHolder.getInstance().isDebug()) {
            Logger2.info(TAG, "initRemoteIsShowGrade: 好评弹窗远程配置：$config")
        }
        val result = GoodReputationBean()
        if (!config.isNullOrEmpty() && config.isNotEmpty()) {
            try {
                val data = JSONObject(config).getJSONObject("data").getJSONObject("default")
                // String.toBoolean is true only for "true", ignoring case; any other text gives
                // false.
                result.open = data.getString("open").toBoolean()
                // Numbers arrive as strings, with fallbacks when not numeric: "abc" gives
                // probability 100, functionStartNum 2, and timeOn 50.
                result.probability = data.getString("probability").toIntOrNull() ?: 100
                result.functionStartNum = data.getString("functionStartNum").toIntOrNull() ?: 2
                result.timeOn = data.getString("timeOn").toLongOrNull() ?: 50L
                result.popUpTiming = data.getBoolean("popUpTiming")
                result.popUpTimingPlan = data.getString("popUpTimingPlan")
                result.popUpTimingCount = data.getInt("popUpTimingCount")
                result.thatLaterClicks = data.getBoolean("thatLaterClicks")
                result.thatLaterClicksPlan = data.getString("thatLaterClicksPlan")
                result.thatLaterClicksCount = data.getInt("thatLaterClicksCount")
                return result
            } catch (e: Exception) {
                e.printStackTrace()
                return result
            }
        }
        return result
    }


    /**
     * Truncates both instants to local midnight, converts each to a whole-day number and compares
     * the difference. For example, 23:00 on one day to 01:00 the next day counts as 1 day.
     */
    fun isDaysBetween(startTime: Long, endTime: Long, interval: Int): Boolean {
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = startTime

        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = endTime

        // 将小时、分钟、秒数和毫秒数都设置为0，确保只计算天数
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)

        endCalendar.set(Calendar.HOUR_OF_DAY, 0)
        endCalendar.set(Calendar.MINUTE, 0)
        endCalendar.set(Calendar.SECOND, 0)
        endCalendar.set(Calendar.MILLISECOND, 0)

        // 86,400,000 ms per day.
        val startDate = startCalendar.timeInMillis / (24 * 60 * 60 * 1000)
        val endDate = endCalendar.timeInMillis / (24 * 60 * 60 * 1000)

        Logger2.debug(TAG, " $startDate   $endDate")
        // Any interval of zero or less always passes.
        return (endDate - startDate) >= interval
    }

    fun isNewUser(): Boolean {
        return gradeStorage.getGradeCount() == 0
    }

    //第一层级
    fun passesFirstLevel(config: GoodReputationBean): Boolean {
        //获取随机值
        val i = (Math.random() * 100.0).toInt()
        if (ConfigHolder.getInstance().isDebug()) {
            Logger2.debug(
                TAG,
                "Perform first-level good review judgment open：${config.open}  isCanShowGradeDialog:${gradeStorage.isCanShowGradeDialog()}  probability:${config.probability} random:$i"
            )
        }
        // i is 0 to 99, so probability 100 always passes, 0 never passes, and 30 passes on about
        // 30% of calls; open and the storage check must also hold.
        return config.open && gradeStorage.isCanShowGradeDialog() && i < config.probability
    }

    //第二层级
    fun passesSecondLevel(config: GoodReputationBean): Boolean {
        // The popup-timing rule goes first and, for a new user, decides the result alone.
        // Otherwise the later-click rule applies when enabled and clicked. If neither rule
        // applies, the result is true.
        if (ConfigHolder.getInstance().isDebug()) {
            Logger2.debug(TAG, "Perform second-level good review judgment: ${config.popUpTiming}  ${config.thatLaterClicks}")
        }
        var result = false
        if (config.popUpTiming) {
            if (ConfigHolder.getInstance().isDebug()) {
                Logger2.debug(TAG, "New user switch has been activated")
            }
            if (isNewUser()) {
                //是新用户
                if (ConfigHolder.getInstance().isDebug()) {
                    Logger2.debug(TAG, "Meet the requirements for new users")
                }
                when (config.popUpTimingPlan) {
                    "plan1" -> {
                        // getPackageInfo throws NameNotFoundException when the package is unknown;
                        // nothing here catches it, so it reaches the caller of shouldShowGrade.
                        val currentInstallTime =
                            Utils.getApp().getPackageManager()
                                .getPackageInfo(AppInfo.getAppPackageName(), 0).firstInstallTime
                        // Passing popUpTimingCount - 1 counts the install day as day 1. A count of
                        // 3 for an app installed on Monday passes from Wednesday on.
                        if (ConfigHolder.getInstance().isDebug()) {
                            Logger2.debug(
                                TAG,
                                "current plan is day, currentInstall Time: $currentInstallTime config:${config.popUpTimingCount}"
                            )
                        }
                        //判断当前时间和安装app的时间间隔，在配置的范围内
                        result = isDaysBetween(
                            currentInstallTime,
                            System.currentTimeMillis(), config.popUpTimingCount - 1
                        )
                    }

                    "plan2" -> {
                        // Passes from the popUpTimingCount-th launch on; a count of 5 passes on
                        // launch 5 and later.
                        if (ConfigHolder.getInstance().isDebug()) {
                            Logger2.debug(
                                TAG,
                                "current plan is count, current enter app count: ${AppLaunchRecorder.getLaunchCount()} config:${config.popUpTimingCount}"
                            )
                        }
                        //判断当前启动app的次数，在配置的范围内
                        result = AppLaunchRecorder.getLaunchCount() >= config.popUpTimingCount
                    }

                    else -> {
                        // An unknown or empty plan name lets the dialog through.
                        result = true
                    }
                }
                if (ConfigHolder.getInstance().isDebug()) {
                    Logger2.debug(TAG, "result : $result")
                }
                // Returning here means the later-click rule is never consulted for a new user
                // while popUpTiming is on.
                return result
            } else {
                if (ConfigHolder.getInstance().isDebug()) {
                    Logger2.debug(TAG, "Not meeting the requirements for new users")
                }
            }
        }
        // Reached when popUpTiming is off or the user is not new.
        if (config.thatLaterClicks) {
            if (ConfigHolder.getInstance().isDebug()) {
                Logger2.debug(TAG, "Talk about it later. has been activated.")
            }
            // If "later" was never clicked, the code falls through to the final true.
            if (gradeStorage.isLaterClicked()) {
                if (ConfigHolder.getInstance().isDebug()) {
                    Logger2.debug(TAG, "Let's talk about it after the last click.")
                }
                when (config.thatLaterClicksPlan) {
                    "plan1" -> {
                        // Uses thatLaterClicksCount + 1 days. With a count of 2 and a click on day
                        // D, it passes from day D+3.
                        Logger2.debug(
                            TAG,
                            "current plan is day, lastClickNextTime Time ${gradeStorage.getLastClickNextTime()} config:${config.thatLaterClicksCount}"
                        )

                        //判断当前时间和上次点击界面的时间间隔，在配置的范围内
                        result = isDaysBetween(
                            gradeStorage.getLastClickNextTime(),
                            System.currentTimeMillis(), config.thatLaterClicksCount + 1
                        )
                    }

                    "plan2" -> {
                        val enterCount = AppLaunchRecorder.getLaunchCount()
                        val lastClickCount = gradeStorage.getLaterClickLaunchCount()
                        if (ConfigHolder.getInstance().isDebug()) {
                            Logger2.debug(TAG, "current plan is count, current enter app count:${enterCount} - ${lastClickCount} config:${config.thatLaterClicksCount}")
                        }
                        // Strictly greater: with a count of 3 and a click recorded at launch 10,
                        // it passes from launch 14.
                        result = (enterCount - lastClickCount) > config.thatLaterClicksCount
                        //判断当前启动app的次数，在配置的范围内
                    }

                    else -> {
                        result = true
                    }
                }
                if (ConfigHolder.getInstance().isDebug()) {
                    Logger2.debug(TAG, "result : $result")
                }

                return result
            } else {
                if (ConfigHolder.getInstance().isDebug()) {
                    Logger2.debug(TAG, "Not meeting")
                }
            }
        }

        // No rule applied, so the dialog is allowed.
        return true

    }

    fun onFunctionStarted() {
        startCount++
        if (showPending && startCount == reputationConfig.functionStartNum && gradeStorage.isCanShowGradeDialog()) {
            // Cancels the pending timer so the delayed task does not show a second dialog.
            gradeJob?.cancel()
            gradeJob = null
            tryShowDialog()
        }
    }

    /**
     * May be called repeatedly; each call replaces the config and discards the previous timer
     * before deciding again.
     */
    fun startGradeDialogTask(context: Context, goodReputationBean: GoodReputationBean) {
        if (ConfigHolder.getInstance().isDebug()) {
            Logger2.info(TAG, "startGradeDialogTask: goodReputationBean:$goodReputationBean")
        }
        reputationConfig = goodReputationBean
        gradeJob?.cancel()
        gradeJob = null
        if (gradeStorage.isCanShowGradeDialog()) {
            showPending = true

            // Refreshed before any attempt, because tryShowDialog's own-package filter reads this
            // list.
            packageNames.clear()
            packageNames.addAll(getActivityPackageNames(context))
            // timeOn is in seconds, so 50 waits 50,000 ms. Zero still goes through the coroutine,
            // and a negative value shows the dialog immediately.
            if (reputationConfig.timeOn >= 0L) {
                gradeJob = scope.launch {
                    delay(reputationConfig.timeOn * 1000)
                    if (ConfigHolder.getInstance().isDebug()) {
                        Logger2.info(TAG, "startGradeDialogTask: 延时结束")
                    }
                    tryShowDialog()
                }
            } else {
                tryShowDialog()
            }
        } else {
            // Blocks both onFunctionStarted and the watcher retries until a later task allows
            // showing again.
            showPending = false
        }
    }
}
