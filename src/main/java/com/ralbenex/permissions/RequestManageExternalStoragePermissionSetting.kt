/*
 * Activity result contract that opens the system all-files access settings page for this app's
 * package and yields Unit, so callers learn the outcome by re-checking
 * Environment.isExternalStorageManager after the user returns.
 */
package com.ralbenex.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

class RequestManageExternalStoragePermissionSetting : ActivityResultContract<Unit, Unit>(){
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            .setData(Uri.fromParts("package", context.packageName, null))

    override fun parseResult(resultCode: Int, intent: Intent?) = handleResult(resultCode,intent)

    fun handleResult(resultCode: Int, intent: Intent?) {

    }
}
