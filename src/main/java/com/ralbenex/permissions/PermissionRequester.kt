package com.ralbenex.permissions

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

/**
 * What a runtime request reports back (PermissionRequestManager calls these). The companion is
 * the request API the app uses, and the style of the top "why we ask" dialog.
 */
interface PermissionRequester {
    fun onPermissionGranted()

    /** [directCallback]: report straight to the caller, without offering to ask again. */
    fun onPermissionDenied(directCallback: Boolean)

    fun onNeverAskAgain()

    /** The system wants a rationale first: [request] goes on once the user agrees. */
    fun onShowRationale(request: PermissionRequest)

    companion object {
        /** Layout of the top dialog shown while the system prompt is up. */
        var layout: Int = R.layout.bgls_dialog_permissions_top

        /** Card colour of the top dialog; 0 keeps the layout's. */
        var cardColor: Int = 0

        /** Text colour of the top dialog; 0 keeps the layout's. */
        var textColor: Int = 0

        var title: CharSequence = "权限使用说明"

        val instance: Companion
            get() = this

        /** The explanation texts for [permissions]. */
        operator fun invoke(context: Context, vararg permissions: String): DialogContent =
            DialogContent(context, *permissions)

        /**
         * Asks for [permissions] with the explain / denied / settings dialogs; [showRationale]
         * shows the explanation first when the system asks for one. [callback] gets whether all
         * are held at the end.
         */
        fun request(
            activity: ComponentActivity,
            showRationale: Boolean,
            permissions: Array<String>,
            callback: (Boolean) -> Unit
        ) {
            val dialog = PermissionsDialog(activity, true, true, permissions, callback)
            PermissionRequestManager.request(
                activity,
                showRationale,
                *permissions,
                requester = dialog,
                directCallback = false
            )
        }

        /** Image and video read access; [callback] gets the media access level (1/2/3). */
        fun requestImagesAndVideo(activity: ComponentActivity, callback: (Int) -> Unit) {
            request(activity, true, mediaPermissions(images = true, video = true)) {
                callback(PermissionUtils.getMediaAccessLevel(activity))
            }
        }

        fun requestImages(activity: ComponentActivity, callback: (Int) -> Unit) {
            request(activity, true, mediaPermissions(images = true, video = false)) {
                callback(PermissionUtils.getImageAccessLevelOnly(activity))
            }
        }

        fun requestVideo(activity: ComponentActivity, callback: (Int) -> Unit) {
            request(activity, true, mediaPermissions(images = false, video = true)) {
                callback(PermissionUtils.getVideoAccessLevel(activity))
            }
        }

        /**
         * Image read access before saving; [callback] gets PermissionUtils.getImageAccessLevel
         * (1 full, 2 user-selected, 3 none). Already held: called back at once.
         */
        fun requestPermission(fragment: Fragment, callback: (Int) -> Unit) {
            val activity = fragment.requireActivity()
            if (PermissionUtils.getImageAccessLevel(activity) != 3) {
                callback(PermissionUtils.getImageAccessLevel(activity))
                return
            }
            request(activity, true, mediaPermissions(images = true, video = false)) {
                callback(PermissionUtils.getImageAccessLevel(activity))
            }
        }

        /** The read permissions for media on this API level. */
        fun mediaPermissions(images: Boolean, video: Boolean): Array<String> {
            val list = ArrayList<String>()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (images) list.add(Manifest.permission.READ_MEDIA_IMAGES)
                if (video) list.add(Manifest.permission.READ_MEDIA_VIDEO)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    list.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                }
            } else {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            return list.toTypedArray()
        }
    }
}
