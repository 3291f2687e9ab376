/*
 * Coordinates a painting canvas: it holds the tool settings, the floating shape elements not yet
 * committed, the active input mode and a revision counter in Compose state, and routes each
 * gesture to one of four input renders. Every input render works through one shared stroke
 * history, which wraps the base render holding the canvas state and background, and calls back
 * into this class to pan and zoom, reset the view, request a redraw, take stroke ids or drive
 * shape drags. Changes go through setToolState and setElements, which skip equal values and
 * otherwise recompute the derived brush, shape, active-tool and history states. Most visible
 * changes end with bumpRevision so observers redraw. Bitmaps load on the IO dispatcher into the
 * shared cache, and each successful load clears the history caches and bumps the revision.
 */
package dev.evvovia.painting.render.controller

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntSize
import dev.evvovia.painting.render.history.HistoryManager
import dev.evvovia.painting.render.history.StrokeHistoryRender
import dev.evvovia.painting.render.input.BrushRender
import dev.evvovia.painting.render.input.CanvasNavigationRender
import dev.evvovia.painting.render.input.EraserRender
import dev.evvovia.painting.render.input.ShapeRender
import dev.evvovia.painting.render.runtime.BaseRender
import dev.evvovia.painting.render.runtime.DefaultRender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Background
import unnamed.BitmapCache
import unnamed.BitmapKind
import unnamed.BrushParamsState
import unnamed.BrushStrokeParams
import unnamed.CanvasSize as CanvasSizing
import unnamed.CanvasSizeRules
import unnamed.CanvasState
import unnamed.CanvasTransform
import unnamed.EraserStrokeParams
import unnamed.HistoryState
import unnamed.PaintTool
import unnamed.PaintingDocument
import unnamed.PaintingExportSource
import unnamed.PaintingExporter
import unnamed.PaintingRenderMode
import unnamed.PaintingShapeKind
import unnamed.PaintingToolKind
import unnamed.PaintingToolState
import unnamed.PathElement
import unnamed.PathKind
import unnamed.PathStroke
import unnamed.PatternSource
import unnamed.PatternStyles
import unnamed.PatternType
import unnamed.PenStyleDefaults
import unnamed.Shape2 as ShapeGeometry
import unnamed.ValueClassInterop
import unnamed.ShapeState
import unnamed.ViewTransform
import unnamed.applyGesture
import unnamed.brushParamsOf
import unnamed.clampZoom
import unnamed.defaultPaintTool
import unnamed.dragGeometry
import unnamed.historyStateOf
import unnamed.layerToStroke
import unnamed.patternBrushOf
import unnamed.resizeGeometry
import unnamed.shapeStateOf
import unnamed.toolStateWithColor
import unnamed.toolStateWithDefaultColor
import unnamed.transformGeometry
import unnamed.translateGeometry
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Serves as the export source by rendering whatever document the stroke history currently holds; a
 * given document takes precedence over initialBackground and over the palette defaults.
 */
