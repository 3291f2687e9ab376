/*
 * Marks a request pending, then calls the supplied callback with a new Boolean result callback as
 * its argument.
 */
package com.ralbenex.permissions

import androidx.compose.runtime.MutableState
import unnamed.ObjectFunction

class PermissionStateOuterAction : () -> Unit {
    lateinit var requestedState: MutableState<Boolean>
    lateinit var callback: ObjectFunction
    override fun invoke() {
        requestedState.value = true
        callback(PermissionStateOuterResultCallback(null))
    }
}
