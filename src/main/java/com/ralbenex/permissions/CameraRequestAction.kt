/*
 * Marks a request pending before launching it, then asks PermissionRequester for the listed
 * permissions with showRationale, wrapping the Boolean outcome for a new result callback. Each
 * invocation creates its own callback.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import unnamed.BooleanCallbackAdapter

class CameraRequestAction : () -> Unit {
    lateinit var requestedState: MutableState<Boolean>
    lateinit var activity: ComponentActivity
    var showRationale: Boolean = false
    lateinit var permissions: Array<String>

    override fun invoke() {
        requestedState.value = true

        val func = CameraResultCallback(null)
        PermissionRequester.request(activity, showRationale, permissions) { BooleanCallbackAdapter(func).invokeBoolean(it) }
    }
}
