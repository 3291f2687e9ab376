/*
 * Checks and requests Android runtime permissions, including all-files storage access, which is
 * granted on a settings screen rather than in a dialog. The check methods funnel into
 * hasAllPermissions. It skips permissions newer than the running API level, using the
 * permissionMinSdk table, and treats MANAGE_EXTERNAL_STORAGE specially on API 30+. Each request
 * method first checks whether the permissions are already held; if not, it wraps an activity
 * result contract in a ContractResultLauncher, which registers under a random key, launches,
 * delivers one result and unregisters itself. The settings contracts return Unit, so their
 * callbacks re-check permission state instead of reading the result.
 */
package com.ralbenex.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.SimpleArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import java.util.UUID

object PermissionUtils {
    /**
     * Lowest API level on which each listed permission exists; a permission absent from this map
     * is treated as available on every level.
     */
    private val permissionMinSdk: SimpleArrayMap<String, Int> =
        SimpleArrayMap<String, Int>(13).apply {
            put("com.android.voicemail.permission.ADD_VOICEMAIL", 14)
            put("android.permission.READ_CALL_LOG", 16)
            put("android.permission.READ_EXTERNAL_STORAGE", 16)
            put("android.permission.WRITE_CALL_LOG", 16)
            put("android.permission.BODY_SENSORS", 20)
            put("android.permission.SYSTEM_ALERT_WINDOW", 23)
            put("android.permission.WRITE_SETTINGS", 23)
            put("android.permission.READ_PHONE_NUMBERS", 26)
            put("android.permission.ANSWER_PHONE_CALLS", 26)
            put("android.permission.ACCEPT_HANDOVER", 28)
            put("android.permission.ACCESS_MEDIA_LOCATION", 29)
            put("android.permission.ACCESS_BACKGROUND_LOCATION", 29)
            put("android.permission.READ_MEDIA_IMAGES", 33)
            put("android.permission.READ_MEDIA_VIDEO", 33)
        }

    /**
     * Settings-screen contracts return Unit, so the outcome is read back from the current state of
     * the requested permissions after the user returns.
     */
    private fun notifyPermissionsResult(callback: GrantCallback, activity: ComponentActivity, permissions: Array<String>, result: Unit) {
        callback.invoke(hasAllPermissions(activity, *permissions))
    }

    private fun onMultiplePermissionsResult(
        callback: GrantCallback,
        stringBooleanMap: Map<String, Boolean>
    ) {
        Log.e("xj_test", "requestMultiplePermissions: stringBooleanMap " + stringBooleanMap.values)
        // Permissions not supported on this SDK level are ignored, and an empty result map is
        // reported as not granted.
        val supported = stringBooleanMap.filterKeys { isSupportedOnSdk(it) }
        // For example, on API 31 the map {READ_MEDIA_IMAGES=false, CAMERA=true} becomes
        // {CAMERA=true}, because READ_MEDIA_IMAGES needs 33, so the callback receives true.
        callback.invoke(supported.isNotEmpty() && supported.values.all { it })
    }

    /**
     * The settings page reports nothing about all-files access, so it is re-checked here through
     * hasAllPermissions.
     */
    private fun onManageStorageResult(callback: GrantCallback, activity: ComponentActivity, result: Unit) {
        callback.invoke(hasAllPermissions(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE))
    }

