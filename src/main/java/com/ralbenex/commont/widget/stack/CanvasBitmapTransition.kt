/*
 * Each undo swaps the view's current key with the stored one, so repeating it restores the earlier
 * bitmap.
 */
package com.ralbenex.commont.widget.stack

import com.ralbenex.commont.widget.PaintingView

class CanvasBitmapTransition(var key: String? = null) : PenTransition() {

    override fun undo(content: PaintingView) {
        val current = content.currentKey
        content.setCacheBitmapAndKey(getBitmap(key), key)
        key = current
    }
}
