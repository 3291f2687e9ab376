/*
 * Casts the untyped callback argument to Int and hands it to onResult; a null or non-Int argument
 * makes the cast throw.
 */
package com.ralbenex.permissions

import unnamed.IntConsumerAdapter
import unnamed.ObjectFunction

class AudioStorageResultCallback(holder: IntConsumerAdapter?) : ObjectFunction {
    override fun invoke(p1: Any?) {
        onResult(p1 as Int)
    }

    fun onResult(result: Int) {
        throw NullPointerException()
    }
}
