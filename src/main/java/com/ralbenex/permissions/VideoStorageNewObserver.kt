/*
 * Reads the video access level on a resume with no pending request and returns early; a resume
 * with a pending request only clears the flag.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class VideoStorageNewObserver : LifecycleEventObserver {
    /**
     * Must be assigned before the first lifecycle event reaches this observer.
     */
    lateinit var requestedState: MutableState<Boolean>
    lateinit var activity: ComponentActivity

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!requestedState.value) {
                PermissionUtils.getVideoAccessLevel(activity)
                return
            }
            requestedState.value = false
        }
    }
}
