/*
 * Implements an HSV color picker: a saturation/value panel above a hue slider. Both controls feed
 * pointer input through detectTapAndDrag, which reports the down position and each drag position,
 * then calls an end callback once the drag returns. Position callbacks only write the picker's
 * three MutableFloatState holders, which triggers recomposition and redraw. The outward color
 * callback fires only at drag end. HsvColorPicker reseeds the three states from its color argument
 * each time that argument changes, and the slider keeps its measured width in a separate float
 * state that both its gesture handler and its thumb placement read.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Stores the measured slider width.
 */
fun onSliderSizeChanged(state: MutableFloatState, size: IntSize) {
    // The pixel width becomes a float so the gesture handler and the thumb placement can subtract
    // the halo insets from it.
    setSliderWidth(state, size.width.toFloat())
}

/**
 * Horizontal hue slider with a draggable thumb showing the selected color.
 */
@Composable

fun HueSlider(
    hue: Float,
    onChange: (Float) -> Unit,
    onDragEnd: () -> Unit,
    thumbColor: Color,
    modifier: Modifier = Modifier
) {
    // Seven stops at 60-degree steps; 0 and 360 both give red, so the gradient starts and ends on
    // the same color.
    val hueColors = remember {
        listOf(
            Color.hsv(0f, 1f, 1f),
            Color.hsv(60f, 1f, 1f),
            Color.hsv(120f, 1f, 1f),
            Color.hsv(180f, 1f, 1f),
            Color.hsv(240f, 1f, 1f),
            Color.hsv(300f, 1f, 1f),
            Color.hsv(360f, 1f, 1f)
        )
    }

    val sliderHeight = 36.dp
    val thumbSize = 14.dp
    // The halo is half the slider height (18.dp) and insets the track on each side, so the 36.dp
    // thumb box stays inside the slider at both ends.
    val haloRadius = sliderHeight / 2f
    val haloRadiusPx = with(LocalDensity.current) { haloRadius.toPx() }
    // Stays 0 until the first measure, so until then trackWidth is 0 and the thumb sits at x = 0.
    val widthState = remember { mutableFloatStateOf(0f) }

    val sliderModifier = modifier
        .fillMaxWidth()
        .height(sliderHeight)
        .onSizeChanged { onSliderSizeChanged(widthState, it) }

    // Keying on the width restarts the gesture coroutine when the slider is resized, while the
    // callback still reads the width live through readSliderWidth.
    val dragModifier = sliderModifier.pointerInput(getSliderWidth(widthState)) {
        detectTapAndDrag(
            scope = this,
            onDragPosition = { offset ->
                val trackWidth = (readSliderWidth(widthState) - 2f * haloRadiusPx).coerceAtLeast(0f)
                if (trackWidth > 0f) {
                    // Example: width 400px and halo 50px give a 300px track; a touch at x = 200
                    // clamps to 150 and reports hue 180, and a touch at x = 10 clamps to 0 and
                    // reports hue 0.
                    val clamped = (offset.x - haloRadiusPx).coerceIn(0f, trackWidth)
                    onChange((clamped / trackWidth) * 360f)
                } else {
                    // If the width is not more than twice the halo, there is no usable track, so
                    // hue 0 is reported.
                    onChange(0f)
                }
            },
            onDragEnd = onDragEnd
        )
    }

    Box(
        modifier = dragModifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // The bar is thumbSize tall and padded by the halo on both sides, so it spans exactly the
        // range the thumb center travels, from halo to halo + trackWidth.
        Canvas(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth()
                .height(thumbSize)
                .padding(horizontal = haloRadius)
                .clip(RoundedCornerShape(thumbSize / 2f)),
            onDraw = { drawHueBar(hueColors, this) }
        )

        // Thumb positioned along the track
        val trackWidth = (getSliderWidth(widthState) - (haloRadiusPx * 2f)).coerceAtLeast(0f)
        // Clamping keeps an out-of-range hue from placing the thumb outside the track.
        val clampedHue = hue.coerceIn(0f, 360f)
        val fraction = clampedHue / 360f
        // Example: hue 90 on a 300px track gives fraction 0.25 and x = 75.
        val x = (fraction * trackWidth).coerceIn(0f, trackWidth)
        // A sliderHeight-sized white circle whose left edge sits at x, so its center lines up with
        // the same point on the padded bar.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset { hueThumbOffset(x, this) }
                .size(sliderHeight)
                .clip(CircleShape)
                .background(Color.White)
                .drawBehind { drawColorThumb(thumbColor, this) }
        )
    }
}

