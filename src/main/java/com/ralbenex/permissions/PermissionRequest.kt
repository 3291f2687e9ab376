package com.ralbenex.permissions

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * A request waiting to be started (after an explanation, say). [start] opens the system prompt,
 * with the top "why we ask" dialog over it, and maps the answer: all granted (a user-selected
 * media grant counts) -> granted; a denial the system will not ask again -> never ask again;
 * otherwise denied.
 */
class PermissionRequest(
    private val activity: ComponentActivity,
    private val permissions: Array<String>,
    private val requester: PermissionRequester,
    private val directCallback: Boolean
) {
    fun start() {
        if (permissions.size == 1 && permissions[0] == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
            PermissionUtils.requestManageStoragePermission(activity) { granted ->
                if (granted) requester.onPermissionGranted() else requester.onPermissionDenied(directCallback)
            }
            return
        }
        val toAsk = permissions.filter { PermissionUtils.isSupportedOnSdk(it) && !PermissionUtils.hasSelfPermission(activity, it) }
        if (toAsk.isEmpty()) {
            requester.onPermissionGranted()
            return
        }
        val topDialog = PermissionTopDialog(activity, *toAsk.toTypedArray())
        topDialog.showDelayed(TOP_DIALOG_DELAY_MS)
        val launcher = PermissionUtils.ContractResultLauncher(ActivityResultContracts.RequestMultiplePermissions())
        launcher.registerCallback(activity.activityResultRegistry) { result ->
            topDialog.dismiss()
            onResult(result)
        }
        launcher.launch(toAsk.toTypedArray())
    }

    private fun onResult(result: Map<String, Boolean>) {
        // a user-selected media grant only counts when nothing wider was granted
        val denied = result.filter { !it.value && it.key != Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED }.keys
        when {
            // an empty answer: the prompt was cancelled
            result.isEmpty() -> requester.onPermissionDenied(directCallback)
            denied.isEmpty() || result[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] == true ->
                requester.onPermissionGranted()
            denied.none { PermissionUtils.shouldShowRationale(activity, it) } -> requester.onNeverAskAgain()
            else -> requester.onPermissionDenied(directCallback)
        }
    }

    private companion object {
        const val TOP_DIALOG_DELAY_MS = 300L
    }
}
