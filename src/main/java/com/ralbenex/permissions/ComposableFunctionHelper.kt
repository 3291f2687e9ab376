package com.ralbenex.permissions

import androidx.fragment.app.Fragment

/** The save gate as the free-painting screen calls it: PermissionRequester.requestPermission. */
object ComposableFunctionHelper {
    fun requestPermission(fragment: Fragment, callback: (Int) -> Unit) =
        PermissionRequester.requestPermission(fragment, callback)
}
