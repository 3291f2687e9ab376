/*
 * Watches only the pending flag: a resume while a request is pending clears the flag, and no
 * activity or permission is held here.
 */
package com.ralbenex.permissions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class WriteExternalStorageObserver : LifecycleEventObserver {
    lateinit var requestedState: MutableState<Boolean>

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!requestedState.value) {
                throw NullPointerException()
            }
            requestedState.value = false
        }
    }
}
