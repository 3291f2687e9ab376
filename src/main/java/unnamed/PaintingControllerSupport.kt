package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import java.io.File

/**
 * The pure functions and small states PaintingRenderController is built on. Geometry and view
 * transforms are joins to the Java builders (TransformUtils, ShapeGeometry, ShapeOffsetsKt).
 */

typealias ViewTransform = CanvasTransform

typealias PatternSource = ImageSource

/** The uncommitted shape layers, as the panels show them. */
typealias HistoryState = List<PathElement>

/** What the brush render reads once at the start of a drag. */
data class BrushStrokeParams(
    val color: Color,
    val dash: ColorMode,
    val width: Float,
    val pattern: PaintTool,
    val opacity: Float = 1f,
)

/** What the eraser render reads at the start of a drag. */
data class EraserStrokeParams(val width: Float)

/** The part of the tool state the brush and eraser read. */
data class BrushParamsState(
    val color: Color,
    val dash: ColorMode,
    val strokeWidth: Float,
    val brush: PaintTool,
    val eraserWidth: Float,
)

/** State of the top bar's buttons. */
data class ShapeState(
    private val undo: Boolean,
    private val redo: Boolean,
    private val clear: Boolean,
) {
    fun canUndo(): Boolean = undo

    fun canRedo(): Boolean = redo

    fun canClear(): Boolean = clear

    /** A painting with anything on it can be saved. */
    fun canSave(): Boolean = clear

    fun isClearable(): Boolean = clear
}

typealias PaintingTopBarState = ShapeState

/** What the save path needs from the editor. */
interface PaintingExportSource {
    val palette: PatternType

    fun currentDocument(): PaintingDocument

    fun exportBytes(png: Boolean, quality: Int): ByteArray

    fun exportFile(png: Boolean): File
}

fun applyGesture(
    transform: CanvasTransform,
    centroid: Offset,
    pan: Offset,
    zoom: Float,
    minScale: Float,
    maxScale: Float,
): CanvasTransform = TransformUtils.transformState(
    transform, ValueClassInterop.unboxOffset(centroid), ValueClassInterop.unboxOffset(pan), zoom, minScale, maxScale,
)

fun clampZoom(transform: CanvasTransform, minScale: Float, maxScale: Float): CanvasTransform =
    TransformUtils.clampedScale(transform, minScale, maxScale)

fun dragGeometry(shape: PaintingShapeKind, start: Offset, position: Offset): Shape2 =
    ShapeGeometry.createShape(shape, ValueClassInterop.unboxOffset(start), ValueClassInterop.unboxOffset(position))

fun resizeGeometry(start: Shape2, dragStart: Offset, dragPosition: Offset): Shape2 =
    ShapeOffsetsKt.transformByDrag(start, ValueClassInterop.unboxOffset(dragStart), ValueClassInterop.unboxOffset(dragPosition))

fun transformGeometry(geometry: Shape2, pan: Offset, zoom: Float, rotation: Float): Shape2 =
    ShapeOffsetsKt.scaleBy(geometry, ValueClassInterop.unboxOffset(pan), zoom, rotation)

fun translateGeometry(geometry: Shape2, delta: Offset): Shape2 =
    ShapeOffsetsKt.translate(geometry, ValueClassInterop.unboxOffset(delta))

/** Confirming a layer draws its outline as a stroke. */
fun layerToStroke(element: PathElement, id: Long): PathStroke = ShapeOffsetsKt.createShape(element, id)

fun patternBrushOf(stroke: PathStroke): PaintTool.Shape? = StrokeStyles.paintFor(stroke)

fun brushParamsOf(state: PaintingToolState): BrushParamsState =
    BrushParamsState(state.color, state.dash, state.strokeWidth, state.brush, state.eraserWidth)

fun shapeStateOf(state: PaintingToolState): ShapeState = ShapeState(state.canUndo, state.canRedo, state.canClear)

fun historyStateOf(state: PaintingToolState, elements: List<PathElement>): HistoryState = elements

/** A picked colour (0xAARRGGBB): the pen uses it as a custom colour. */
fun toolStateWithColor(state: PaintingToolState, color: Long): PaintingToolState =
    state.copy(color = Color(color), dash = ColorMode.Custom)

/** Back to the mode's pen colour. */
fun toolStateWithDefaultColor(state: PaintingToolState): PaintingToolState =
    state.copy(color = state.defaultColor, dash = ColorMode.Default)

fun defaultPaintTool(): PaintTool = RoundBrush.default
