/*
 * Builds the rows of the permission page from three sources: extra rows registered in
 * PermissionRegistry, the permissions the app's manifest requests, and a fixed list of
 * install-time permissions the page leaves out. Manifest rows get a localized name and hint from
 * the texts table, or a name cut from the permission string and a generic hint when the table has
 * no entry. Registry rows are de-duplicated by code and copied, so changing a returned row's name,
 * description or status leaves the registry unchanged. Status is -1 on every new row.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.ralbenex.permissions.R

/** One row of the permission page: the permission, its name and use, and its state (-1 = not granted). */
data class PermissionItem(
    val code: String,
    var name: String = "",
    var description: String = "",
    var status: Int = -1
)

/** The account settings register extra rows under this name. */
typealias PermissionRequest = PermissionItem

/** Rows the page always shows, besides what the manifest requests. */
class PermissionRegistry private constructor() {
    /**
     * Shared by every caller through the single instance, and unsynchronized.
     */
    private val items = ArrayList<PermissionItem>()

    /**
     * Returns the backing list itself, so rows added to the result are registered;
     * getDefaultPermissions then copies them.
     */
    fun permissionList(): MutableList<PermissionItem> = items

    /**
     * The private constructor makes this instance, created once with the companion, the only
     * registry.
     */
    companion object {
        @JvmStatic
        val instance = PermissionRegistry()
    }
}

/** The permission page's model: which permissions it lists, their names, uses and states. */
object PermissionManager {
    /** Writes the page's row log when on. */
    @JvmStatic
    var logEnabled = false

    /** Install-time permissions the page does not list. */
    private val ignored = listOf(
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.WAKE_LOCK,
        Manifest.permission.FOREGROUND_SERVICE,
        Manifest.permission.RECEIVE_BOOT_COMPLETED
    )

    /**
     * Each permission maps to a pair of string resources (name, hint). The storage and media
     * permissions share the save texts, and both location permissions share one pair.
     */
    private val texts: Map<String, Pair<Int, Int>> = mapOf(
        Manifest.permission.CAMERA to (R.string.permission_camera_permissions to R.string.permission_camera_permissions_hint),
        Manifest.permission.RECORD_AUDIO to (R.string.permission_recording_permission to R.string.permission_recording_permission_hint),
        Manifest.permission.READ_MEDIA_AUDIO to (R.string.permission_record_audio_permissions to R.string.permission_record_audio_permissions_hint),
        Manifest.permission.READ_MEDIA_IMAGES to (R.string.permission_save_permissions to R.string.permission_save_permissions_hint),
        Manifest.permission.READ_MEDIA_VIDEO to (R.string.permission_save_permissions to R.string.permission_save_permissions_hint),
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED to (R.string.permission_save_permissions to R.string.permission_save_permissions_hint),
        Manifest.permission.READ_EXTERNAL_STORAGE to (R.string.permission_save_permissions to R.string.permission_save_permissions_hint),
        Manifest.permission.WRITE_EXTERNAL_STORAGE to (R.string.permission_save_permissions to R.string.permission_save_permissions_hint),
        Manifest.permission.READ_PHONE_STATE to (R.string.permission_read_phone_state_permission to R.string.permission_read_phone_state_permission_hint),
        Manifest.permission.POST_NOTIFICATIONS to (R.string.permission_notification_permission to R.string.permission_notification_permission_hint),
        Manifest.permission.ACCESS_FINE_LOCATION to (R.string.permission_location_permission to R.string.permission_location_permission_hint),
        Manifest.permission.ACCESS_COARSE_LOCATION to (R.string.permission_location_permission to R.string.permission_location_permission_hint),
        Manifest.permission.INSTALL_PACKAGES to (R.string.permission_install_packages_permission to R.string.permission_install_packages_permission_hint),
        Manifest.permission.REQUEST_INSTALL_PACKAGES to (R.string.permission_request_install_packages_permission to R.string.permission_request_install_packages_permission_hint),
        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS to (R.string.permission_mount_unmount_filesystems_permission to R.string.permission_mount_unmount_filesystems_permission_hint),
        Manifest.permission.NFC to (R.string.permission_nfc_permission to R.string.permission_nfc_permission_hint),
        Manifest.permission.READ_CALENDAR to (R.string.permission_read_calendar_permission to R.string.permission_read_calendar_permission_hint),
        Manifest.permission.WRITE_CALENDAR to (R.string.permission_write_calendar_permission to R.string.permission_write_calendar_permission_hint),
        Manifest.permission.READ_CONTACTS to (R.string.permission_read_contacts_permission to R.string.permission_read_contacts_permission_hint),
        Manifest.permission.WRITE_CONTACTS to (R.string.permission_write_contacts_permission to R.string.permission_write_contacts_permission_hint),
        Manifest.permission.READ_SMS to (R.string.permission_read_sms_permission to R.string.permission_read_sms_permission_hint),
        Manifest.permission.SEND_SMS to (R.string.permission_send_sms_permission to R.string.permission_send_sms_permission_hint),
        Manifest.permission.SET_ALARM to (R.string.permission_set_alarm_permission to R.string.permission_set_alarm_permission_hint),
        Manifest.permission.SET_WALLPAPER to (R.string.permission_set_wallpaper_permission to R.string.permission_set_wallpaper_permission_hint),
        Manifest.permission.SET_WALLPAPER_HINTS to (R.string.permission_set_wallpaper_hints_permission to R.string.permission_set_wallpaper_hints_permission_hint),
        Manifest.permission.SYSTEM_ALERT_WINDOW to (R.string.permission_system_alert_window_permission to R.string.permission_system_alert_window_permission_hint),
        Manifest.permission.VIBRATE to (R.string.permission_vibrate_permission to R.string.permission_vibrate_permission_hint),
        Manifest.permission.WRITE_CALL_LOG to (R.string.permission_write_call_log_permission to R.string.permission_write_call_log_permission_hint)
    )

