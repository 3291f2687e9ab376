/*
 * Chooses the panel for the selected tool and wires it to the render controller and the route's
 * callbacks. Each panel gets current values from the tool state and sends changes through
 * controller method references, so panels hold no copy of the painting. The stock-library panel
 * also gets the route's picture callbacks. With no tool selected, nothing is drawn.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.evvovia.painting.render.controller.PaintingRenderController
import dev.evvovia.painting.ui.controls.BackgroundControls
import dev.evvovia.painting.ui.controls.BlackboardColorControls
import dev.evvovia.painting.ui.controls.BrushControls
import dev.evvovia.painting.ui.controls.ColorControls
import dev.evvovia.painting.ui.controls.EraserControls
import dev.evvovia.painting.ui.controls.ShapeControls
import dev.evvovia.painting.ui.controls.StockLibraryControls

@Composable
fun PaintingToolPanelContent(
    state: PaintingToolState,
    controller: PaintingRenderController,
    library: PaintingLibraryState?,
    onLibraryRequest: () -> Unit,
    onCustomBackgroundRequest: () -> Unit,
    onReferenceSelect: (PaintingLibraryState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each branch is its own group, so switching kind replaces the subtree instead of reusing its
    // slots.
    when (state.tool) {
        // library may be null here and is passed on unchanged; onLibraryRequest is the panel's way
        // to ask the route for pictures.
        PaintingToolKind.StockLibrary -> StockLibraryControls(library, onLibraryRequest, onReferenceSelect, modifier)
        PaintingToolKind.Brush -> BrushControls(controller, state, modifier)
        PaintingToolKind.Color -> ColorControls(state, controller, modifier)
        // The shape list is read from the controller at each recomposition, while the selection
        // comes from the tool state.
        PaintingToolKind.Shape -> ShapeControls(controller.getElements(), state.selectedShape, controller::requestShape, modifier)
        PaintingToolKind.Background -> BackgroundControls(state.background, controller::setBackground, onCustomBackgroundRequest, modifier)
        // Calls the same controller.setBackground as the Background branch.
        PaintingToolKind.BlackboardColor -> BlackboardColorControls(state.background, controller::setBackground, modifier)
        PaintingToolKind.Eraser -> EraserControls(state.eraserWidth, controller::changeEraserSize, modifier)
        // A null tool means no panel is open, so the branch draws nothing.
        null -> Unit
    }
}
