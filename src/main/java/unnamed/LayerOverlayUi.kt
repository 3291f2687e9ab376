/*
 * Draws the pending shape layers held by a PaintingRenderController over the canvas and sends
 * touches on them back to the controller. PendingShapeLayerOverlay reads the elements and the view
 * transform once per composition, and for each layer PendingShapeLayerContent draws the outline,
 * lays a gesture area over the layer's screen bounding box and, when the layer is selected, adds
 * four corner buttons. Layers, transforms and callbacks are wrapped in rememberUpdatedState so
 * that pointerInput coroutines, which restart only when the layer id changes, always read current
 * values. Pointer positions are local to the box that receives them, so each detector adds that
 * box's screen top-left before mapping through CanvasTransform into canvas space.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import dev.evvovia.painting.R
import dev.evvovia.painting.render.controller.PaintingRenderController
import unnamed.ShapeOffsetsKt.cornerPoints
import unnamed.ShapeOffsetsKt.outlinePoints
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Places a handle-sized button so that its middle sits on center, a point in screen pixels. The
 * caller's modifier is applied after offset and size, so a pointerInput passed in sees positions
 * relative to the button's own top-left.
 */
@Composable
fun ShapeCornerButton(
    iconRes: Int,
    label: String,
    center: Offset,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val size = LayerStyle.handleSize
    val px = with(density) { size.toPx() }
    val offset = remember(center, px) { with(density) { centeredOffset(center, px) } }
    Box(
        modifier = Modifier
            .offset { offset }
            .size(size)
            .then(modifier)
            .clickable(onClickLabel = label, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.size(size).alpha(0.9f),
        )
    }
}

/**
 * Rounds to whole pixels after shifting by half the size. For example, center (10.3, 20) with
 * sizePx 8 gives (6, 16).
 */
private fun Density.centeredOffset(center: Offset, sizePx: Float): IntOffset =
    IntOffset(
        (center.x - sizePx / 2f).roundToInt(),
        (center.y - sizePx / 2f).roundToInt(),
    )

/**
 * Drives the scale and rotate handle with one tracked pointer. The shape and the start point are
 * captured once at the press, so every onMove call gets that original shape, the same start and
 * the current point. This lets the receiver work from the gesture's origin instead of summing
 * deltas.
 */
private suspend fun PointerInputScope.detectMoveGestures(
    layer: State<LayerState>,
    transform: State<CanvasTransform>,
    pointerOffset: State<Offset>,
    onClick: State<() -> Unit>,
    onMove: State<(Shape2, Offset, Offset) -> Unit>,
) {
    awaitEachGesture {
        // requireUnconsumed = false lets the gesture start even if another handler has already
        // consumed the down event.
        val down = awaitFirstDown(requireUnconsumed = false)
        val downTransform = transform.value
        val offset = pointerOffset.value
        val shape = layer.value.shape
        // Fires on every press, before any movement, so touching the handle also selects the
        // layer.
        onClick.value()
        down.consume()
        val startLocal = downTransform.mapToLocal(down.position + offset)
        var activeId = down.id
        while (true) {
            val event = awaitPointerEvent()
            // If the tracked pointer is missing, the first change is adopted and its id tracked
            // from then on. An event with no changes is skipped.
            val change = event.changes.firstOrNull { it.id == activeId }
                ?: event.changes.firstOrNull()?.also { activeId = it.id }
                ?: continue
            if (change.changedToUpIgnoreConsumed()) {
                change.consume()
                break
            }
            if (change.positionChanged()) {
                // The start point uses the transform from the press, but the current point maps
                // through the latest transform and offset.
                onMove.value(shape, startLocal, transform.value.mapToLocal(change.position + pointerOffset.value))
                change.consume()
            }
        }
    }
}

