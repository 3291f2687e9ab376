package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import unnamed.BooleanCallbackAdapter

class ManageExternalStorageRequestAction : () -> Unit {
    lateinit var requestedState: MutableState<Boolean>
    lateinit var activity: ComponentActivity
    var showRationale: Boolean = false

    override fun invoke() {
        // The flag is raised before the request, so the following resume sees it set.
        requestedState.value = true

        val func = ManageExternalStorageResultCallback(null)
        // No permission list is passed here; only the rationale flag and the adapter reach the
        // requester.
        PermissionRequester.requester.requestManageExternalStorage(
            activity,
            showRationale,
            callback = BooleanCallbackAdapter(func)
        )
    }
}
