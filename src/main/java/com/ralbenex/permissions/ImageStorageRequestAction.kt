/*
 * Flags a request as pending, then calls the requester's image storage request with five Boolean
 * options and an adapter that turns the integer result into a call on a new callback.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import unnamed.IntConsumerAdapter

class ImageStorageRequestAction : () -> Unit {
    lateinit var requestedState: MutableState<Boolean>
    lateinit var activity: ComponentActivity
    var readImages: Boolean = false
    var readVideos: Boolean = false
    var readAudio: Boolean = false
    /**
     * Passed between readAudio and manageMedia; keep this order when changing the call.
     */
    var writeStorage: Boolean = false
    var manageMedia: Boolean = false

    override fun invoke() {
        requestedState.value = true
        val func = ImageStorageResultCallback (null)
        PermissionRequester.requester.requestImageStorage(
            activity,
            readImages,
            readVideos,
            readAudio,
            writeStorage,
            manageMedia,
            IntConsumerAdapter(func)
        )
    }
}
