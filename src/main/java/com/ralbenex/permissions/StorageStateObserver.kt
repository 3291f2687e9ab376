/*
 * Works like the Boolean state observer but for an Int-returning check: a resume without a pending
 * request calls onRequest and returns, otherwise the pending flag is cleared.
 */
package com.ralbenex.permissions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StorageStateObserver : LifecycleEventObserver {
    lateinit var requestedState: MutableState<Boolean>
    lateinit var onRequest: () -> Int

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!requestedState.value) {
                onRequest()
                return
            }
            requestedState.value = false
        }
    }
}
