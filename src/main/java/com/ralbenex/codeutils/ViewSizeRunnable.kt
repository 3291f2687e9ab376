/*
 * Resumes a suspended coroutine with the view's width and height as read when run. Each instance
 * may run only once, since a continuation resumes once.
 */
package com.ralbenex.codeutils

import android.util.Size
import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ViewSizeRunnable(
    private val continuation: Continuation<Size>,
    private val view: View
) : Runnable {
    override fun run() {
        continuation.resume(Size(view.width, view.height))
    }
}
