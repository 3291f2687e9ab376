/*
 * Casts the untyped argument to Boolean and hands it to onResult; null or non-Boolean arguments
 * make the cast throw.
 */
package com.ralbenex.permissions

import unnamed.BooleanCallbackAdapter
import unnamed.ObjectFunction

class WriteExternalStorageResultCallback(holder: BooleanCallbackAdapter?): ObjectFunction {
    override fun invoke(p1: Any?) {
        onResult(p1 as Boolean)
    }

    fun onResult(result: Boolean) {
        throw NullPointerException()
    }
}
