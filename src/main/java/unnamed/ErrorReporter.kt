package unnamed

import android.util.Log

/** Reports an exception the analytics layer caught (to the log; no reporting service is built in). */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        Log.e("ErrorReporter", error.message, error)
    }
}
