/*
 * Marks a request pending and asks the requester for image storage access, passing the four media
 * flags and an integer-result adapter around a new callback.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import unnamed.IntConsumerAdapter

class ImageStorageNewRequestAction : () -> Unit {
    lateinit var requestedState: MutableState<Boolean>
    lateinit var activity: ComponentActivity
    /**
     * All four flags default to false and are passed positionally, so their order must match the
     * requester's parameters.
     */
    var readImages: Boolean = false
    var readVideos: Boolean = false
    var readAudio: Boolean = false
    var manageMedia: Boolean = false

    override fun invoke() {
        requestedState.value = true
        val func = ImageStorageNewResultCallback (null)
        PermissionRequester.requester.requestImageStorageNew(
            activity,
            readImages,
            readVideos,
            readAudio,
            manageMedia,
            func = IntConsumerAdapter(func)
        )
    }
}