    /**
     * Picks the permission set by API level: READ_MEDIA_AUDIO on 33 and above,
     * READ_EXTERNAL_STORAGE alone on 29 to 32 (greater than P, which is 28), and both read and
     * write external storage on 28 and below.
     */
    fun hasStoragePermission(context: Context): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                hasAllPermissions(context, Manifest.permission.READ_MEDIA_AUDIO)
            }
            Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> {
                hasAllPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            else -> {
                hasAllPermissions(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    fun hasSelfPermission(context: Context, permission: String): Boolean {
        Log.e("xj_test","hasSelfPermission:$permission  ${ContextCompat.checkSelfPermission(context,permission)}")
        // A RuntimeException from the permission check is reported as not granted rather than
        // passed to the caller.
        return try {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        } catch (th: RuntimeException) {
            false
        }
    }

    /**
     * Returns true when every permission is either held or not supported on the running API level,
     * so an empty list also yields true; on API 28, for example, ACCESS_BACKGROUND_LOCATION
     * (minimum 29) is skipped and cannot make the result false.
     */
    fun hasAllPermissions(context: Context, vararg permissions: String): Boolean {
        for (permission in permissions) {
            // On API 30+ MANAGE_EXTERNAL_STORAGE is not a runtime grant: once it is reached, the
            // answer of Environment.isExternalStorageManager is returned at once for the whole
            // call.
            if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager()
            }

            if (isSupportedOnSdk(permission) && !hasSelfPermission(context, permission)) {
                return false
            }
        }

        return true
    }

    /**
     * Below API 30 there is no all-files access: the storage permissions are asked for instead.
     */
    fun requestManageStoragePermission(activity: ComponentActivity, callback: GrantCallback) {
        // When access is already held, the callback gets true synchronously and no screen is
        // shown.
        if (hasAllPermissions(activity, permissions = arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE))) {
            callback(true)
        } else {
            Log.e("xj_test", "requestMultiplePermissions: ")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Opens the all-files access settings page for this package; the launcher
                // unregisters itself after its single result.
                val activityResultContract = RequestManageExternalStoragePermissionSetting()
                val contractResultLauncher = ContractResultLauncher(activityResultContract)
                contractResultLauncher.registerCallback(
                    registry = activity.activityResultRegistry
                ) { result ->
                    onManageStorageResult(
                        callback,
                        activity,

                        result
                    )
                }

                contractResultLauncher.launch(Unit)
            } else {
                requestMultiplePermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    callback
                )
            }
        }

    }

    /**
     * A lone MANAGE_EXTERNAL_STORAGE is routed to the settings flow because the runtime dialog
     * cannot grant it; otherwise, if everything is already held, the callback gets true with no
     * UI.
     */
    fun requestMultiplePermissions(
        activity: ComponentActivity,
        permissions: Array<out String>,
        callback: GrantCallback
    ) {
        if (permissions.size == 1 && permissions[0] == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
            requestManageStoragePermission(activity, callback)
        } else if (hasAllPermissions(activity, permissions = permissions)) {
            callback(true)
        } else {
            // Reached only when at least one permission is missing; the system dialog's result map
            // is then filtered and combined in onMultiplePermissionsResult.
            val activityResultContract = ActivityResultContracts.RequestMultiplePermissions()
            val contractResultLauncher = ContractResultLauncher(activityResultContract)
            contractResultLauncher.registerCallback(
                registry = activity.activityResultRegistry
            ) { result ->
                onMultiplePermissionsResult(
                    callback,

                    result
                )
            }

            // Copies into an Array<String> because the contract's input type does not accept
            // Array<out String>.
            contractResultLauncher.launch(Array(permissions.size) { permissions[it] })
        }
    }

    /**
     * Looks the permission up in permissionMinSdk: READ_MEDIA_IMAGES (33) is unsupported on API
     * 32, while an unlisted permission such as CAMERA is supported everywhere.
     */
    fun isSupportedOnSdk(permission: String): Boolean {
        val i = permissionMinSdk[permission]
        return i == null || Build.VERSION.SDK_INT >= i
    }

    /**
     * This opens a settings screen instead of the runtime dialog. On return, callback receives whether
     * every permission in perms is now held.
     */
    fun requestPermissions(
        activity: ComponentActivity,
        perms: Array<String>,
        callback: GrantCallback
    ) {
        // On API 30+ a request for exactly MANAGE_EXTERNAL_STORAGE opens the all-files access
        // page; every other case opens the app details page, where runtime permissions can be
        // toggled.
        val rpc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (perms.size == 1 && perms[0] == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
                RequestManageExternalStoragePermissionSetting()
            } else {
                RequestPermissionsSetting()
            }
        } else {
            RequestPermissionsSetting()
        }

        val contractResultLauncher = ContractResultLauncher(rpc)
        contractResultLauncher.registerCallback(
            registry = activity.activityResultRegistry
        ) { result ->
            notifyPermissionsResult(
                callback,
                activity,
                perms,
                result
            )
        }

        contractResultLauncher.launch(Unit)
    }

    /**
     * True as soon as any one permission should show a rationale; an empty list gives false.
     */
    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean =
        permissions.isNotEmpty() && permissions.firstOrNull {
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                it
            )
        } != null

    // 1 = full access, 2 = partial (user-selected) access, 3 = no access
    fun getImageAccessLevel(context: Context): Int =
        when {
            // On 33+ either an image grant or a video grant counts as full access; on 34+ a
            // user-selected grant gives partial access.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_IMAGES,
                    ) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.READ_MEDIA_VIDEO
                            ) == PackageManager.PERMISSION_GRANTED) ->
                1

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    ) == PackageManager.PERMISSION_GRANTED ->
                2

            // Checked on every API level when the media checks fail, so a legacy storage grant
            // still counts as full access.
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED ->
                1

            else -> 3
        }

    /**
     * Same ladder as getImageAccessLevel, except that full access on 33+ requires
     * READ_MEDIA_IMAGES itself; a video grant does not count.
     */
    fun getImageAccessLevelOnly(context: Context): Int =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED ->
                1

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED ->
                2

            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED ->
                1

            else -> 3
        }

    /**
     * Video counterpart of getImageAccessLevelOnly: READ_MEDIA_VIDEO gives full access on 33+,
     * user-selected media gives partial access on 34+, and READ_EXTERNAL_STORAGE gives full access
     * on any level.
     */
    fun getVideoAccessLevel(context: Context): Int =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED ->
                1

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED ->
                2

            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED ->
                1

            else -> 3
        }

    /**
     * Combines the image and video levels into one: 1 only when both are full; when one is full
     * the other decides, so (1, 2) gives 2 and (1, 3) gives 3; otherwise any partial gives 2, so
     * (2, 3) gives 2, and (3, 3) gives 3.
     */
    fun getMediaAccessLevel(context: Context): Int {
        val imageAccessLevel = getImageAccessLevelOnly(context)
        val videoAccessLevel = getVideoAccessLevel(context)
        return when {
            imageAccessLevel == 1 &&
                    videoAccessLevel == 1 ->
                1

            imageAccessLevel == 1 -> videoAccessLevel

            videoAccessLevel == 1 -> imageAccessLevel

            imageAccessLevel == 2 ||
                    videoAccessLevel == 2 ->
                2

            else -> 3
        }
    }

    /**
     * Registers its contract with an ActivityResultRegistry under its own key and removes that
     * registration after the first result, so each instance serves one launch. registerCallback or
     * registerWithKey must run before launch or unregister, because base is a lateinit set only
     * there.
     */
    class ContractResultLauncher<I : Any?, O : Any?>(
        private val resultContract: ActivityResultContract<I, O>
    ) : ActivityResultLauncher<I>() {

        private lateinit var base: ActivityResultLauncher<I>

        /**
         * Hands the result to the caller first and then unregisters, so the registry entry does
         * not outlive this one request.
         */
        private fun dispatchResult(
            callback: ActivityResultCallback<O>,
            launcher: ContractResultLauncher<I, O>,
            result: O
        ) {
            callback.onActivityResult(result)
            launcher.unregister()
        }

        fun registerCallback(
            registry: ActivityResultRegistry,
            callback: ActivityResultCallback<O>
        ) {
            //生成一个唯一Uid
            registerWithKey(UUID.randomUUID().toString(), registry, callback)
        }
        /**
         * 注册一个Activity Result Callback
         *
         * @param key              是一个对应返回Result的Activity Contract 唯一标识
         * @param registry         ActivityResultRegistry 用于向系统注册Callback
         * @param callback         是一个回调，当新的ActivityResult可用时调用 在Result 通过TopActivity传递之后回调
         */
        fun registerWithKey(
            key: String,
            registry: ActivityResultRegistry,
            callback: ActivityResultCallback<O>
        ) {
            // This registration is not tied to a lifecycle, so it can be made at any time, but it
            // stays in the registry until unregister is called, which dispatchResult does after
            // the result.
            base = registry.register(key, resultContract) { o ->
                dispatchResult(callback, this, o)
            }
        }

        override fun launch(input: I, options: ActivityOptionsCompat?) {
            base.launch(input, options)
        }

        override val contract: ActivityResultContract<I, *>
            get() = resultContract

        override fun launch(input: I) {
            base.launch(input)
        }

        override fun unregister() {
            base.unregister()
        }

    }

    /**
     * Launches the given Intent unchanged and maps RESULT_OK to true; any other result code,
     * including a cancel, maps to false.
     */
    class RequestPermissionContract : ActivityResultContract<Intent, Boolean>() {

        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            // 解析权限请求结果
            return (resultCode == Activity.RESULT_OK)
        }
    }


}
