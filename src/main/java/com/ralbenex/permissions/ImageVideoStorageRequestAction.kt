/*
 * Sets the pending flag and requests image and video storage from the shared requester with four
 * Boolean options, delivering the integer outcome through an adapter to a new callback.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import unnamed.IntConsumerAdapter

class ImageVideoStorageRequestAction : () -> Unit {
    lateinit var requestedState: MutableState<Boolean>
    lateinit var activity: ComponentActivity
    /**
     * These default to false; each flag is passed positionally in declaration order.
     */
    var readImages: Boolean = false
    var readVideos: Boolean = false
    var readAudio: Boolean = false
    var manageMedia: Boolean = false

    override fun invoke() {
        requestedState.value = true
        val func = ImageVideoStorageResultCallback (null)
        PermissionRequester.requester.requestImageVideoStorage(
            activity,
            readImages,
            readVideos,
            readAudio,
            manageMedia,
            IntConsumerAdapter(func)
        )
    }
}
