package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.launch

/**
 * The colouring page: draws [controller] (fills under the line art) and fills the region under
 * each tap with the controller's current colour.
 */
@Composable
fun ColoringCanvas(modifier: Modifier, controller: ColoringController) {
    val scope = rememberCoroutineScope()
    Canvas(
        modifier = modifier.pointerInput(controller) {
            detectTapGestures { tap -> scope.launch { controller.applyColor(tap) } }
        }
    ) {
        controller.draw(this)
    }
}
