package dev.evvovia.painting.ui.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import dev.evvovia.painting.render.controller.PaintingRenderController
import dev.evvovia.painting.ui.controls.shape.shapeControlsContent

import unnamed.Background
import unnamed.BlackboardColorControlsContent
import unnamed.BrushControlsContent
import unnamed.PaintingLibraryState
import unnamed.PaintingToolState
import unnamed.PathKind
import unnamed.ReferenceMaterialImageContent
import unnamed.RenderColorControls
import unnamed.RenderEraserControls
import unnamed.StockLibraryControlsContent
import unnamed.backgroundControls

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
    v: (Color) -> Unit,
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
        rn.toolOptions(),
        controller::selectBrushPanel,
        controller::selectPatternPanel,
        controller::selectBrushPanelBrush,
        controller::selectPatternPanelBrush,
        controller::changeBrushSize,
        controller::changePatternSize,
        modifier,
    )
}

@Composable
fun ColorControls(
    rn: PaintingToolState,
    controller: PaintingRenderController,
    modifier: Modifier = Modifier,
) {
    // toolOptions() is read again on every recomposition. The callbacks are bound to this
    // controller instance, so passing a different controller sends selections there.
    RenderColorControls(
        rn.toolOptions(),
        controller::selectDefaultColor,
        controller::selectColor,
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
    list: List<*>,
    en: PathKind?,
    v: (PathKind) -> Unit,
    modifier: Modifier = Modifier,
) {
    shapeControlsContent(list, en, v, modifier)
}

@Composable
fun StockLibraryControls(
    ua: PaintingLibraryState,
    function: () -> Unit,
    v: (Any) -> Unit,
    modifier: Modifier = Modifier,
) {
    StockLibraryControlsContent(ua, function, v, modifier)
}
