/*
 * On a resume with no pending request, checks whether the activity holds the single configured
 * permission; a resume while a request is pending just clears the flag.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ManageExternalStorageObserver : LifecycleEventObserver {
    lateinit var requestedState: MutableState<Boolean>
    lateinit var activity: ComponentActivity
    /**
     * A single permission string, not an array; it must be assigned before the first resume.
     */
    lateinit var permission: String

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!requestedState.value) {
                PermissionUtils.hasSelfPermission(activity, permission)
                throw NullPointerException()
            }
            requestedState.value = false
        }
    }
}
