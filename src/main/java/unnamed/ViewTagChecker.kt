package unnamed

import android.util.Log

/**
 * Reports misuse found at run time: [fail] throws (a data-binding root without its layout tag);
 * [warn] and [report] log the problem and let the caller return.
 */
object ViewTagChecker {
    private const val TAG = "ViewTagChecker"

    @JvmStatic
    fun fail(message: String) {
        throw RuntimeException(message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun report(message: String) {
        Log.e(TAG, message)
    }
}

/** A data-binding root tagged for another layout: the binding cannot be built. */
object InvalidTagReporter {
    @JvmStatic
    fun report(message: String, tag: Any?) {
        throw IllegalArgumentException(message + tag)
    }
}
