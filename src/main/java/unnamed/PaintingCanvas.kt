/*
 * Composable that fills its space with a Canvas driven by a PaintingRenderController. Size changes
 * go to the controller, pointer input is handled by the current render object, and each frame is
 * cleared to TransparentColor before the current render draws.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import dev.evvovia.painting.render.controller.PaintingRenderController

@Composable
fun PaintingCanvas(renderController: PaintingRenderController, modifier: Modifier = Modifier) {
    val renderMode = renderController.getRenderMode()

    // rememberUpdatedState lets the pointer block read the newest render without restarting; that
    // block restarts only when renderMode changes.
    val currentRender = rememberUpdatedState(renderController.getCurrentRender())
    val version: Int = renderController.getRevision()

    Canvas(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged(renderController::onViewportSizeChanged)
            .pointerInput(renderMode) {
                with(currentRender.value) { invoke() }
            },

        onDraw = {
            // captured so the draw block is recreated when the revision changes
            version

            drawRect(color = TransparentColor)
            currentRender.value.draw(this)

        }
    )
}
