/*
 * Paints the canvas background at the size held in the shared canvas state. An image background
 * uses a cached bitmap decoded at that size, and any other case goes to the brush-based background
 * drawer. The pointer handler only waits for each gesture's first down and consumes nothing.
 */
package dev.evvovia.painting.render.runtime

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import unnamed.Background
import unnamed.BackgroundBrushes
import unnamed.BitmapCache
import unnamed.BitmapKind
import unnamed.CanvasState as RenderState
import unnamed.ValueClassInterop

class DefaultRender(
    var state: RenderState,
    var background: Background,
    private val bitmapLoader: BitmapCache?
) : BaseRender {

    override fun draw(scope: DrawScope) {
        val size = state.size
        val width = size.width
        // A zero or negative width or height draws nothing at all, not even the fallback.
        if (width <= 0) return
        val height = size.height
        if (height <= 0) return
        // An image background is drawn from its bitmap decoded at canvas size.
        val bitmap = (background as? Background.Image)?.let { image ->
            bitmapLoader?.getBitmap(image.source, BitmapKind.Background, ValueClassInterop.intSize(width, height))
        }
        // A recycled bitmap can't be drawn, so it falls through to the fallback just like a
        // missing one, a non-image background or a null loader.
        if (bitmap != null && !bitmap.isRecycled) {
            scope.drawImage(
                bitmap.asImageBitmap(),
                dstSize = IntSize(width.coerceAtLeast(1), height.coerceAtLeast(1))
            )
            return
        }
        // No usable bitmap yet: fall back to drawing the background
        BackgroundBrushes.drawBackground(
            scope,
            background,
            state.backgroundColor,
            bitmapLoader,
            IntSize(width, height)
        )
    }

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            // With requireUnconsumed = false, downs already consumed elsewhere still count;
            // awaitEachGesture then waits for every pointer to lift before starting again.
            awaitFirstDown(requireUnconsumed = false)
        }
    }
}