/**
 * A press outside the rotated shape returns without consuming, so it reaches whatever lies below.
 * This matters because the area is the axis-aligned box around the rotated shape and is larger
 * than the shape. With two or more fingers down, onScale gets the pan in canvas units plus the
 * zoom and rotation. With one finger, onPan gets that event's movement divided by the canvas
 * scale, so at scale 2 a 10 px drag moves the shape 5 units.
 */
private suspend fun PointerInputScope.detectTransformGestures(
    layer: State<LayerState>,
    transform: State<CanvasTransform>,
    pointerOffset: State<Offset>,
    onClick: State<() -> Unit>,
    onPan: State<(Offset) -> Unit>,
    onScale: State<(Offset, Float, Float) -> Unit>,
) {
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        if (!isInsideShape(
                screenPoint = down.position + pointerOffset.value,
                layer = layer.value,
                transform = transform.value,
            )
        ) return@awaitEachGesture
        onClick.value()
        down.consume()
        var activeId = down.id
        while (true) {
            val event = awaitPointerEvent()
            val pressed = event.changes.filter { it.pressed }
            // The gesture ends once no pointer is pressed.
            if (pressed.isEmpty()) break
            if (pressed.size > 1) {
                onScale.value(
                    event.calculatePan() / transform.value.scale,
                    event.calculateZoom(),
                    event.calculateRotation(),
                )
                event.changes.forEach { it.consume() }
                // Skips the single-pointer branch, so no event produces both onScale and onPan.
                continue
            }
            val change = event.changes.firstOrNull { it.id == activeId }
                ?: event.changes.firstOrNull()?.also { activeId = it.id }
                ?: continue
            if (change.changedToUpIgnoreConsumed()) {
                change.consume()
                break
            }
            if (change.positionChanged()) {
                onPan.value((change.position - change.previousPosition) / transform.value.scale)
                change.consume()
            }
        }
    }
}

private fun isInsideShape(
    screenPoint: Offset,
    layer: LayerState,
    transform: CanvasTransform,
): Boolean {
    val point = transform.mapToLocal(screenPoint)
    return isPointInside(point, layer.shape)
}

/**
 * Undoes the shape's rotation about its center and then tests against the unrotated box, with its
 * edges included. For example, center (0,0), size 10x2 and rotation 90: the point (0,4) rotates by
 * -90 to (4,0), which lies within x -5..5 and y -1..1, so it is inside.
 */
private fun isPointInside(point: Offset, shape: Shape2): Boolean {
    val local = rotatePoint(point = point, center = shape.center, degrees = -shape.rotation)
    val half = shape.size / 2f
    return local.x in (shape.center.x - half.width)..(shape.center.x + half.width) &&
        local.y in (shape.center.y - half.height)..(shape.center.y + half.height)
}

/**
 * Rotates point about center by degrees. Positive angles turn +x toward +y, which is clockwise on
 * a screen where y grows downward. For example, (1,0) about the origin by 90 gives about (0,1).
 */
fun rotatePoint(point: Offset, center: Offset, degrees: Float): Offset {
    val radians = Math.toRadians(degrees.toDouble())
    val cos = cos(radians).toFloat()
    val sin = sin(radians).toFloat()
    val dx = point.x - center.x
    val dy = point.y - center.y
    return Offset(
        x = center.x + dx * cos - dy * sin,
        y = center.y + dx * sin + dy * cos,
    )
}

