/*
 * Sets the pending flag, then calls the requester's newer video storage request with four Boolean
 * options and an adapter wrapping a new integer result callback.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import unnamed.IntConsumerAdapter

class VideoStorageNewRequestAction : () -> Unit {
    lateinit var requestedState: MutableState<Boolean>
    lateinit var activity: ComponentActivity
    /**
     * These default to false and are passed positionally, so their order matters.
     */
    var readImages: Boolean = false
    var readVideos: Boolean = false
    var readAudio: Boolean = false
    var manageMedia: Boolean = false

    override fun invoke() {
        requestedState.value = true
        val callback = VideoStorageNewResultCallback (null)
        PermissionRequester.requester.requestVideoStorageNew(
            activity,
            readImages,
            readVideos,
            readAudio,
            manageMedia,
            IntConsumerAdapter(
                callback
            )
        )
    }
}
