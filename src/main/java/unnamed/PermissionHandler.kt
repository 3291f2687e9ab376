package unnamed

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity

/**
 * The app's ad helper (`BaseApp.handler`): a banner into a container, an interstitial, and a
 * splash into a container followed by the rest of the start. The screens call it under several
 * names; each of those is one of the three.
 */
interface PermissionHandler {
    fun attach(activity: ComponentActivity, layout: FrameLayout)

    fun show(activity: ComponentActivity)

    fun request(activity: FragmentActivity, count: Int, function: () -> Unit)

    fun loadAdThen(activity: FragmentActivity, containerId: Int, next: () -> Unit) = request(activity, containerId, next)

    fun showBanner(activity: ComponentActivity, layout: FrameLayout) = attach(activity, layout)

    fun bindContainer(activity: ComponentActivity, layout: FrameLayout) = attach(activity, layout)

    fun attachView(activity: ComponentActivity, layout: FrameLayout) = attach(activity, layout)

    fun loadBanner(activity: ComponentActivity, layout: FrameLayout) = attach(activity, layout)

    fun onDelayedLaunch(activity: ComponentActivity) = show(activity)
}
