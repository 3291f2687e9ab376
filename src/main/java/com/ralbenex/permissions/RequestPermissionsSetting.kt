/*
 * Activity result contract that opens this app's details page in system settings, where the user
 * can change its permissions; the result is Unit, so callers re-check permission state once the
 * user comes back.
 */
package com.ralbenex.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

class RequestPermissionsSetting: ActivityResultContract<Unit, Unit>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        // Create an Intent for the ActivityResult Contract
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
    }

    override fun parseResult(resultCode: Int, intent: Intent?) = handleResult(resultCode,intent)

    fun handleResult(resultCode: Int, intent: Intent?) {

    }

}