@Composable
fun ShapeBodyGestureArea(
    layer: State<LayerState>,
    transform: State<CanvasTransform>,
    rect: Rect,
    onTap: State<() -> Unit>,
    onPan: State<(Offset) -> Unit>,
    onScale: State<(Offset, Float, Float) -> Unit>,
) {
    val density = LocalDensity.current
    // Clamps the rect into the container's pixel size and keeps width and height at least 1 px, so
    // the hit box never collapses. For example, with left -20, right 50 and width 400, the box
    // spans 0 to 50.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val w = with(density) { maxWidth.toPx() }.coerceAtLeast(1f)
        val h = with(density) { maxHeight.toPx() }.coerceAtLeast(1f)
        val left = rect.left.coerceIn(0f, w)
        val top = rect.top.coerceIn(0f, h)
        val right = rect.right.coerceIn(0f, w).coerceAtLeast(left + 1f)
        val bottom = rect.bottom.coerceIn(0f, h).coerceAtLeast(top + 1f)
        // Kept as State so the running detector picks up the new top-left when the rect moves
        // without restarting.
        val pointerOffset = rememberUpdatedState(Offset(left, top))
        Box(
            Modifier
                .offset { IntOffset(left.roundToInt(), top.roundToInt()) }
                .size(
                    width = with(density) { (right - left).coerceIn(1f, w).toDp() },
                    height = with(density) { (bottom - top).coerceIn(1f, h).toDp() },
                )
                .pointerInput(layer.value.id) {
                    detectTransformGestures(layer, transform, pointerOffset, onTap, onPan, onScale)
                },
        )
    }
}

/**
 * Draws one layer and wires its gestures. Corner positions come from cornerPoints mapped to the
 * screen, and their bounding box becomes the body's hit area.
 */
@Composable
fun PendingShapeLayerContent(
    layer: LayerState,
    transform: CanvasTransform,
    onClick: () -> Unit,
    onPan: (Offset) -> Unit,
    onScale: (Offset, Float, Float) -> Unit,
    onMove: (Shape2, Offset, Offset) -> Unit,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
    onCopy: () -> Unit,
) {
    val density = LocalDensity.current
    val layerState = rememberUpdatedState(layer)
    val transformState = rememberUpdatedState(transform)
    val onClickState = rememberUpdatedState(onClick)
    val onPanState = rememberUpdatedState(onPan)
    val onScaleState = rememberUpdatedState(onScale)
    val onMoveState = rememberUpdatedState(onMove)
    val onCloseState = rememberUpdatedState(onClose)
    val onConfirmState = rememberUpdatedState(onConfirm)
    val onCopyState = rememberUpdatedState(onCopy)
    // cornerPoints must return at least four points. Indexes 0 to 3 are taken as topLeft,
    // topRight, bottomRight and bottomLeft.
    val handles = remember(layer.shape, transform) {
        cornerPoints(layer.shape).map(transform::mapFromLocal)
    }
    val screenHandles = remember(handles) { ShapeHandles(handles[0], handles[1], handles[2], handles[3]) }
    // The screen-space bounding box of the possibly rotated corners, which is used as the body
    // gesture area.
    val rect = remember(handles) {
        Rect(
            left = handles.minOf { it.x },
            top = handles.minOf { it.y },
            right = handles.maxOf { it.x },
            bottom = handles.maxOf { it.y },
        )
    }
    Canvas(Modifier.fillMaxSize()) {
        drawOutline(transform, layer)
    }
    ShapeBodyGestureArea(
        layer = layerState,
        transform = transformState,
        rect = rect,
        onTap = onClickState,
        onPan = onPanState,
        onScale = onScaleState,
    )
    // The buttons come after the gesture area in the Box, so they sit above it.
    if (layer.selected) {
        val targetSize = with(density) { LayerStyle.handleSize.toPx() }
        // The scale button's screen top-left, equal to its centeredOffset before rounding. For
        // example, bottomRight (300,200) with a 48 px handle gives (276,176). detectMoveGestures
        // adds this to button-local positions.
        val sizeOffset = rememberUpdatedState(screenHandles.bottomRight - Offset(targetSize / 2f, targetSize / 2f))
        ShapeCornerButton(R.drawable.ic_layer_close, "关闭图层", screenHandles.topLeft, onCloseState.value)
        ShapeCornerButton(R.drawable.ic_layer_confirm, "应用图层", screenHandles.topRight, onConfirmState.value)
        ShapeCornerButton(R.drawable.ic_layer_copy, "复制图层", screenHandles.bottomLeft, onCopyState.value)
        ShapeCornerButton(
            R.drawable.ic_layer_scale,
            "缩放旋转图层",
            screenHandles.bottomRight,
            onClickState.value,
            Modifier.pointerInput(layer.id) {
                detectMoveGestures(layerState, transformState, sizeOffset, onClickState, onMoveState)
            },
        )
    }
}

