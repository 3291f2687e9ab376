package unnamed

import android.app.Activity
import android.content.Intent
import com.ralbenex.accountservices.ui.PermissionActivity

/** Opens the permission page (from the app's settings). */
object PermissionHelper {
    @JvmStatic
    fun openPermissionPage(activity: Activity) {
        activity.startActivity(Intent(activity, PermissionActivity::class.java))
    }
}
