/*
 * A single shared no-op action: invoking it does nothing.
 */
package com.ralbenex.permissions

object PermissionStateSharedAction : () -> Unit {
    override fun invoke() {

    }
}
