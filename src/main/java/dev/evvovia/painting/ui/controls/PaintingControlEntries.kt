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
 * Pure pass-through: each wrapper forwards its arguments unchanged, in the same order, to the
 * content function it calls.
 */
@Composable
fun BackgroundControls(
    ti: Background,
    v: (Background) -> Unit,
    function: () -> Unit,
    modifier: Modifier = Modifier,
) {
    backgroundControls(ti, v, function, modifier)
}

@Composable
fun BlackboardColorControls(
    ti: Background,
    v: (Background) -> Unit,
    modifier: Modifier = Modifier,
) {
    BlackboardColorControlsContent(ti, v, modifier)
}

@Composable
fun BrushControls(
    controller: PaintingRenderController,
    rn: PaintingToolState,
    modifier: Modifier = Modifier,
) {
    // Arguments are matched by position only. Brush and pattern handlers come in pairs, so
    // reordering a pair could still compile yet send brush events to the pattern handler.
    BrushControlsContent(
        rn,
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
    rn: PaintingToolState,
    controller: PaintingRenderController,
    modifier: Modifier = Modifier,
) {
    // The tool state is read again on every recomposition. The callbacks are bound to this
    // controller instance, so passing a different controller sends selections there.
    RenderColorControls(
        rn,
        controller::resetColor,
        controller::setColor,
        modifier,
    )
}

@Composable
fun EraserControls(
    f1: Float,
    v: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    RenderEraserControls(f1, v, modifier)
}

@Composable
fun ReferenceMaterialImage(ua: PaintingLibraryState, modifier: Modifier = Modifier) {
    ReferenceMaterialImageContent(ua, modifier)
}

@Composable
fun ShapeControls(
    list: List<LayerState>,
    en: PaintingShapeKind?,
    v: (PaintingShapeKind) -> InteractionState,
    modifier: Modifier = Modifier,
) {
    ShapeControlsContent(list, en, v, modifier)
}

@Composable
fun StockLibraryControls(
    ua: PaintingLibraryState?,
    function: () -> Unit,
    v: (PaintingLibraryState) -> Unit,
    modifier: Modifier = Modifier,
) {
    StockLibraryControlsContent(ua, function, v, modifier)
}
