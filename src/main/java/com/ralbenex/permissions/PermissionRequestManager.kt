package com.ralbenex.permissions

import androidx.activity.ComponentActivity

/** Runs a runtime request and reports its outcome to a [PermissionRequester]. */
object PermissionRequestManager {

    /**
     * All held: granted at once. [showRationale] and the system asks for a rationale: the
     * requester gets the pending request to start after its explanation. Otherwise the system
     * prompt opens now.
     */
    fun request(
        activity: ComponentActivity,
        showRationale: Boolean,
        vararg permissions: String,
        requester: PermissionRequester,
        directCallback: Boolean
    ) {
        val request = PermissionRequest(activity, arrayOf(*permissions), requester, directCallback)
        when {
            PermissionUtils.hasAllPermissions(activity, *permissions) -> requester.onPermissionGranted()
            showRationale && PermissionUtils.shouldShowRationale(activity, *permissions) ->
                requester.onShowRationale(request)
            else -> request.start()
        }
    }
}