/**
 * Rounds x to whole pixels; y stays 0, so the vertical centering from the CenterStart alignment is
 * kept.
 */
fun hueThumbOffset(x: Float, density: Density): IntOffset {
    return IntOffset(x.roundToInt(), 0)
}

/**
 * A corner radius of half the height gives the bar rounded pill ends; the gradient spans the full
 * drawn width.
 */
fun drawHueBar(hueColors: List<Color>, scope: DrawScope) {
    scope.drawRoundRect(
    brush = Brush.horizontalGradient(hueColors),
    cornerRadius = CornerRadius(scope.size.height / 2f, scope.size.height / 2f)
    )
}

/**
 * The fill stops 4.dp short of the edge and the 2.dp ring is centered 2.dp inside it. On a 36.dp
 * thumb that gives a 14.dp fill and a ring from 15.dp to 17.dp, with white showing between them.
 */
fun drawColorThumb(thumbColor: Color, scope: DrawScope) {
    val stroke = with(scope) { 4.dp.toPx() }
    // Filled circle in the selected color
    scope.drawCircle(
    color = thumbColor,
    radius = scope.size.minDimension / 2f - stroke
    )
    // White ring around it
    scope.drawCircle(
    color = Color.White,
    radius = scope.size.minDimension / 2f - stroke / 2f,
    style = Stroke(with(scope) { 2.dp.toPx() })
    )
}

/**
 * Saturation/value panel with a circular selection indicator and rounded clip.
 */
@Composable
fun SaturationValueArea(
    hue: Float,
    saturation: Float,
    value: Float,
    onSaturationChange: (Float, Float) -> Unit,
    onSelectionFinished: () -> Unit,
    thumbColor: Color,
    modifier: Modifier = Modifier
) {
    // Keying pointerInput on Unit keeps one gesture loop for as long as the panel stays in
    // composition.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .height(180.dp)
            .pointerInput(Unit) {
                detectTapAndDrag(
                    scope = this,
                    onDragPosition = { offset ->
                        updateSaturationValueAt(this, onSaturationChange, offset)
                    },
                    onDragEnd = onSelectionFinished
                )
            },
        onDraw = { drawSaturationValuePanel(hue, saturation, value, thumbColor, this) }
    )
}

/**
 * A white-to-hue horizontal layer is drawn first, then a transparent-to-black vertical layer over
 * it. The result is white at top-left, full hue at top-right and black along the bottom.
 */
fun drawSaturationValuePanel(
    hue: Float,
    saturation: Float,
    value: Float,
    thumbColor: Color,
    scope: DrawScope
) {
    // Saturation gradient
    scope.drawRect(
        brush = Brush.horizontalGradient(listOf(Color.White, Color.hsv(hue, 1f, 1f)))
    )
    // Value gradient
    scope.drawRect(
        brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black))
    )

    val clampedSat = saturation.coerceIn(0f, 1f)
    val clampedVal = value.coerceIn(0f, 1f)
    val x = clampedSat * scope.size.width
    // Value is inverted on the y axis so 1 is at the top. Example: saturation 0.5 and value 0.25
    // on a 200x100 panel place the ring at (100, 75).
    val y = (1f - clampedVal) * scope.size.height

    // Outer selection ring
    scope.drawCircle(
        color = Color.White,
        radius = with(scope) { 16.dp.toPx() },
        center = Offset(x, y),
        style = Stroke(with(scope) { 2.dp.toPx() })
    )
    // Inner solid color fill to match selected color
    scope.drawCircle(
        color = thumbColor,
        radius = with(scope) { 10.dp.toPx() },
        center = Offset(x, y)
    )
}

/**
 * Maps a pointer position in the SV panel to saturation and value.
 */
fun updateSaturationValueAt(
    scope: PointerInputScope,
    onSaturationChange: (Float, Float) -> Unit,
    offset: Offset
) {
    // Example: on a 200x100 area, a touch at (250, 25) clamps to x 200, y 25, giving s = 1 and v =
    // 0.75; a zero dimension yields 0 instead of dividing by zero.
    val width = scope.size.width.toFloat()
    val height = scope.size.height.toFloat()
    val x = offset.x.coerceIn(0f, width)
    val y = offset.y.coerceIn(0f, height)
    val v = if (height == 0f) 0f else 1f - y / height
    val s = if (width == 0f) 0f else x / width
    onSaturationChange(s.coerceIn(0f, 1f), v.coerceIn(0f, 1f))
}

/**
 * Thin delegates to the value setters below, used when seeding state from the incoming color.
 */
fun setHue(state: MutableFloatState, value: Float) = setHueValue(state, value)

