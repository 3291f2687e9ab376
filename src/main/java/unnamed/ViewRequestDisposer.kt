/*
 * Tracks the ViewLayerHolder and ViewTargetRequestDelegate of one View's image request and ties
 * the delegate to attach and detach events. createViewTarget reuses the holder only on the main
 * thread after a re-attach. disposeRequest schedules delegate disposal on the main dispatcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.view.View
import coil3.request.ImageResult
import coil3.request.ViewTargetRequestDelegate
import coil3.util.isMainThread
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.Synchronized

internal class ViewRequestDisposer(
    private val view: View,
) : View.OnAttachStateChangeListener {

    private var requestJob: Job? = null
    private var requestDelegate: ViewTargetRequestDelegate? = null
    private var viewTarget: ViewLayerHolder? = null
    private var attached: Boolean = false

    @Synchronized
    fun disposeRequest() {
        // The previous pending clear is cancelled so that only the latest dispose runs.
        // createViewTarget cancels it too, so a new request keeps its delegate.
        requestJob?.cancel()
        requestJob =
            GlobalScope.launch(
                Dispatchers.Main.immediate,
                block = {
                    setRequestDelegate(null)
                }
            )
        viewTarget = null
    }

    @Synchronized
    fun createViewTarget(request: Deferred<ImageResult>): ViewLayerHolder {
        val viewTarget = viewTarget
        if (viewTarget != null && isMainThread() && attached) {
            // Resetting the flag lets only the first request after an attach reuse the holder.
            attached = false
            viewTarget.setLayerOwner(request)
            return viewTarget
        }

        requestJob?.cancel()
        requestJob = null

        val newViewTarget = ViewLayerHolder(view, request)
        this.viewTarget = newViewTarget
        return newViewTarget
    }

    fun setRequestDelegate(requestDelegate: ViewTargetRequestDelegate?) {
        // The old delegate is disposed before it is replaced, so one stays active.
        this.requestDelegate?.dispose()
        this.requestDelegate = requestDelegate
    }

    override fun onViewAttachedToWindow(v: View) {
        val requestDelegate = requestDelegate ?: return
        attached = true
        requestDelegate.restart()
    }

    override fun onViewDetachedFromWindow(v: View) {
        requestDelegate?.dispose()
    }
}
