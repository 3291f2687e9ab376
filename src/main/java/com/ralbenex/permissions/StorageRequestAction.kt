/*
 * Sets the pending flag and forwards eight Boolean storage options, in declaration order, to the
 * requester's storage request, together with an adapter that delivers the integer outcome to a new
 * callback.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import unnamed.IntConsumerAdapter

class StorageRequestAction : () -> Unit {
    lateinit var requestedState: MutableState<Boolean>
    lateinit var activity: ComponentActivity
    var readImages: Boolean = false
    var readVideos: Boolean = false
    var readAudio: Boolean = false
    var writeStorage: Boolean = false
    var manageMedia: Boolean = false
    /**
     * The last three options follow manageMedia in the call; adding or reordering flags needs the
     * same change at the call site.
     */
    var readDownloads: Boolean = false
    var readMediaLocation: Boolean = false
    var writeMedia: Boolean = false
    override fun invoke() {
        requestedState.value = true
        val callback = StorageResultCallback (null)
        PermissionRequester.requester.requestStorage(
            activity,
            readImages,
            readVideos,
            readAudio,
            writeStorage,
            manageMedia,
            readDownloads,
            readMediaLocation,
            writeMedia,
            IntConsumerAdapter(
                callback
            )
        )
    }
}