fun setSaturation(state: MutableFloatState, value: Float) = setSaturationValue(state, value)

fun setBrightness(state: MutableFloatState, value: Float) = setBrightnessValue(state, value)

fun readSliderWidth(state: MutableFloatState): Float = getSliderWidth(state)

/**
 * Handles one gesture per loop. requireUnconsumed = false lets the down start a gesture even if
 * another handler consumed it. Reporting the down position at once means a plain tap also selects,
 * and each drag change is consumed before it is reported.
 */
suspend fun detectTapAndDrag(
    scope: PointerInputScope,
    onDragPosition: (Offset) -> Unit,
    onDragEnd: (() -> Unit)?
) {
    scope.awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        onDragPosition(down.position)
        drag(down.id) { change ->
            change.consume()
            onDragPosition(change.position)
        }
        // Runs once after drag returns, so both a tap and a full drag end with exactly one end
        // callback.
        onDragEnd?.invoke()
    }
}

fun getHue(state: MutableFloatState): Float = state.floatValue

/**
 * Writes saturation first, then brightness, so one pointer event updates both states together.
 */
fun setSaturationAndBrightness(
    satState: MutableFloatState,
    valState: MutableFloatState,
    saturation: Float,
    value: Float
) {
    setSaturationValue(satState, saturation)
    setBrightnessValue(valState, value)
}

fun getSaturation(state: MutableFloatState): Float = state.floatValue

fun getBrightness(state: MutableFloatState): Float = state.floatValue

/**
 * Reading floatValue during composition subscribes the caller, so writes cause recomposition.
 */
fun getSliderWidth(state: MutableFloatState): Float = state.floatValue

fun setSliderWidth(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

fun setHueValue(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

fun setSaturationValue(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

fun setBrightnessValue(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

/**
 * HSV color picker with a saturation/value panel and a hue slider.
 *
 * @param color Current color.
 * @param onColorChanged Callback fired when the user finishes dragging the hue slider or the saturation-value area.
 * @param modifier Optional modifier for the panel content.
 */
@Composable
fun HsvColorPicker(
    color: Color,
    onColorChanged: (Color) -> Unit,
    modifier: Modifier = Modifier
) {
    // Until the color effect runs, the state holds hue 0, saturation 1 and value 1 (pure red).
    val hue = remember { mutableFloatStateOf(0f) }
    val saturation = remember { mutableFloatStateOf(1f) }
    val value = remember { mutableFloatStateOf(1f) }
    // The pointer coroutines outlive recompositions, so they read the callback through this holder
    // to always call the latest one.
    val latestOnColorChanged = rememberUpdatedState(onColorChanged)

    // Reruns whenever the caller passes a different color, replacing any local edits. colorToHSV
    // fills hue in 0..360 and saturation and value in 0..1.
    LaunchedEffect(color) {
        val hsv = FloatArray(3)
        android.graphics.Color.colorToHSV(color.toArgb(), hsv)
        setHue(hue, hsv[0])
        setSaturation(saturation, hsv[1])
        setBrightness(value, hsv[2])
    }

    // Recomputed only when one of the three values changes. The result colors both thumbs while
    // the user drags.
    val selectedColor = remember(getHue(hue), getSaturation(saturation), getBrightness(value)) {
        Color.hsv(
            getHue(hue),
            (getSaturation(saturation)).coerceIn(0f, 1f),
            (getBrightness(value)).coerceIn(0f, 1f)
        )
    }

    Column(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The panel updates local state on every move and reports the color outward only when the
        // selection finishes.
        SaturationValueArea(
            hue = getHue(hue),
            saturation = getSaturation(saturation),
            value = getBrightness(value),
            onSaturationChange = { s, v -> setSaturationAndBrightness(saturation, value, s, v) },
            onSelectionFinished = {
                latestOnColorChanged.value(
                    Color.hsv(getHue(hue), (getSaturation(saturation)).coerceIn(0f, 1f), (getBrightness(value)).coerceIn(0f, 1f))
                )
            },
            thumbColor = selectedColor
        )

        // Each drag position sets the hue at once; on drag end the clamped hue is reported
        // together with the current saturation and value.
        HueSlider(
            hue = getHue(hue),
            onChange = { h -> setHueValue(hue, h) },
            onDragEnd = {
                latestOnColorChanged.value(
                    Color.hsv((getHue(hue)).coerceIn(0f, 360f), (getSaturation(saturation)).coerceIn(0f, 1f),
                        (getBrightness(value)).coerceIn(0f, 1f))
                )
            },
            thumbColor = selectedColor
        )
    }
}
