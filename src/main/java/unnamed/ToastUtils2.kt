/*
 * Shows centred toasts from any thread and replaces whichever toast these helpers showed last. The
 * OnMain methods run the matching Now method at once when called on the main thread. Otherwise
 * they post it to a Handler bound to the main looper. Each Now method cancels the toast held in
 * currentToast, creates and shows a new one, and stores it for the next call.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

object ToastUtils2 {
    /**
     * Holds the last toast shown, so the next call can cancel it before showing its own.
     */
    private var currentToast: Toast? = null
    /**
     * Created on the first call from a background thread, then reused.
     */
    private var mainHandler: Handler? = null

    @JvmStatic
    fun showResToastOnMain(context: Context, res: Int, duration: Int) {
        // Comparing loopers tells whether the caller is on the main thread, and a thread with no
        // looper gets null and posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showResToastNow(context, res, duration)
        } else {
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            // The Runnable keeps context referenced until the main thread runs it.
            mainHandler?.post(Runnable {
                showResToastNow(context, res, duration)
            })
        }
    }

    @JvmStatic
    fun showTextToastOnMain(context: Context, msg: String, duration: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showTextToastNow(context, msg, duration)
        } else {
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            mainHandler?.post(Runnable {
                showTextToastNow(context, msg, duration)
            })
        }
    }

    fun showResToastNow(context: Context, res: Int, duration: Int) {
        // Any exception from cancelling, creating or showing is swallowed, so a failed toast
        // simply does not appear.
        try {
            if (currentToast != null) {
                currentToast!!.cancel()
            }
            // res is a string resource id, and duration is passed straight to Toast.
            val toast = Toast.makeText(context, res, duration)
            if (toast != null) {
                currentToast = toast
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        } catch (e: Exception) {
        }
    }

    fun showTextToastNow(context: Context, msg: String, duration: Int) {
        try {
            if (currentToast != null) {
                currentToast!!.cancel()
            }
            val toast = Toast.makeText(context, msg, duration)
            if (toast != null) {
                currentToast = toast
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        } catch (e: Exception) {
        }
    }
}
