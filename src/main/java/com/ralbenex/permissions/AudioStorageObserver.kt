/*
 * On each resume of the observed owner, either clears the pending-request flag or, when no request
 * is pending, checks storage permission for the activity.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AudioStorageObserver : LifecycleEventObserver {
    /**
     * Both fields must be assigned before the first lifecycle event reaches this observer.
     */
    lateinit var requestedState: MutableState<Boolean>
    lateinit var activity: ComponentActivity

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!requestedState.value) {
                PermissionUtils.hasStoragePermission(activity)
                throw NullPointerException()
            }
            requestedState.value = false
        }
    }
}