    /**
     * A Java-callable getter alongside the property's own accessors; it only reads logEnabled.
     */
    @JvmStatic
    fun isLogEnabled(): Boolean = logEnabled

    /** Fresh rows of the registry, one per permission. */
    @JvmStatic
    fun getDefaultPermissions(): MutableList<PermissionItem> =
        PermissionRegistry.instance.permissionList().distinctBy { it.code }.map { it.copy() }.toMutableList()

    /** A row for each permission the manifest requests, named and described. */
    @JvmStatic
    fun getDeclaredPermissions(context: Context): List<PermissionItem> =
        declared(context).map {
            // Status keeps its default -1 here; the page has to fill in the actual grant state.
            PermissionItem(it, getPermissionName(it, context), getPermissionDescription(it, context))
        }

    /**
     * Rows carry only the permission string: name and description stay empty and status -1.
     */
    @JvmStatic
    fun getIgnoredPermissions(): List<PermissionItem> = ignored.map { PermissionItem(it) }

    /** 0 granted, -1 not granted. */
    @JvmStatic
    fun getAudioPermissionStatus(context: Context): Int =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO)

    /** The app asks for images (the manifest requests READ_MEDIA_IMAGES). */
    @JvmStatic
    fun isImageEnabled(): Boolean = Manifest.permission.READ_MEDIA_IMAGES in declared(Utils.getApp())

    /**
     * Like isImageEnabled, this reads the manifest through the package manager on every call
     * rather than caching it.
     */
    @JvmStatic
    fun isVideoEnabled(): Boolean = Manifest.permission.READ_MEDIA_VIDEO in declared(Utils.getApp())

    /**
     * Example of the fallback: a permission with no entry, such as android.permission.BLUETOOTH,
     * is named BLUETOOTH.
     */
    @JvmStatic
    fun getPermissionName(code: String, context: Context): String =
        texts[code]?.let { context.getString(it.first) } ?: code.substringAfterLast('.')

    /**
     * Every permission with no entry in the table gets the same generic hint.
     */
    @JvmStatic
    fun getPermissionDescription(code: String, context: Context): String =
        context.getString(texts[code]?.second ?: R.string.permission_unknown_permission_hint)

    /**
     * Reads this app's own package info; requestedPermissions is null when the manifest requests
     * none, which gives an empty list.
     */
    private fun declared(context: Context): List<String> =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.toList() ?: emptyList()
}
