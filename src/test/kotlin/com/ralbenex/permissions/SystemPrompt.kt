/*
 * Test helper that finishes a permission request Robolectric recorded for an activity. It builds
 * the result Intent the system prompt would return, one grant or denial per requested name, and
 * hands that Intent to the activity's non-public dispatch method.
 */
package com.ralbenex.permissions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Answers the system permission prompt [activity] opened last, the way the system hands it back. */
fun answerSystemPrompt(activity: Activity, granted: (String) -> Boolean) {
    val asked = shadowOf(activity).lastRequestedPermission
    val data = Intent(PackageManager::class.java.getField("ACTION_REQUEST_PERMISSIONS").get(null) as String)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.requestedPermissions.size) {
            // There is one result per requested name, in request order. For example, a callback
            // that answers true only for CAMERA, on a request for [CAMERA, RECORD_AUDIO], gives
            // [PERMISSION_GRANTED, PERMISSION_DENIED].
            if (granted(asked.requestedPermissions[it])) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        })
    // The dispatch method is not public, so it is called reflectively. The first parameter is
    // matched as the primitive int type and the second as Intent, with the request code as
    // recorded.
    ReflectionHelpers.callInstanceMethod<Any>(
        activity, "dispatchRequestPermissionsResult",
        ClassParameter.from(Int::class.javaPrimitiveType, asked.requestCode),
        ClassParameter.from(Intent::class.java, data)
    )
}
