/*
 * Keeps an ordered stack of live activities, fed by the lifecycle callbacks that init registers on
 * the application, so only activities created after init are tracked. Creation pushes an activity,
 * resume moves it to the top, destruction removes it, and topActivity reads the last element.
 */
package com.ralbenex.codeutils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Collections
import java.util.Stack

@SuppressLint("StaticFieldLeak")
object ActivityUtils {

    /**
     * The last element is treated as the foreground activity.
     */
    @PublishedApi
    internal val activityStack: Stack<Activity> by lazy { Stack<Activity>() }

    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks by lazy {
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

                activityStack.push(activity)
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

                /**
                 * 页面OnResume之后加到栈顶
                 */
                activityStack.lastIndexOf(activity).also {

                    if (it >= 0 && it != activityStack.size - 1) {

                        Collections.swap(activityStack, it, activityStack.size - 1)
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

                activityStack.remove(activity)
            }

        }
    }

    /**
     * Returns the stack object itself, so it follows later pushes and removals rather than being a
     * snapshot.
     */
    inline val activityList: List<Activity>
        get() = activityStack

    inline val topActivity: Activity?
        get() = activityStack.lastOrNull()

    internal fun init(app: Application) {


        app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

}