class PaintingRenderController(
    private val bitmapCache: BitmapCache,
    private val historyStore: HistoryManager,
    private val fileStore: PaintingExporter,
    override val palette: PatternType,
    initialBackground: Background?,
    document: PaintingDocument?,
    private val canvasSizing: CanvasSizing,
) : PaintingExportSource {
    companion object {
        /**
         * Bounds for the size of a pattern (shape) brush, applied by clampShapeSize.
         */
        private val SIZE_RANGE = PenStyleDefaults.sizeRange()

        // Size at which pattern stamp bitmaps are cached.
        val DEFAULT_STAMP_SIZE = IntSize(512, 512)
    }

    /**
     * Background precedence: the document's background, then initialBackground, then the palette
     * default.
     */
    private val background = document?.background ?: initialBackground ?: PatternStyles.defaultBackground(palette)
    /**
     * Canvas colour precedence: the document's background colour, then the colour of a solid
     * background, then the palette default.
     */
    private val defaultColor = document?.backgroundColor ?: (background as? Background.Solid)?.color ?: PatternStyles.defaultColor(palette)
    /**
     * A canvas size taken from the document is kept only if it is valid after normalising; while
     * this is null, onViewportSizeChanged derives the size from canvasSizing and the viewport.
     */
    private var canvasSize: IntSize? = document?.canvasSize?.let(CanvasSizeRules::normalize)?.takeIf { CanvasSizeRules.isValid(it) }

    /**
     * SupervisorJob keeps one failed bitmap load from cancelling the others, and Main.immediate
     * resumes each load on the main thread, where Compose state is written; dispose cancels this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Holds the live CanvasState (viewport, canvas size, transform, background colour) and the
     * background; other methods replace its state with copies rather than mutating it.
     */
    private val defaultRender = DefaultRender(CanvasState(backgroundColor = defaultColor), background, bitmapCache)
    /**
     * The providers are lambdas, so the history always reads the base render's current state and
     * background even after they are replaced. A pattern stamp comes from the cache at
     * DEFAULT_STAMP_SIZE and is null until its load has finished.
     */
    private val strokeHistoryRender = StrokeHistoryRender(
        baseGesture = defaultRender,
        stateProvider = { defaultRender.state },
        backgroundProvider = { defaultRender.background },
        overlayCache = historyStore,
        patternBrushProvider = { source ->
            bitmapCache.getBitmap(source, BitmapKind.PatternStamp, DEFAULT_STAMP_SIZE.packed())?.asImageBitmap()
        },
    )
    /**
     * Stroke ids and element ids come from separate counters that start at 1; loadDocument moves
     * only the stroke counter.
     */
    private var strokeIdCounter = 1L
    private var elementIdCounter = 1L

    /**
     * Starts with the palette's pen colour as both the current and the default colour, so
     * resetColor returns to it.
     */
    private val toolState = mutableStateOf(
        PaintingToolState(
            background = background,
            color = PatternStyles.penColor(palette),
            defaultColor = PatternStyles.penColor(palette),
        ),
    )
    /**
     * Shape elements that float above the canvas until commitElement turns them into history
     * strokes; each carries its own selected flag.
     */
    private val elements = mutableStateOf(emptyList<PathElement>())
    /**
     * These derived states read toolState while the object is being constructed, so their
     * declarations must stay below toolState's.
     */
    private val brushParamsState = mutableStateOf(brushParamsOf(readToolState()))
    private val shapeState = mutableStateOf(shapeStateOf(readToolState()))
    private val activeTool = mutableStateOf(readToolState().tool)
    /**
     * Derived from both the tool state and the element list, which is why setElements also resyncs
     * derived state.
     */
    private val historyState = mutableStateOf(historyStateOf(readToolState(), getElements()))

    /**
     * The brush reads its colour, dash, width and brush through currentBrushStrokeParams at stroke
     * time and draws new ids from the shared stroke counter.
     */
    private val brushRender = BrushRender(
        strokeHistory = strokeHistoryRender,
        stateProvider = { defaultRender.state },
        transformCanvas = ::transformCanvas,
        resetTransform = ::resetTransform,
        invalidate = ::onRenderChanged,
        nextStrokeId = ::createNextStrokeId,
        paramsProvider = ::currentBrushStrokeParams,
    )

    /**
     * Same wiring as the brush, except that its stroke parameters carry only the eraser width.
     */
    private val eraserRender = EraserRender(
        historyRender = strokeHistoryRender,
        stateProvider = { defaultRender.state },
        transformCanvas = ::transformCanvas,
        resetTransform = ::resetTransform,
        invalidate = ::onRenderChanged,
        nextStrokeId = ::createNextStrokeId,
        paramsProvider = ::currentEraserStrokeParams,
    )

    /**
     * Delegates the begin, update, finish and cancel steps of a shape drag to this class's shape
     * layer drag methods.
     */
    private val shapeRender = ShapeRender(
        historyRender = strokeHistoryRender,
        stateProvider = { defaultRender.state },
        transformCanvas = ::transformCanvas,
        resetTransform = ::resetTransform,
        invalidate = ::onRenderChanged,
        beginShapeLayerDrag = ::beginShapeLayerDrag,
        updateShapeLayerDrag = ::updateShapeLayerDrag,
        finishShapeLayerDrag = ::finishShapeLayerDrag,
        cancelShapeLayerDrag = ::cancelShapeLayerDrag,
    )

    /**
     * Uses resetCanvasTransformOnly, so resetting the view while navigating keeps the draft stroke
     * and the floating elements, unlike resetTransform.
     */
    private val navigationRender = CanvasNavigationRender(
        wrappedGesture = strokeHistoryRender,
        transformCanvas = ::transformCanvas,
        resetTransform = ::resetCanvasTransformOnly,
    )

    /**
     * Chooses the render that getCurrentRender hands to input; it starts in Brush.
     */
    private val renderMode = mutableStateOf(PaintingRenderMode.Brush)
    /**
     * Incremented after visible changes; observers read it to know when to redraw.
     */
    private val revision = mutableIntStateOf(0)
    /**
     * Drag state: the element being drawn as a layer, the drag's start point, and the id of a
     * draft stroke, which is kept so that every update of one drag reuses one stroke id.
     * clearDragState resets all three.
     */
    private var selectedElementId: Long? = null
    private var pointerOffset: Offset? = null
    private var pendingStrokeId: Long? = null
    /**
     * The last brush and the last shape applied, restored by restoreCurrentBrush and by the
     * one-argument setShapeTool.
     */
    private var currentBrush: PaintTool = defaultPaintTool()
    private var currentShape: PaintTool.Shape? = null
    /**
     * Sizes remembered per tool id, so switching back to a tool brings back its last size.
     */
    private val brushSizes = mutableMapOf<String, Float>()
    private val shapeSizes = mutableMapOf<String, Float>()

    /**
     * Runs after every property initialiser above, since they are all declared first. A fixed
     * sizing goes through CanvasSizeRules.sizeOf before any document is loaded.
     */
    init {
        checkCanvasSizing(canvasSizing)
        document?.let(::loadDocument)
    }

    /**
     * Walks every stroke plus the current stroke, keeps the pattern source of each pattern stroke,
     * and drops repeats by cacheKey while keeping the first one and the order.
     */
    fun collectPatternSources(document: PaintingDocument): List<PatternSource> {
        return (document.strokes.asSequence() + sequenceOf(document.currentStroke))
            .filterNotNull()
            .mapNotNull { patternBrushOf(it)?.source }
            .distinctBy { it.cacheKey }
            .toList()
    }

    /**
     * Floating elements are dropped before history moves, so no uncommitted element survives a
     * redo.
     */
    fun redo() {
        clearElements()
        strokeHistoryRender.redo()
        updateToolState()
        bumpRevision()
    }

    /**
     * The load runs on IO and resumes on the main thread. On success, the history caches are
     * cleared so overlays drawn without the bitmap are redrawn; a null bitmap changes nothing.
     */
    fun loadBitmapAsync(source: PatternSource, kind: BitmapKind, size: IntSize) {
        scope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                bitmapCache.loadBitmap(source, kind, size.packed())
            }
            if (bitmap != null) {
                historyStore.clearCaches()
                bumpRevision()
            }
        }
    }

    /**
     * The transformed element becomes the only selected one. If no element has the id, all of them
     * are deselected and the revision still rises.
     */
    fun updateElementById(id: Long, transform: (PathElement) -> PathElement) {
        val elements = getElements().map { element ->
            if (element.id == id) transform(element).copy(selected = true) else element.copy(selected = false)
        }
        setElements(elements)
        bumpRevision()
    }

    /**
     * Only image backgrounds need loading, and only once the canvas has a positive size, which is
     * zero until the first viewport size arrives.
     */
    fun cacheBackground(background: Background = defaultRender.background) {
        val source = (background as? Background.Image)?.source ?: return
        val size = defaultRender.state.canvasSize
        if (size.width > 0 && size.height > 0) {
            loadBitmapAsync(source, BitmapKind.Background, size)
        }
    }

    /**
     * Needs the start point set by beginShapeLayerDrag. A non-layer shape redraws its draft stroke
     * from start to position; a layer shape rewrites the selected element's geometry from the same
     * two points.
     */
    fun updateShapeLayerDrag(position: Offset) {
        val start = pointerOffset ?: return
        val shape = getToolState().activeShape ?: return
        if (!shape.isLayer) {
            strokeHistoryRender.setSelection(buildShapeDraft(shape, start, position))
            bumpRevision()
            return
        }
        val elementId = selectedElementId ?: return
        updateElementById(elementId) { it.copy(geometry = dragGeometry(shape, start, position)) }
    }

    /**
     * Only the earlier elements are deselected; the new element keeps its own selected flag.
     */
    fun addElement(element: PathElement) {
        setElements(getElements().map { it.copy(selected = false) } + element)
        updateToolState()
        bumpRevision()
    }

    /**
     * Sets the path kind, the remembered shape and the active shape together, so syncModeFromTool
     * and the drag methods agree on the shape.
     */
    fun enterShapeMode(shape: PaintingShapeKind) {
        setToolState(getToolState().copy(pathKind = toPathKind(shape), selectedShape = shape, activeShape = shape))
        setMode(PaintingRenderMode.Shape)
        updateToolState()
    }

    /**
     * Launches one load for the background at the document's canvas size and one for each distinct
     * pattern stamp at DEFAULT_STAMP_SIZE; each runs independently.
     */
    fun cachePatterns(document: PaintingDocument) {
        val size = document.canvasSize
        if (size.width > 0 && size.height > 0) {
            val source = (document.background as? Background.Image)?.source
            if (source != null) {
                loadBitmapAsync(source, BitmapKind.Background, size)
            }
        }
        collectPatternSources(document).forEach { loadBitmapAsync(it, BitmapKind.PatternStamp, DEFAULT_STAMP_SIZE) }
    }

    /**
     * Copies the current colour and dash onto every selected element. With none selected it
     * returns before writing state, so no resync or redraw happens.
     */
    fun applyColorToSelection() {
        var changed = false
        val updated = getElements().map { element ->
            if (element.selected) {
                changed = true
                element.copy(color = getToolState().color, dash = getToolState().dash)
            } else {
                element
            }
        }
        if (!changed) {
            return
        }
        setElements(updated)
        bumpRevision()
    }

    /**
     * Unlike cachePatterns, this waits for each load in turn and neither clears caches nor bumps
     * the revision.
     */
    private suspend fun cachePatternsSuspend(document: PaintingDocument) {
        val size = document.canvasSize
        if (size.width > 0 && size.height > 0) {
            val source = (document.background as? Background.Image)?.source
            if (source != null) {
                withContext(Dispatchers.IO) {
                    bitmapCache.loadBitmap(source, BitmapKind.Background, size.packed())
                }
            }
        }
        for (source in collectPatternSources(document)) {
            withContext(Dispatchers.IO) {
                bitmapCache.loadBitmap(source, BitmapKind.PatternStamp, DEFAULT_STAMP_SIZE.packed())
            }
        }
    }

    /**
     * Converts the element to a stroke with a fresh id and adds it to history only if it has at
     * least two points. The element is removed either way, and the remaining elements keep or
     * regain a selection.
     */
    fun commitElement(id: Long) {
        val element = getElements().firstOrNull { it.id == id } ?: return
        val stroke = layerToStroke(element, createNextStrokeId())
        if (stroke.points.size >= 2) {
            strokeHistoryRender.addStroke(stroke)
        }
        setElements(ensureSelection(getElements().filter { it.id != id }))
        resetToBrushIfEmpty()
        updateToolState()
        bumpRevision()
    }

    /**
     * Loads every bitmap the current history document needs and returns once all of the loads have
     * finished.
     */
    suspend fun cacheCurrentPatterns() {
        cachePatternsSuspend(strokeHistoryRender.toDocument())
    }

    /**
     * Returns true when this drag is handled here. It returns false with no active shape, before
     * the canvas has a size, or for a layer shape while floating elements already exist. A
     * non-layer shape starts a two-point draft; a layer shape adds a zero-sized, selected element
     * at the pointer.
     */
    fun beginShapeLayerDrag(position: Offset): Boolean {
        val shape = getToolState().activeShape ?: return false
        val size = defaultRender.state.canvasSize
        if (size.width > 0 && size.height > 0) {
            if (shape.isLayer && getElements().isNotEmpty()) {
                return false
            }
            if (!shape.isLayer) {
                pointerOffset = position
                pendingStrokeId = createNextStrokeId()
                strokeHistoryRender.setSelection(buildShapeDraft(shape, position, position))
                bumpRevision()
                return true
            }
            val element = createShapeElement(shape, ShapeGeometry(position, Size.Zero))
            selectedElementId = element.id
            pointerOffset = position
            addElement(element)
            return true
        }
        return false
    }

    /**
     * Only PaintTool.Shape brushes carry a stamp source to load.
     */
    fun cacheBrushSource(tool: PaintTool) {
        val source = (tool as? PaintTool.Shape)?.source ?: return
        loadBitmapAsync(source, BitmapKind.PatternStamp, DEFAULT_STAMP_SIZE)
    }

    /**
     * Drops any draft stroke shown in the history's selection without committing it.
     */
    fun discardDraftStroke() {
        strokeHistoryRender.clearSelection()
        bumpRevision()
    }

    /**
     * Keeps the tool and background unless they are given, and refreshes the undo, redo and clear
     * flags and the transformed flag from the renders.
     */
    fun updateToolState(
        tool: PaintingToolKind? = getToolState().tool,
        background: Background = getToolState().background,
    ) {
        setToolState(
            getToolState().copy(
                tool = tool,
                background = background,
                canUndo = strokeHistoryRender.canUndo(),
                canRedo = strokeHistoryRender.canRedo(),
                canClear = strokeHistoryRender.canClear(),
                isTransformed = defaultRender.state.isTransformed,
            ),
        )
    }

    /**
     * Drag state is cleared even when there are no elements; the brush reset and the redraw happen
     * only if something was removed.
     */
    fun clearElements() {
        clearDragState()
        if (getElements().isEmpty()) {
            return
        }
        setElements(emptyList())
        resetToBrushIfEmpty()
        bumpRevision()
    }

    /**
     * For a non-layer shape, the draft stroke is thrown away. For a layer shape, the element being
     * drawn is removed and the last remaining element becomes selected if none is.
     */
    fun cancelShapeLayerDrag() {
        val shape = getToolState().activeShape
        if (shape != null && !shape.isLayer) {
            clearDragState()
            strokeHistoryRender.clearSelection()
            updateToolState()
            bumpRevision()
            return
        }
        val elementId = selectedElementId ?: return
        selectedElementId = null
        pointerOffset = null
        setElements(ensureSelection(getElements().filter { it.id != elementId }))
        updateToolState()
        bumpRevision()
    }

    /**
     * Floating elements with no active shape mean Navigation; otherwise the path kind decides. For
     * example, Rectangle with no elements gives Shape mode.
     */
    fun syncModeFromTool() {
        val mode = if (getElements().isNotEmpty() && getToolState().activeShape == null) {
            PaintingRenderMode.Navigation
        } else {
            when (getToolState().pathKind) {
                PathKind.Brush -> PaintingRenderMode.Brush
                PathKind.Eraser -> PaintingRenderMode.Eraser
                PathKind.Line,
                PathKind.Circle,
                PathKind.Rectangle,
                PathKind.Triangle,
                PathKind.Hexagon,
                PathKind.Oval -> PaintingRenderMode.Shape
            }
        }
        setMode(mode)
    }

    /**
     * A pattern brush is clamped to SIZE_RANGE and resized, with the result going to shapeSize;
     * any other brush is clamped to 1e-05 to 100 and the result goes to strokeWidth. For example,
     * 250 on a plain brush stores 100.
     */
    fun setBrushSize(size: Float) {
        val brush = getToolState().brush
        val clamped = clampSizeFor(size, brush)
        val resized = if (brush is PaintTool.Shape) brush.withSize(clamped) else brush
        setToolState(
            getToolState().copy(
                brush = resized,
                strokeWidth = if (resized is PaintTool.Shape) getToolState().strokeWidth else clamped,
                shapeSize = if (resized is PaintTool.Shape) resized.size else getToolState().shapeSize,
            ),
        )
        currentBrush = resized
        rememberBrushSize()
        syncModeFromTool()
        updateToolState()
    }

    /**
     * As in redo, floating elements are dropped before history moves.
     */
    fun undo() {
        clearElements()
        strokeHistoryRender.undo()
        updateToolState()
        bumpRevision()
    }

    /**
     * Smoothing is held between 1 and 96.
     */
    fun setSmoothing(value: Float) {
        setToolState(getToolState().copy(smoothing = value.coerceIn(1f, 96f)))
        syncModeFromTool()
        updateToolState()
    }

    /**
     * Stores the size that matches the brush type under the brush's id, clamped again by that
     * type's range.
     */
    fun rememberBrushSize() {
        val brush = getToolState().brush
        val size = if (brush is PaintTool.Shape) getToolState().shapeSize else getToolState().strokeWidth
        brushSizes[brush.id] = clampSizeFor(size, brush)
    }

    /**
     * shapeSize is stored even when the current brush is not a pattern, but the per-tool size is
     * remembered only for pattern brushes.
     */
    fun setShapeSize(size: Float) {
        val clamped = clampShapeSize(size)
        val brush = getToolState().brush
        val resized = if (brush is PaintTool.Shape) brush.withSize(clamped) else brush
        setToolState(getToolState().copy(brush = resized, shapeSize = clamped))
        if (resized is PaintTool.Shape) {
            currentShape = resized
            rememberShapeSize()
        }
        syncModeFromTool()
        updateToolState()
    }

    fun rememberShapeSize() {
        val shape = getToolState().brush as? PaintTool.Shape ?: return
        shapeSizes[shape.id] = clampShapeSize(getToolState().shapeSize)
    }

    /**
     * Picks the pattern range or the stroke width range, depending on the tool type.
     */
    fun clampSizeFor(size: Float, tool: PaintTool): Float {
        if (tool is PaintTool.Shape) {
            return clampShapeSize(size)
        }
        return clampStrokeWidth(size)
    }

    /**
     * Only fixed sizing is checked; the result of sizeOf is discarded.
     */
    fun checkCanvasSizing(sizing: CanvasSizing) {
        if (sizing is CanvasSizing.Fixed) {
            CanvasSizeRules.sizeOf(sizing.width, sizing.height)
        }
    }

    /**
     * Example: any size above SIZE_RANGE's end becomes that end.
     */
    fun clampShapeSize(size: Float): Float {
        return size.coerceIn(SIZE_RANGE.start, SIZE_RANGE.endInclusive)
    }

    /**
     * Refits the view without touching the draft stroke, the elements or the tool state.
     */
    private fun resetCanvasTransformOnly() {
        val state = defaultRender.state
        defaultRender.state = (state.copy(transform = computeFitTransform(state.viewportSize, state.canvasSize)))
        bumpRevision()
    }

    /**
     * The 1e-05 floor keeps the width above zero.
     */
    fun clampStrokeWidth(width: Float): Float {
        return width.coerceIn(1e-05f, 100f)
    }

    /**
     * A full reset: refits the view and also drops the draft stroke and all floating elements.
     */
    fun resetTransform() {
        val state = defaultRender.state
        defaultRender.state = (state.copy(transform = computeFitTransform(state.viewportSize, state.canvasSize)))
        discardDraftStroke()
        clearElements()
        updateToolState()
        bumpRevision()
    }

    /**
     * Clears the history, then the floating elements, so the canvas ends up empty.
     */
    fun clearCanvas() {
        strokeHistoryRender.clearAll()
        clearElements()
        updateToolState()
        bumpRevision()
    }

    // Shrinks one side of the size so that width / height matches the aspect ratio.
    fun fitAspect(size: IntSize, aspect: Float): IntSize {
        // A zero, negative or non-finite aspect leaves the size unchanged.
        if (aspect <= 0f || !aspect.isFinite()) {
            return size
        }
        val width = size.width
        val height = size.height
        // Example: 1000x500 with aspect 1 gives a ratio of 2, which is above 1, so the width
        // becomes 500 and the result is 500x500. The coerceIn keeps the changed side between 1 and
        // its original length.
        if (width.toFloat() / height.toFloat() > aspect) {
            return IntSize((height.toFloat() * aspect).roundToInt().coerceIn(1, width), height)
        }
        return IntSize(width, (width.toFloat() / aspect).roundToInt().coerceIn(1, height))
    }

    /**
     * Forgets which element is being dragged, where the drag started and the draft stroke id.
     */
    fun clearDragState() {
        selectedElementId = null
        pointerOffset = null
        pendingStrokeId = null
    }

    /**
     * Screen uses the viewport as is, AspectRatio fits inside it, and Fixed ignores it; every
     * result is normalised.
     */
    fun resolveCanvasSize(size: IntSize): IntSize {
        val resolved = when (val sizing = canvasSizing) {
            CanvasSizing.Screen -> size
            is CanvasSizing.AspectRatio -> fitAspect(size, sizing.ratio)
            is CanvasSizing.Fixed -> CanvasSizeRules.sizeOf(sizing.width, sizing.height)
        }
        return CanvasSizeRules.normalize(resolved)
    }

    /**
     * Removing the last element also returns the tool to the plain brush.
     */
    fun removeElement(id: Long) {
        setElements(ensureSelection(getElements().filter { it.id != id }))
        resetToBrushIfEmpty()
        updateToolState()
        bumpRevision()
    }

    /**
     * Only with no floating elements left are the active shape cleared and Brush mode restored.
     */
    fun resetToBrushIfEmpty() {
        if (getElements().isNotEmpty()) {
            return
        }
        setToolState(getToolState().copy(pathKind = PathKind.Brush, activeShape = null))
        setMode(PaintingRenderMode.Brush)
    }

    /**
     * The copy gets a new id, moves 24 px right and down, and becomes the only selected element.
     */
    fun duplicateElement(id: Long) {
        val element = getElements().firstOrNull { it.id == id } ?: return
        val duplicate = element.copy(
            id = nextElementId(),
            geometry = translateGeometry(element.geometry, Offset(24f, 24f)),
            selected = true,
        )
        setElements(getElements().map { it.copy(selected = false) } + duplicate)
        bumpRevision()
    }

    /**
     * Elements are cleared before the canvas changes. The stroke counter restarts above the
     * highest loaded id: for strokes 3 and 7 it becomes 8, and with no strokes it becomes 1.
     */
    fun loadDocument(document: PaintingDocument) {
        val normalizedSize = CanvasSizeRules.normalize(document.canvasSize)
        clearElements()
        canvasSize = normalizedSize.takeIf { CanvasSizeRules.isValid(it) }
        defaultRender.background = (document.background)
        defaultRender.state = (
            defaultRender.state.copy(canvasSize = normalizedSize, backgroundColor = document.backgroundColor)
        )
        strokeHistoryRender.loadDocument(document)
        val lastStrokeId = (document.strokes + listOfNotNull(document.currentStroke)).maxOfOrNull { it.id }
        strokeIdCounter = (lastStrokeId ?: 0L) + 1L
        cachePatterns(document)
        updateToolState(background = document.background)
        bumpRevision()
    }

    /**
     * Returns the current id, then advances the counter.
     */
    fun nextElementId(): Long {
        return elementIdCounter++
    }

    /**
     * Works from the geometry captured at the start of the drag, so repeated updates do not add
     * up.
     */
    fun resizeElement(id: Long, startGeometry: ShapeGeometry, dragStart: Offset, dragPosition: Offset) {
        updateElementById(id) { it.copy(geometry = resizeGeometry(startGeometry, dragStart, dragPosition)) }
    }

    /**
     * Returns the current stroke id, then advances the counter.
     */
    private fun createNextStrokeId(): Long {
        return strokeIdCounter++
    }

    /**
     * A solid background sets the canvas colour; a gradient or image keeps the previous colour.
     * Any image is loaded for the current canvas size.
     */
    fun setBackground(background: Background) {
        defaultRender.background = (background)
        val color = when (background) {
            is Background.Solid -> background.color
            is Background.LinearGradient2, is Background.Image -> defaultRender.state.backgroundColor
        }
        defaultRender.state = (defaultRender.state.copy(backgroundColor = color))
        discardDraftStroke()
        cacheBackground(background)
        updateToolState(background = background)
        bumpRevision()
    }

    /**
     * For a pattern brush the stroke width is the pattern size, not strokeWidth.
     */
    private fun currentBrushStrokeParams(): BrushStrokeParams {
        return BrushStrokeParams(
            getBrushParamsState().color,
            getBrushParamsState().dash,
            strokeSizeFor(getBrushParamsState().brush, getBrushParamsState().strokeWidth),
            getBrushParamsState().brush,
        )
    }

    /**
     * Drops the draft and the elements, clamps the brush's own size, then applies the given size
     * if there is one. A pattern brush takes it as its size; a plain brush takes it as
     * strokeWidth, and a null size keeps the old width.
     */
    fun applyBrush(tool: PaintTool, size: Float?) {
        discardDraftStroke()
        clearElements()
        val resolved = resolveBrushSize(tool)
        val clamped = size?.let { clampSizeFor(it, resolved) }
        val brush = if (clamped != null && resolved is PaintTool.Shape) resolved.withSize(clamped) else resolved
        val pattern = brush as? PaintTool.Shape
        setToolState(
            getToolState().copy(
                pathKind = PathKind.Brush,
                brush = brush,
                activeShape = null,
                strokeWidth = if (pattern != null) getToolState().strokeWidth else clamped ?: getToolState().strokeWidth,
                shapeSize = pattern?.size ?: getToolState().shapeSize,
            ),
        )
        cacheBrushSource(brush)
        setMode(PaintingRenderMode.Brush)
        updateToolState()
    }

    /**
     * The eraser width comes from the derived brush parameters.
     */
    private fun currentEraserStrokeParams(): EraserStrokeParams {
        return EraserStrokeParams(getBrushParamsState().eraserWidth)
    }

    /**
     * Uses the remembered size for the brush, or else its pattern size, or else null, which keeps
     * the current stroke width.
     */
    fun restoreCurrentBrush() {
        val tool = currentBrush
        val size = brushSizes[tool.id] ?: (tool as? PaintTool.Shape)?.size
        applyBrush(tool, size)
        currentBrush = getToolState().brush
        rememberBrushSize()
    }

    /**
     * The scope is cancelled first, so pending loads are stopped before the history, elements and
     * bitmap caches are cleared.
     */
    fun dispose() {
        scope.cancel()
        strokeHistoryRender.clearAll()
        clearElements()
        historyStore.clearCaches()
        bitmapCache.clear()
    }

    /**
     * A remembered size for this tool wins over the size passed in.
     */
    fun setBrushTool(tool: PaintTool, size: Float?) {
        applyBrush(tool, brushSizes[tool.id] ?: size)
        currentBrush = getToolState().brush
        rememberBrushSize()
    }

    /**
     * png and quality are not used; the exporter renders a PNG with the background, at the longer
     * side of the canvas, and a null result becomes an IOException.
     */
    override fun exportBytes(
        png: Boolean,
        quality: Int
    ): ByteArray {
        val document = strokeHistoryRender.toDocument()
        return fileStore.renderPreviewPng(document, true, maxOf(document.canvasSize.width, document.canvasSize.height))
            ?: throw java.io.IOException("Painting export failed")
    }

    /**
     * Does nothing unless the eraser is active; otherwise drops the draft and returns to the plain
     * brush.
     */
    fun exitEraserMode() {
        if (getToolState().pathKind != PathKind.Eraser) {
            return
        }
        discardDraftStroke()
        setToolState(getToolState().copy(pathKind = PathKind.Brush, activeShape = null))
        setMode(PaintingRenderMode.Brush)
    }

    /**
     * Leaves the eraser first, so the new colour applies to a drawing tool, then recolours any
     * selected elements.
     */
    fun setColor(color: Long) {
        exitEraserMode()
        setToolState(toolStateWithColor(getToolState(), color))
        applyColorToSelection()
        syncModeFromTool()
        updateToolState()
    }

    /**
     * A non-layer draft is committed only if its end lies at least 8 px from its start. A layer
     * element smaller than 8x8 is removed; a larger one is selected and the mode switches to
     * Navigation.
     */
    fun finishShapeLayerDrag() {
        val shape = getToolState().activeShape ?: return
        if (!shape.isLayer) {
            clearDragState()
            strokeHistoryRender.commitSelection { isMovedBeyondThreshold(it) }
            updateToolState()
            bumpRevision()
            return
        }
        val elementId = selectedElementId ?: return
        selectedElementId = null
        pointerOffset = null
        val element = getElements().firstOrNull { it.id == elementId } ?: return
        if (!isLargeEnough(element)) {
            setElements(ensureSelection(getElements().filter { it.id != elementId }))
            updateToolState()
            bumpRevision()
            return
        }
        selectElement(elementId)
        enterNavigationMode()
        updateToolState()
    }

    /**
     * Tools outside the palette are ignored, and picking the active tool again clears it. Brush
     * reapplies the remembered brush even when it was just toggled off.
     */
    fun selectTool(tool: PaintingToolKind?) {
        if (tool != null && tool !in PatternStyles.toolsFor(palette)) {
            return
        }
        val next = if (getToolState().tool == tool) null else tool
        if (tool != null && tool != PaintingToolKind.Eraser) {
            exitEraserMode()
        }
        setToolState(getToolState().copy(tool = next))
        if (tool == PaintingToolKind.Brush) {
            restoreCurrentBrush()
            return
        }
        when (next) {
            null, PaintingToolKind.Color -> updateToolState(next)
            PaintingToolKind.Brush -> Unit
            PaintingToolKind.Eraser -> switchToEraser()
            PaintingToolKind.Shape -> {
                if (getElements().isEmpty()) {
                    enterShapeMode(getToolState().selectedShape)
                } else {
                    enterNavigation(next)
                }
            }
            PaintingToolKind.BlackboardColor,
            PaintingToolKind.Background,
            PaintingToolKind.StockLibrary -> {
                discardDraftStroke()
                updateToolState(next)
            }
        }
    }

    // Centers the canvas in the viewport at the largest zoom that fits, capped at 1.
    fun computeFitTransform(viewport: IntSize, canvas: IntSize): ViewTransform {
        // A viewport or canvas of zero size gives the default transform.
        if (viewport.width > 0 && viewport.height > 0 && canvas.width > 0 && canvas.height > 0) {
            val viewportWidth = viewport.width.toFloat()
            val canvasWidth = canvas.width.toFloat()
            val viewportHeight = viewport.height.toFloat()
            val canvasHeight = canvas.height.toFloat()
            // Example: a 1080x1920 viewport and a 2160x1920 canvas give min(0.5, 1, 1) = 0.5,
            // within the range of 0.5 to 4, so the offset is (0, 480).
            val zoom = min(viewportWidth / canvasWidth, min(viewportHeight / canvasHeight, 1f))
                .coerceIn(computeMinScale(canvas, viewport), 4f)
            return ViewTransform(
                zoom,
                Offset((viewportWidth - canvasWidth * zoom) / 2f, (viewportHeight - canvasHeight * zoom) / 2f),
            )
        }
        return ViewTransform()
    }

    /**
     * Same order as setColor, but restores the default colour.
     */
    fun resetColor() {
        exitEraserMode()
        setToolState(toolStateWithDefaultColor(getToolState()))
        applyColorToSelection()
        syncModeFromTool()
        updateToolState()
    }

    override fun exportFile(png: Boolean): File {
        // The exporter writes PNG only; a saved picture includes its background.
        return fileStore.exportToFile(strokeHistoryRender.toDocument(), true)
            ?: throw java.io.IOException("Painting export failed")
    }

    fun getRenderMode(): PaintingRenderMode {
        return renderMode.value
    }

    /**
     * Floating elements and the draft are dropped before erasing, and any active shape is cleared.
     */
    fun switchToEraser() {
        discardDraftStroke()
        clearElements()
        setToolState(getToolState().copy(pathKind = PathKind.Eraser, activeShape = null))
        setMode(PaintingRenderMode.Eraser)
        updateToolState()
    }

    override fun currentDocument(): PaintingDocument {
        return strokeHistoryRender.toDocument()
    }

    /**
     * The current pan and zoom of the base render.
     */
    fun getViewTransform(): ViewTransform {
        return defaultRender.state.transform
    }

    // Keeps the selection if any element is selected, otherwise selects the last element.
    fun ensureSelection(list: List<PathElement>): List<PathElement> {
        if (list.isEmpty()) {
            return list
        }
        if (list.any { it.selected }) {
            return list
        }
        val lastId = list.last().id
        return list.map { it.copy(selected = it.id == lastId) }
    }

    fun getToolState(): PaintingToolState {
        return readToolState()
    }

    /**
     * A remembered shape takes precedence over the argument, and that shape's remembered size over
     * its own.
     */
    fun setShapeTool(pattern: PaintTool.Shape) {
        val tool = currentShape ?: pattern
        applyBrush(tool, shapeSizes[tool.id] ?: tool.size)
        currentShape = getToolState().brush as? PaintTool.Shape
        rememberShapeSize()
    }

    fun readToolState(): PaintingToolState {
        return toolState.value
    }

    /**
     * Always uses the given pattern; a remembered size for it wins over size.
     */
    fun setShapeTool(
        pattern: PaintTool.Shape,
        size: Float?
    ) {
        applyBrush(pattern, shapeSizes[pattern.id] ?: size)
        currentShape = getToolState().brush as? PaintTool.Shape
        rememberShapeSize()
    }

    /**
     * Maps the current mode to the render that should receive input.
     */
    fun getCurrentRender(): BaseRender {
        return when (getRenderMode()) {
            PaintingRenderMode.Brush -> brushRender
            PaintingRenderMode.Eraser -> eraserRender
            PaintingRenderMode.Shape -> shapeRender
            PaintingRenderMode.Navigation -> navigationRender
        }
    }

    /**
     * Refuses while floating elements exist, so a new shape cannot start until they are committed
     * or removed.
     */
    fun requestShape(shape: PaintingShapeKind): InteractionState {
        if (hasElements()) {
            return InteractionState.BlockedByPendingShape.INSTANCE
        }
        discardDraftStroke()
        enterShapeMode(shape)
        return InteractionState.Selected.INSTANCE
    }

    /** Eraser size, kept within 1 to 96. */
    fun changeEraserSize(size: Float) {
        setToolState(getToolState().copy(eraserWidth = size.coerceIn(1f, 96f)))
        updateToolState()
    }

    fun getBrushParamsState(): BrushParamsState {
        return brushParamsState.value
    }

    /**
     * Exactly the element with this id is selected; no element is if the id is missing.
     */
    fun selectElement(id: Long) {
        setElements(getElements().map { it.copy(selected = it.id == id) })
        bumpRevision()
    }

    fun getElements(): List<PathElement> {
        return readElements()
    }

    fun setMode(mode: PaintingRenderMode) {
        renderMode.value = mode
    }

    fun readElements(): List<PathElement> {
        return elements.value
    }

    /**
     * Equal states are skipped, so no derived state is rewritten and no Compose update fires for
     * them.
     */
    fun setToolState(state: PaintingToolState) {
        if (readToolState() == state) {
            return
        }
        writeToolState(state)
        syncDerivedState()
    }

    fun getRevision(): Int {
        return revision.intValue
    }

    fun writeToolState(state: PaintingToolState) {
        toolState.value = state
    }

    fun getActiveTool(): PaintingToolKind? {
        return activeTool.value
    }

    fun writeBrushParams(params: BrushParamsState) {
        brushParamsState.value = params
    }

    fun getHistoryState(): HistoryState {
        return historyState.value
    }

    /**
     * Any change to the elements resyncs derived state because historyState depends on the list.
     */
    fun setElements(list: List<PathElement>) {
        if (readElements() == list) {
            return
        }
        writeElements(list)
        syncDerivedState()
    }

    fun getShapeState(): ShapeState {
        return shapeState.value
    }

    fun writeElements(list: List<PathElement>) {
        elements.value = list
    }

    fun hasElements(): Boolean {
        return getElements().isNotEmpty()
    }

    fun setRevision(value: Int) {
        revision.intValue = value
    }

    /**
     * Example: from (0,0) to (5,5) is about 7.07 px, below 8, so the draft is not committed.
     */
    fun isMovedBeyondThreshold(stroke: PathStroke): Boolean {
        val start = stroke.points.firstOrNull() ?: return false
        val end = stroke.points.lastOrNull() ?: return false
        return (end - start).getDistance() >= 8f
    }

    fun writeActiveTool(tool: PaintingToolKind?) {
        activeTool.value = tool
    }

    /**
     * Both sides must be at least 8 px; a straight line with zero height fails.
     */
    fun isLargeEnough(element: PathElement): Boolean {
        return element.geometry.size.width >= 8f && element.geometry.size.height >= 8f
    }

    fun writeHistoryState(state: HistoryState) {
        historyState.value = state
    }

    /**
     * Reads and writes through the Compose state, so observers of the revision recompose.
     */
    fun bumpRevision() {
        setRevision(getRevision() + 1)
    }

    fun writeShapeState(state: ShapeState) {
        shapeState.value = state
    }

    /**
     * Example: a 4000x4000 canvas in a 1000x800 viewport gives min(0.5, 0.25, 0.2) = 0.2. The
     * result never goes below 0.01, and it is 0.5 when either size is unknown.
     */
    fun computeMinScale(canvas: IntSize, viewport: IntSize): Float {
        if (canvas.width > 0 && canvas.height > 0 && viewport.width > 0 && viewport.height > 0) {
            return min(
                0.5f,
                min(viewport.width.toFloat() / canvas.width, viewport.height.toFloat() / canvas.height),
            ).coerceAtLeast(0.01f)
        }
        return 0.5f
    }

    /**
     * Drops the draft and the drag, clears the active shape and records the tool without changing
     * the elements.
     */
    fun enterNavigation(tool: PaintingToolKind) {
        discardDraftStroke()
        clearDragState()
        setToolState(getToolState().copy(activeShape = null))
        setMode(PaintingRenderMode.Navigation)
        updateToolState(tool)
    }

    fun moveElement(id: Long, delta: Offset) {
        updateElementById(id) { it.copy(geometry = translateGeometry(it.geometry, delta)) }
    }

    fun strokeSizeFor(tool: PaintTool, width: Float): Float {
        if (tool is PaintTool.Shape) {
            return tool.size
        }
        return width
    }

    /**
     * Reuses the pending stroke id, or claims a new one, so every update of one drag draws the
     * same stroke.
     */
    fun buildShapeDraft(shape: PaintingShapeKind, start: Offset, end: Offset): PathStroke {
        val strokeId = pendingStrokeId ?: createNextStrokeId().also { pendingStrokeId = it }
        return PathStroke(
            strokeId,
            toPathKind(shape),
            listOf(start, end),
            getToolState().color,
            getToolState().dash,
            getToolState().strokeWidth,
        )
    }

    /**
     * Without floating elements there is nothing to navigate, so the mode stays as it is.
     */
    fun enterNavigationMode() {
        if (getElements().isEmpty()) {
            return
        }
        clearDragState()
        setToolState(getToolState().copy(activeShape = null))
        setMode(PaintingRenderMode.Navigation)
    }

    /**
     * Takes the current colour, dash and width, a new element id, and starts selected.
     */
    fun createShapeElement(shape: PaintingShapeKind, geometry: ShapeGeometry): PathElement {
        return PathElement(
            nextElementId(),
            shape,
            getToolState().color,
            getToolState().dash,
            getToolState().strokeWidth,
            geometry,
            true,
        )
    }

    /**
     * Every derived state is rebuilt from the current tool state, and the history state also from
     * the element list.
     */
    fun syncDerivedState() {
        writeBrushParams(brushParamsOf(getToolState()))
        writeShapeState(shapeStateOf(getToolState()))
        writeActiveTool(getToolState().tool)
        writeHistoryState(historyStateOf(getToolState(), getElements()))
    }

    /**
     * Only pattern brushes carry a size to clamp; other tools pass through unchanged.
     */
    fun resolveBrushSize(tool: PaintTool): PaintTool {
        if (tool is PaintTool.Shape) {
            return tool.withSize(clampShapeSize(tool.size))
        }
        return tool
    }

    fun toPathKind(shape: PaintingShapeKind): PathKind {
        return when (shape) {
            PaintingShapeKind.Line -> PathKind.Line
            PaintingShapeKind.Circle -> PathKind.Circle
            PaintingShapeKind.Rectangle -> PathKind.Rectangle
            PaintingShapeKind.Triangle -> PathKind.Triangle
            PaintingShapeKind.Hexagon -> PathKind.Hexagon
            PaintingShapeKind.Oval -> PathKind.Oval
        }
    }

    /**
     * Zero sizes are ignored, and nothing happens unless the viewport or the resolved canvas
     * differs.
     */
    fun onViewportSizeChanged(size: IntSize) {
        if (size.width > 0 && size.height > 0) {
            val state = defaultRender.state
            // A valid canvas size from the document takes precedence over sizing derived from the
            // viewport.
            val resolvedCanvas = canvasSize ?: resolveCanvasSize(size)
            if (state.viewportSize != size || state.canvasSize != resolvedCanvas) {
                // Inside this branch the viewport or the resolved canvas size has changed. Refit
                // is true when the previous viewport was zero or the canvas size has changed;
                // otherwise the current zoom and pan are kept, clamped to the new bounds.
                val refit = state.viewportSize == IntSize.Zero ||
                    state.canvasSize != resolvedCanvas
                defaultRender.state = (
                    state.copy(
                        viewportSize = size,
                        canvasSize = resolvedCanvas,
                        transform = if (refit) {
                            computeFitTransform(size, resolvedCanvas)
                        } else {
                            clampZoom(state.transform, computeMinScale(resolvedCanvas, size), 4f)
                        },
                    )
                )
                // Loads are requested here because the canvas size may only now be positive.
                cacheBackground()
                cacheBrushSource(getToolState().brush)
                updateToolState()
                bumpRevision()
            }
        }
    }

    /**
     * Applies one pan or zoom gesture, with zoom held between the minimum fit scale and 4.
     */
    private fun transformCanvas(centroid: Offset, pan: Offset, zoom: Float) {
        val state = defaultRender.state
        defaultRender.state = (
            state.copy(
                transform = applyGesture(
                    state.transform,
                    centroid,
                    pan,
                    zoom,
                    computeMinScale(state.canvasSize, state.viewportSize),
                    4f,
                ),
            )
        )
        bumpRevision()
    }

    /**
     * Called by the renders after a stroke changes, to refresh the undo and redo flags and redraw.
     */
    private fun onRenderChanged() {
        updateToolState()
        bumpRevision()
    }

    /**
     * Applies pan, zoom and rotation together to the element's geometry and selects it.
     */
    fun transformElement(id: Long, pan: Offset, zoom: Float, rotation: Float) {
        updateElementById(id) { it.copy(geometry = transformGeometry(it.geometry, pan, zoom, rotation)) }
    }

    /**
     * Packs width and height into the single long that the bitmap cache takes.
     */
    private fun IntSize.packed(): Long = ValueClassInterop.intSize(width, height)
}
