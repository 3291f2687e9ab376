/*
 * When invoked, marks a request as pending and asks the shared requester for audio storage access,
 * routing the integer result through an adapter to a fresh result callback.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import unnamed.IntConsumerAdapter

class AudioStorageRequestAction : () -> Unit {
    lateinit var requestedState: MutableState<Boolean>
    lateinit var activity: ComponentActivity
    var showRationale: Boolean = false

    override fun invoke() {
        requestedState.value = true
        val func = AudioStorageResultCallback(null)
        PermissionRequester.requester.requestAudioStorage(
            activity,
            showRationale,
            IntConsumerAdapter(func),
        )
    }
}
