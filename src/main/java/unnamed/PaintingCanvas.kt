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
    val isEraser = renderController.renderMode

    // Lets the input and draw lambdas read the latest render without rebuilding them.
    val currentRender = rememberUpdatedState(renderController.currentRender)
    val version: Int = renderController.revision

    Canvas(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged(renderController::onCanvasSizeChanged)
            .pointerInput(isEraser) {
                currentRender.value.invoke(this)
            },

        onDraw = {
            // captured so the draw block is recreated when the revision changes
            version

            drawRect(color = TransparentColor)
            currentRender.value.draw(this)

        }
    )
}
