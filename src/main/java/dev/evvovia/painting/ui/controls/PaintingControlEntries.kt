/*
 * Exposes the painting controls as public composables in this package, each forwarding its
 * arguments unchanged to a composable imported from another package. None of them holds state;
 * values come from the caller on each recomposition. Brush and colour controls differ from the
 * rest by turning methods of a PaintingRenderController into the callbacks the imported composable
 * expects.
 */
package dev.evvovia.painting.ui.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import dev.evvovia.painting.render.controller.InteractionState
import dev.evvovia.painting.render.controller.PaintingRenderController
import dev.evvovia.painting.ui.controls.shape.ShapeControlsContent

import unnamed.Background
import unnamed.BlackboardColorControlsContent
import unnamed.BrushControlsContent
import unnamed.LayerState
import unnamed.PaintingLibraryState
import unnamed.PaintingShapeKind
import unnamed.PaintingToolState
import unnamed.ReferenceMaterialImage as ReferenceMaterialImageContent
import unnamed.ColorControlsContent as RenderColorControls
import unnamed.EraserControlsContent as RenderEraserControls
import unnamed.StockLibraryControlsContent
import unnamed.BackgroundControls as backgroundControls

/**
 * The imported composable has this function's name, so it is brought in under a lowercase alias.
 * Without the alias, this call would resolve to this function itself.
 */
@Composable
fun BackgroundControls(
    background: Background,
    onSelect: (Background) -> Unit,
    onCustomImage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    backgroundControls(background, onSelect, onCustomImage, modifier)
}

@Composable
fun BlackboardColorControls(
    selected: Background,
    onColorSelected: (Background) -> Unit,
    modifier: Modifier = Modifier,
) {
    BlackboardColorControlsContent(selected, onColorSelected, modifier)
}

@Composable
fun BrushControls(
    controller: PaintingRenderController,
    data: PaintingToolState,
    modifier: Modifier = Modifier,
) {
    // Arguments are positional, so their order must match the callee's parameter list. Swapping
    // two method references of the same function type would still compile but wire the wrong
    // action.
    BrushControlsContent(
        data,
        controller::restoreCurrentBrush,
        controller::setShapeTool,
        controller::setBrushTool,
        controller::setShapeTool,
        controller::setBrushSize,
        controller::setShapeSize,
        modifier,
    )
}

@Composable
fun ColorControls(
    model: PaintingToolState,
    controller: PaintingRenderController,
    modifier: Modifier = Modifier,
) {
    // The tool state is read again on every recomposition. The callbacks are bound to this
    // controller instance, so passing a different controller sends selections there.
    RenderColorControls(
        model,
        controller::resetColor,
        controller::setColor,
        modifier,
    )
}

/**
 * The width is hoisted: this wrapper keeps no copy, so the control shows a new value only after
 * the caller passes it back in.
 */
@Composable
fun EraserControls(
    width: Float,
    onWidthChanged: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    RenderEraserControls(width, onWidthChanged, modifier)
}

/**
 * Aliased on import for the same reason as the background controls, since the names collide.
 */
@Composable
fun ReferenceMaterialImage(state: PaintingLibraryState, modifier: Modifier = Modifier) {
    ReferenceMaterialImageContent(state, modifier)
}

/**
 * Whatever InteractionState onShapeSelect returns goes straight back to ShapeControlsContent.
 */
@Composable
fun ShapeControls(
    layers: List<LayerState>,
    selectedKind: PaintingShapeKind?,
    onShapeSelect: (PaintingShapeKind) -> InteractionState,
    modifier: Modifier = Modifier,
) {
    ShapeControlsContent(layers, selectedKind, onShapeSelect, modifier)
}

/**
 * A null controlsState is passed through as-is, leaving its handling to
 * StockLibraryControlsContent.
 */
@Composable
fun StockLibraryControls(
    controlsState: PaintingLibraryState?,
    onClick: () -> Unit,
    onSelect: (PaintingLibraryState) -> Unit,
    modifier: Modifier = Modifier,
) {
    StockLibraryControlsContent(controlsState, onClick, onSelect, modifier)
}
