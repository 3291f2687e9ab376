/*
 * Base class for changes to the painting view that read their bitmaps from the shared PenStack's
 * disk cache. Redo simply repeats undo, so a subclass's undo must be a swap that reverses itself.
 */
package com.ralbenex.commont.widget.stack

import android.graphics.Bitmap
import com.ralbenex.commont.widget.PaintingView

abstract class PenTransition : BaseTransition<PaintingView>() {

    val cache
        get() = PenStack.instance.cacheDiskUtils

    fun getBitmap(key: String?): Bitmap? {
        return when {
            // A null or blank key skips the cache lookup.
            key.isNullOrBlank() -> null
            else -> cache.getBitmap(key, true)
        }
    }

    override fun redo(content: PaintingView) {
        undo(content)
    }
}
