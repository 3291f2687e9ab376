/*
 * Turns one drag into one brush stroke. A drag start builds a PathStroke from the current
 * parameters, a fresh id and the start point, and sets it as the history's selection. Each move
 * appends a point, and the drag end commits the stroke. The other constructor arguments go to
 * DrawingToolRender.
 */
package dev.evvovia.painting.render.input

import androidx.compose.ui.geometry.Offset
import dev.evvovia.painting.render.history.StrokeHistoryRender
import unnamed.BrushStrokeParams as BrushParams
import unnamed.CanvasState
import unnamed.PathKind
import unnamed.PathStroke

/**
 * Drawing tool that creates brush strokes and hands them to
 * [StrokeHistoryRender].
 */
class BrushRender(
    strokeHistory: StrokeHistoryRender,
    stateProvider: () -> CanvasState,
    transformCanvas: (
        centroid: Offset,
        pan: Offset,
        zoom: Float,
    ) -> Unit,
    resetTransform: () -> Unit,
    invalidate: () -> Unit,
    private val nextStrokeId: () -> Long,
    private val paramsProvider: () -> BrushParams,
) : DrawingToolRender(
    historyRender = strokeHistory,
    stateProvider = stateProvider,
    transformCanvas = transformCanvas,
    resetTransform = resetTransform,
    invalidate = invalidate,
) {
    /**
     * The parameters are read once at drag start and copied into the stroke, so changing them
     * mid-drag does not alter this stroke.
     */
    override fun onDragStart(contentOffset: Offset) {
        val params = paramsProvider()
        strokeHistory.setSelection(
            PathStroke(
                id = nextStrokeId(),
                kind = PathKind.Brush,
                points = listOf(contentOffset),
                color = params.color,
                dash = params.dash,
                strokeWidth = params.width,
                opacity = params.opacity,
                brush = params.pattern,
            ),
        )
    }

    // Each move adds its point to the stroke being drawn.
    override fun onDragMove(contentOffset: Offset) {
        strokeHistory.appendPoint(contentOffset)
    }

    /**
     * A stroke begun here starts with its first point, so a drag with no moves still commits a
     * one-point stroke, as long as the selection is still set.
     */
    override fun onDragEnd() {
        strokeHistory.commitSelection { stroke ->
            // Only strokes that have points are committed
            stroke.points.isNotEmpty()
        }
    }
}
