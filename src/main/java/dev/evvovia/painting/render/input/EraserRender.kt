/*
 * Eraser tool that records a transparent eraser stroke in the history selection. The stroke is
 * seeded at drag start, gets one point per move, and is committed when the drag ends.
 */
package dev.evvovia.painting.render.input

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import dev.evvovia.painting.render.history.StrokeHistoryRender
import unnamed.CanvasState
import unnamed.ColorMode
import unnamed.EraserStrokeParams as ToolParams
import unnamed.PathKind
import unnamed.PathStroke as ChartStyle

class EraserRender(
    historyRender: StrokeHistoryRender,
    stateProvider: () -> CanvasState,
    transformCanvas: (Offset, Offset, Float) -> Unit,
    resetTransform: () -> Unit,
    invalidate: () -> Unit,
    private val nextStrokeId: () -> Long,
    private val paramsProvider: () -> ToolParams,
) : DrawingToolRender(historyRender, stateProvider, transformCanvas, resetTransform, invalidate) {
    /**
     * Used as the commit condition, so a selection with no points is not committed.
     */
    private fun hasPoints(stroke: ChartStyle): Boolean = stroke.points.isNotEmpty()


    override fun onDragMove(contentOffset: Offset) {
        // Each move extends the eraser stroke's point list with the content point.
        strokeHistory.appendPoint(contentOffset)
    }

    override fun onDragEnd() {
        strokeHistory.commitSelection(::hasPoints)
    }

    /**
     * Each drag gets a fresh id from nextStrokeId. The width is read once here, so changes made
     * during the stroke do not affect it.
     */
    override fun onDragStart(contentOffset: Offset) {
        val params = paramsProvider()
        strokeHistory.setSelection(
            ChartStyle(
                nextStrokeId(),
                PathKind.Eraser,
                listOf(contentOffset),
                Color.Transparent,
                ColorMode.Default,
                params.width,
            )
        )
    }
}
