/*
 * Keeps one Coil ViewTargetRequestDelegate per view, disposing it when the view detaches and
 * restarting it when the view reattaches. The suppressions let this code reach Coil types that are
 * not public. disposeAsync clears the delegate on the main thread, and replaceDelegate disposes
 * the old delegate before storing the new one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.view.View
import coil3.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ViewRequestDisposer2(
    val view: View,
) : View.OnAttachStateChangeListener {

    var clearJob: Job? = null

    var requestDelegate2: ViewTargetRequestDelegate? = null

    var isAttached = false

    /**
     * Synchronized so that two callers cannot both cancel and then both launch, which would leave
     * one clear job untracked.
     */
    @Synchronized
    fun disposeAsync() {
        clearJob?.cancel()

        // Drop the current request delegate on the main thread.
        clearJob = GlobalScope.launch(Dispatchers.Main.immediate) {
            replaceDelegate(null)
        }
    }

    fun replaceDelegate(requestDelegate: ViewTargetRequestDelegate?) {
        // The outgoing delegate is disposed before it is replaced.
        requestDelegate2?.dispose()
        requestDelegate2 = requestDelegate
    }

    override fun onViewAttachedToWindow(view: View) {
        // With no delegate, attaching does nothing and isAttached stays as it was.
        val requestDelegate = requestDelegate2 ?: return
        isAttached = true
        requestDelegate.restart()
    }

    override fun onViewDetachedFromWindow(view: View) {
        // The reference is kept, so a later attach can restart the same delegate.
        requestDelegate2?.dispose()
    }
}
