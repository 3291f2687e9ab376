/*
 * Holds a mutable result code, defaulting to -1, and an optional message.
 */
package com.ralbenex.umeng.analytics.adstrack.net

class OResult {

    var code = -1
    var msg: String? = null
    override fun toString(): String {
        return "Result(code=$code, msg=$msg)"
    }

    companion object {
        const val SUCCESS = "200"
    }
}
