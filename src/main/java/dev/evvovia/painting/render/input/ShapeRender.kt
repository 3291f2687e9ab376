/*
 * Shape tool that hands the drag lifecycle to shape-layer callbacks instead of writing points to
 * stroke history.
 */
package dev.evvovia.painting.render.input

import androidx.compose.ui.geometry.Offset
import dev.evvovia.painting.render.history.StrokeHistoryRender
import unnamed.CanvasState

class ShapeRender(
    historyRender: StrokeHistoryRender,
    stateProvider: () -> CanvasState,
    transformCanvas: (Offset, Offset, Float) -> Unit,
    resetTransform: () -> Unit,
    invalidate: () -> Unit,
    private val beginShapeLayerDrag: (Offset) -> Boolean,
    private val updateShapeLayerDrag: (Offset) -> Unit,
    private val finishShapeLayerDrag: () -> Unit,
    private val cancelShapeLayerDrag: () -> Unit,
) : DrawingToolRender(historyRender, stateProvider, transformCanvas, resetTransform, invalidate) {
    /**
     * The shape drag begins only after the finger passes touch slop, so a plain tap never starts
     * one.
     */
    override val isDrawOnDown = true

    override fun onDragStart(contentOffset: Offset) {
        beginShapeLayerDrag(contentOffset)
    }

    override fun onDragMove(contentOffset: Offset) {
        updateShapeLayerDrag(contentOffset)
    }

    override fun onDragEnd() {
        finishShapeLayerDrag()
    }

    /**
     * A second finger or a tap cancels the shape-layer drag in place of clearing the history
     * selection.
     */
    override fun discardDraftStroke() {
        cancelShapeLayerDrag()
    }
}
