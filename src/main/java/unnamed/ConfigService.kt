package unnamed

import android.app.Activity

/** Opens the login page on start when no one is logged in; a build registers one if it wants that. */
interface ConfigService {
    fun openLoginActivity(activity: Activity, force: Boolean)
}
