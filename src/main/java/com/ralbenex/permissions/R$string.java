/*
 * Holds integer string resource IDs as public static fields, one per string name, with a private
 * constructor so the class serves only as a namespace of constants.
 */
package com.ralbenex.permissions;

public final class R$string {
  private R$string() {}

  /**
   * The IDs whose names begin with label_permission cover usage descriptions named per permission,
   * plus negative, positive and title labels; the fields are static but not final, so any code can
   * reassign one at run time.
   */
  public static int label_permission_camera_usage_desc = 2131820840;

  public static int label_permission_negative = 2131820845;

  public static int label_permission_positive = 2131820846;

  /**
   * A positive label variant whose name ends in setting, with its own separate ID.
   */
  public static int label_permission_positive_setting = 2131820847;

  /**
   * Usage description IDs continue in alphabetical order by permission: notifications, media
   * audio, images and video, phone state, audio recording and storage.
   */
  public static int label_permission_post_notifications_usage_desc = 2131820848;

  public static int label_permission_read_media_audio_usage_desc = 2131820849;

  public static int label_permission_read_media_images_usage_desc = 2131820850;

  public static int label_permission_read_media_video_usage_desc = 2131820851;

  public static int label_permission_read_phone_state_usage_desc = 2131820852;

  public static int label_permission_record_audio_usage_desc = 2131820853;

  public static int label_permission_store_rw_usage_desc = 2131820854;

  public static int label_permission_store_w_usage_desc = 2131820855;

  public static int label_permission_title = 2131820856;

  /**
   * From here the permission_ entries mostly come in pairs: a name ID followed by an ID with the
   * same name plus _hint.
   */
  public static int permission_camera_permissions = 2131821071;

  public static int permission_camera_permissions_hint = 2131821072;

  /**
   * Standalone ID with no _hint partner, placed between the camera and install-packages pairs.
   */
  public static int permission_enabled = 2131821076;

  public static int permission_install_packages_permission = 2131821077;

  public static int permission_install_packages_permission_hint = 2131821078;

  public static int permission_location_permission = 2131821079;

  public static int permission_location_permission_hint = 2131821080;

  public static int permission_mount_unmount_filesystems_permission = 2131821081;

  public static int permission_mount_unmount_filesystems_permission_hint = 2131821082;

  public static int permission_nfc_permission = 2131821084;

  public static int permission_nfc_permission_hint = 2131821085;

  public static int permission_notification_permission = 2131821086;

  public static int permission_notification_permission_hint = 2131821087;

  /**
   * The description and management entries are standalone IDs, not name and hint pairs.
   */
  public static int permission_permission_description = 2131821088;

  public static int permission_permission_management = 2131821089;

  public static int permission_read_calendar_permission = 2131821092;

  public static int permission_read_calendar_permission_hint = 2131821093;

  public static int permission_read_contacts_permission = 2131821094;

  public static int permission_read_contacts_permission_hint = 2131821095;

  public static int permission_read_phone_state_permission = 2131821096;

  public static int permission_read_phone_state_permission_hint = 2131821097;

  public static int permission_read_sms_permission = 2131821098;

  public static int permission_read_sms_permission_hint = 2131821099;

  /**
   * Two similarly named audio pairs exist, record_audio_permissions and recording_permission, each
   * with its own IDs, so a caller must pick the name it means.
   */
  public static int permission_record_audio_permissions = 2131821100;

  public static int permission_record_audio_permissions_hint = 2131821101;

  public static int permission_recording_permission = 2131821102;

  public static int permission_recording_permission_hint = 2131821103;

  public static int permission_request_install_packages_permission = 2131821104;

  public static int permission_request_install_packages_permission_hint = 2131821105;

  public static int permission_save_permissions = 2131821106;

  public static int permission_save_permissions_hint = 2131821107;

  public static int permission_send_sms_permission = 2131821108;

  public static int permission_send_sms_permission_hint = 2131821109;

  public static int permission_set_alarm_permission = 2131821110;

  public static int permission_set_alarm_permission_hint = 2131821111;

  public static int permission_set_wallpaper_hints_permission = 2131821112;

  public static int permission_set_wallpaper_hints_permission_hint = 2131821113;

  public static int permission_set_wallpaper_permission = 2131821114;

  public static int permission_set_wallpaper_permission_hint = 2131821115;

  /**
   * Standalone ID, like permission_enabled, without a hint partner.
   */
  public static int permission_setting = 2131821116;

  public static int permission_system_alert_window_permission = 2131821117;

  public static int permission_system_alert_window_permission_hint = 2131821118;

  /**
   * A hint ID with no matching name ID, named for an unknown permission.
   */
  public static int permission_unknown_permission_hint = 2131821120;

  public static int permission_vibrate_permission = 2131821121;

  public static int permission_vibrate_permission_hint = 2131821122;

  /**
   * The table ends with write-side pairs for calendar, call log and contacts, each name again
   * followed by its _hint.
   */
  public static int permission_write_calendar_permission = 2131821123;

  public static int permission_write_calendar_permission_hint = 2131821124;

  public static int permission_write_call_log_permission = 2131821125;

  public static int permission_write_call_log_permission_hint = 2131821126;

  public static int permission_write_contacts_permission = 2131821127;

  public static int permission_write_contacts_permission_hint = 2131821128;
}
