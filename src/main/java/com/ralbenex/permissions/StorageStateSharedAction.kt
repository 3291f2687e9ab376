/*
 * A shared singleton action whose invocation has no effect.
 */
package com.ralbenex.permissions

object StorageStateSharedAction : () -> Unit {
    override fun invoke() {

    }
}
