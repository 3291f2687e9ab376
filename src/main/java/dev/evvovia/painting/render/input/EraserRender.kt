package dev.evvovia.painting.render.input

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import dev.evvovia.painting.render.history.StrokeHistoryRender
import unnamed.CanvasState
import unnamed.ChartStyle
import unnamed.ToolParams
import unnamed.ToolType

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
     * Predicate for commitSelection. It is false for a stroke with no points.
     */
    private fun hasPoints(hn: ChartStyle): Boolean = hn.points.isNotEmpty()


    override fun onDragMove(contentOffset: Offset) {
        // Moves only hit-test at the content point. The eraser stroke's point list is not extended
        // here.
        strokeHistory.hitTest(contentOffset)
    }

    override fun onDragEnd() {
        strokeHistory.commitSelection(::hasPoints)
    }

    /**
     * Width is read once at drag start. Later param changes do not affect the stroke in progress.
     */
    override fun onDragStart(contentOffset: Offset) {
        val hv = paramsProvider()
        strokeHistory.setSelection(
            ChartStyle(
                nextStrokeId(),
                ToolType.Eraser,
                listOf(contentOffset),
                Color.Transparent,
                null,
                hv.width,
            )
        )
    }
}
