/*
 * Keeps the committed strokes, a redo stack and the stroke being drawn, and paints them on top of
 * the wrapped render. Each draw runs inside the canvas transform: the wrapped render draws first,
 * then overlayCache.update turns the committed strokes into a RenderResult, and drawLayers paints
 * that result with the live preview stroke above it. Adding or committing a stroke and loading a
 * document empty the redo stack, while undo and redo only move strokes between the two lists.
 * clearAll and loadDocument also reset overlayCache along with the lists.
 */
package dev.evvovia.painting.render.history

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import dev.evvovia.painting.render.runtime.BaseRender
import dev.evvovia.painting.render.runtime.RenderWrapper
import unnamed.Background
import unnamed.CanvasState
import unnamed.ImageSource as PatternSource
import unnamed.PaintingDocument as PaintDocument
import unnamed.PathStroke as ChartStyle
import unnamed.RenderResult
import unnamed.StrokePainter
import unnamed.ValueClassInterop
import unnamed.StrokeSelection
import unnamed.StrokeStyles

class StrokeHistoryRender(
    baseGesture: BaseRender,
    val stateProvider: () -> CanvasState,
    val backgroundProvider: () -> Background,
    val overlayCache: HistoryManager,
    val patternBrushProvider: (PatternSource) -> ImageBitmap?,
) : RenderWrapper(baseGesture) {
    /**
     * Committed strokes in drawing order; undo removes the last one.
     */
    val completedStrokes = mutableListOf<ChartStyle>()
    /**
     * Redo stack whose last element is the most recently undone stroke; it is emptied whenever a
     * new stroke is committed or added, on clearAll and on loadDocument.
     */
    val undoneStrokes = mutableListOf<ChartStyle>()
    /**
     * The in-progress stroke, or null when nothing is being drawn; draw paints its preview above
     * the committed strokes.
     */
    var selection: StrokeSelection? = null

    /**
     * The state is read once per frame, so the transform and the content are drawn from the same
     * snapshot.
     */
    override fun draw(scope: DrawScope) {
        val state = stateProvider()
        LayerDrawing.drawTransformed(scope, state) {
            drawContent(this@StrokeHistoryRender, state, it)
        }
    }

    /**
     * Only an existing selection can be hit; with no selection this returns false.
     */
    fun hitTest(point: Offset): Boolean {
        return selection?.contains(point) == true
    }

    fun clearSelection() {
        selection = null
    }

    /** Adds a point to the stroke being drawn. */
    fun appendPoint(point: Offset) {
        // Without a selection the point is dropped. Otherwise the selection is replaced by a copy
        // holding one more point, so a 3-point stroke becomes a 4-point one.
        val stroke = selection?.stroke ?: return
        selection = StrokeSelection(stroke.copy(points = stroke.points + point))
    }

    fun clearAll() {
        completedStrokes.clear()
        undoneStrokes.clear()
        selection = null
        overlayCache.reset()
    }

    /**
     * The predicate decides whether the stroke joins the history. A committed stroke clears the
     * redo stack, so redo cannot bring back strokes undone before it. The selection is cleared
     * either way.
     */
    fun commitSelection(isCommitable: (ChartStyle) -> Boolean) {
        val currentStroke = selection?.stroke ?: return
        if (isCommitable(currentStroke)) {
            completedStrokes += currentStroke
            undoneStrokes.clear()
        }
        // If not committable, the selection is discarded
        selection = null
    }

    /**
     * Works like committing without a check, and it also drops any stroke in progress.
     */
    fun addStroke(stroke: ChartStyle) {
        completedStrokes += stroke
        undoneStrokes.clear()
        selection = null
    }

    /**
     * Paints the cached overlay. Direct and Tiles bitmaps are drawn at their own pixel size, and
     * Rendered uses drawImage's defaults. Empty falls back to painting every committed stroke
     * live, and null draws nothing.
     */
    fun drawOverlay(drawScope: DrawScope, overlay: RenderResult?) {
        when (overlay) {
            is RenderResult.Direct -> {
                val bitmap = overlay.bitmap
                drawScope.drawImage(
                    image = bitmap.asImageBitmap(),
                    dstSize = IntSize(
                        bitmap.width,
                        bitmap.height
                    )
                )
            }

            is RenderResult.Rendered -> drawScope.drawImage(overlay.bitmap.asImageBitmap())

            is RenderResult.Tiles -> {
                // Each tile is placed at its own x/y offset, at its own bitmap size.
                overlay.tiles.forEach { tile ->
                    drawScope.drawImage(
                        image = tile.bitmap.asImageBitmap(),
                        dstOffset = IntOffset(
                            tile.x,
                            tile.y
                        ),
                        dstSize = IntSize(
                            tile.bitmap.width,
                            tile.bitmap.height
                        )
                    )
                }
            }

            // With no cached image, every committed stroke is painted directly, looking up its
            // pattern brush one stroke at a time, so the cost grows with the stroke count.
            RenderResult.Empty -> {
                completedStrokes.forEach { stroke ->
                    val patternBrush = StrokeStyles.paintFor(stroke)
                        ?.let { pattern -> patternBrushProvider(pattern.source) }
                    StrokePainter.draw(drawScope, stroke, patternBrush)
                }
            }

            null -> Unit
        }
    }

    /**
     * Returns true only when the cache produced a bitmap and it was drawn. False tells the caller
     * to paint the stroke directly. That happens when the stroke is neither tiled with more than
     * one point nor a line, rect or oval shape, or when the cache returns null.
     */
    fun drawCachedStroke(drawScope: DrawScope, state: CanvasState, stroke: ChartStyle): Boolean {
        val bitmap = when {
            // A tiled stroke with only one point skips tiled rendering and falls through to the
            // shape check.
            StrokeStyles.isTiled(stroke) && stroke.points.size > 1 -> overlayCache.renderTile(
                state.size.width,
                state.size.height,
                stroke
            )

            isShapeStroke(stroke) -> overlayCache.renderLayer(
                state.size.width,
                state.size.height,
                stroke
            )

            else -> null
        } ?: return false
        drawScope.drawImage(
            image = bitmap.asImageBitmap(),
            dstSize = IntSize(
                bitmap.width,
                bitmap.height
            )
        )
        return true
    }

    /**
     * toList copies the committed strokes, so later edits do not change the document. The redo
     * stack is not saved, and loadDocument starts with it empty.
     */
    fun toDocument(): PaintDocument {
        val state = stateProvider()
        return PaintDocument(
            canvasSize = state.size,
            background = backgroundProvider(),
            backgroundColor = state.backgroundColor,
            strokes = completedStrokes.toList(),
            currentStroke = selection?.stroke
        )
    }

    /**
     * Also true when only a selection exists; undo then just drops the selection.
     */
    fun canUndo(): Boolean = completedStrokes.isNotEmpty() || selection != null
    fun canRedo(): Boolean = undoneStrokes.isNotEmpty()
    fun hasStrokes(): Boolean = completedStrokes.isNotEmpty()
    fun canClear(): Boolean = hasStrokes() || selection != null
    fun getCurrentStroke(): ChartStyle? = selection?.stroke

    fun isShapeStroke(stroke: ChartStyle): Boolean {
        return StrokeStyles.isLineShape(stroke)
            || StrokeStyles.isRectShape(stroke)
            || StrokeStyles.isOvalShape(stroke)
    }

    /**
     * Does nothing when the redo stack is empty; otherwise the stroke returns to the end of the
     * history and any selection is dropped.
     */
    fun redo() {
        val stroke = undoneStrokes.removeLastOrNull() ?: return
        completedStrokes += stroke
        selection = null
    }

    /**
     * Replaces the whole history with the document's strokes, and its current stroke, if any,
     * becomes the selection.
     */
    fun loadDocument(document: PaintDocument) {
        completedStrokes.clear()
        completedStrokes += document.strokes
        undoneStrokes.clear()
        selection = document.currentStroke?.let(::StrokeSelection)
        overlayCache.reset()
    }

    /**
     * Passing null clears the selection.
     */
    fun setSelection(stroke: ChartStyle?) {
        selection = stroke?.let(::StrokeSelection)
    }

    /**
     * The last committed stroke moves onto the redo stack. The selection is cleared even when
     * there was nothing to undo.
     */
    fun undo() {
        val stroke = completedStrokes.removeLastOrNull()
        if (stroke != null) undoneStrokes += stroke
        selection = null
    }

    companion object {
        private fun drawContent(
            gesture: StrokeHistoryRender,
            state: CanvasState,
            drawScope: DrawScope
        ) {
            // The wrapped render draws first, so the history is painted above it.
            gesture.drawWrapped(drawScope)
            // The cache gets the canvas size, viewport size, transform and committed strokes, and
            // may return null, which drawOverlay treats as nothing to draw.
            val overlay = gesture.overlayCache.update(
                state.size.width,
                state.size.height,
                ValueClassInterop.intSize(state.viewportSize.width, state.viewportSize.height),
                state.transform,
                gesture.completedStrokes
            )
            // The preview comes from the selection's preview, not from its stroke.
            val previewStroke = gesture.selection?.preview
            val forceLiveOverlay =
                LayerDrawing.canRedraw(overlay, gesture.completedStrokes, previewStroke)
            LayerDrawing.drawLayered(drawScope, state, forceLiveOverlay) {
                drawLayers(gesture, overlay, previewStroke, state, it)
            }
        }

        private fun drawLayers(
            gesture: StrokeHistoryRender,
            overlay: RenderResult?,
            previewStroke: ChartStyle?,
            state: CanvasState,
            drawScope: DrawScope
        ) {
            // The overlay goes down first, so the preview stroke lies above the committed strokes.
            gesture.drawOverlay(drawScope, overlay)
            // The cached bitmap is tried first. Only when drawCachedStroke returns false is the
            // preview painted directly, with its pattern brush.
            if (previewStroke != null && !gesture.drawCachedStroke(
                    drawScope,
                    state,
                    previewStroke
                )
            ) {
                val patternBrush =
                    StrokeStyles.paintFor(previewStroke)?.let { pattern ->
                        gesture.patternBrushProvider(pattern.source)
                    }
                StrokePainter.draw(drawScope, previewStroke, patternBrush)
            }
        }
    }
}
