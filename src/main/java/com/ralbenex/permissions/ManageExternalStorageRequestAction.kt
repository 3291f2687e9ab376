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
        // No permission list is passed here. The all-files-access page has no runtime rationale,
        // so showRationale is not passed on; the adapter gets whether access is held on return.
        PermissionUtils.requestManageStoragePermission(activity) { BooleanCallbackAdapter(func).invokeBoolean(it) }
    }
}
