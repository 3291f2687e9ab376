/*
 * On each resume, consumes a pending-request flag if it is set; otherwise it checks the activity
 * against the listed permissions.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PermissionObserver : LifecycleEventObserver {
    lateinit var requestedState: MutableState<Boolean>
    lateinit var activity: ComponentActivity
    lateinit var permissions: Array<String>

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // A true flag is reset here, so only the following resume runs the check.
            if (requestedState.value) {
                requestedState.value = false
            } else {
                PermissionUtils.hasAllPermissions(activity, *permissions)
            }
        }
    }
}