/**
 * Maps the canvas-space shape to the screen: the center goes through the transform, and the size
 * and stroke are multiplied by the scale. For example, size 50x30 at scale 2 becomes 100x60. The
 * shape is drawn axis-aligned inside a scope rotated about its screen center.
 */
private fun DrawScope.drawOutline(transform: CanvasTransform, layer: LayerState) {
    val center = transform.mapFromLocal(layer.shape.center)
    val size = Size(layer.shape.size.width * transform.scale, layer.shape.size.height * transform.scale)
    rotate(layer.shape.rotation, pivot = center) {
        drawOutline(
            kind = layer.kind,
            color = layer.color,
            center = center,
            size = size,
            stroke = transform.scale * layer.strokeWidth,
        )
        // The dashed selection box uses dp-based widths, so it stays the same on screen at any
        // canvas zoom.
        if (layer.selected) {
            drawRect(
                color = LayerStyle.outlineColor,
                topLeft = center - Offset(size.width / 2f, size.height / 2f),
                size = size,
                style = Stroke(
                    width = LayerStyle.outlineWidth.toPx(),
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(
                            LayerStyle.dashOn.toPx(),
                            LayerStyle.dashOff.toPx(),
                        ),
                    ),
                ),
            )
        }
    }
}

/**
 * Builds a Shape2 from a screen center and size and draws the points that outlinePoints returns.
 * The stroke width is never below 1 px.
 */
fun DrawScope.drawOutline(
    kind: PaintingShapeKind,
    color: Color,
    center: Offset,
    size: Size,
    stroke: Float,
) {
    val shape = Shape2(center, size)
    val strokeStyle = Stroke(width = stroke.coerceAtLeast(1f), cap = StrokeCap.Round, join = StrokeJoin.Round)
    val points = outlinePoints(kind, shape)
    // Two points are drawn as a single round-capped line instead of a closed path.
    if (points.size == 2) {
        drawLine(
            color = color,
            start = points.first(),
            end = points.last(),
            strokeWidth = strokeStyle.width,
            cap = StrokeCap.Round,
        )
    } else {
        drawPath(points.toPath(), color, style = strokeStyle)
    }
}

/**
 * An empty list gives an empty path. Otherwise the points form a polygon that is closed back to
 * the first point.
 */
fun List<Offset>.toPath(): Path =
    Path().apply {
        firstOrNull()?.let { start ->
            moveTo(start.x, start.y)
            drop(1).forEach { lineTo(it.x, it.y) }
            close()
        }
    }

/**
 * Composes nothing when there are no elements. Each callback captures its own layer.id, so input
 * on one layer only changes that element in the controller.
 */
@Composable
fun PendingShapeLayerOverlay(
    controller: PaintingRenderController,
    modifier: Modifier = Modifier,
) {
    val elements = controller.getElements()
    if (elements.isEmpty()) return
    // Read for its side effect only; the value is not used.
    controller.getRevision()
    // Read once and shared by every layer in this composition.
    val transform = controller.getViewTransform()
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        elements.forEach { layer ->
            PendingShapeLayerContent(
                layer = layer,
                transform = transform,
                onClick = { controller.selectElement(layer.id) },
                onPan = { delta -> controller.moveElement(layer.id, delta) },
                onScale = { offset, zoom, rotation -> controller.transformElement(layer.id, offset, zoom, rotation) },
                onMove = { shape, startLocal, currentLocal ->
                    controller.resizeElement(layer.id, shape, startLocal, currentLocal)
                },
                onClose = { controller.removeElement(layer.id) },
                // Confirming draws the layer into the picture.
                onConfirm = { controller.commitElement(layer.id) },
                onCopy = { controller.duplicateElement(layer.id) },
            )
        }
    }
}
