package unnamed

import android.util.Log

/** Reports an error a caller caught and chose not to rethrow: it goes to the error log. */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(error: Throwable) {
        Log.e(TAG, error.message ?: error.javaClass.name, error)
    }
}
