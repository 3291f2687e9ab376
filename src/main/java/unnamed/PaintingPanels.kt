/*
 * Compose pieces of the painting editor's tool area: a size slider drawn on a Canvas, two pagers
 * for the colour and brush panels, the brush/pattern tab switch, the album tile and the bottom
 * section bar. Apart from the recent colours in ColorPanel, every value is hoisted: each
 * composable reads the caller's PaintingToolState or parameters and reports changes through
 * callbacks. Both pagers turn off user scrolling, so the page shown depends only on the PagerState
 * the caller passes in. The icon and label lookups feed the bottom bar, which shows only the
 * sections PatternStyles.toolsFor returns.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.evvovia.painting.R
import dev.evvovia.painting.ui.controls.brush.BrushesPanel
import dev.evvovia.painting.ui.controls.brush.PatternPanel
import dev.evvovia.painting.ui.controls.color.NormalColorPanel

/** Thumb radius and track height of [Slider]. */
data class SliderMetrics(val thumbRadius: Dp, val trackHeight: Dp)

/**
 * The editor's size slider (eraser size, brush and pattern sizes). The value is hoisted: a tap or
 * drag reports the value under the finger, kept within [valueRange].
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    metrics: SliderMetrics,
    modifier: Modifier = Modifier,
) {
    /**
     * The gesture and semantics blocks are only restarted when the range or radius changes, so
     * they read the latest callback through this state rather than the one they captured first.
     */
    val onChange by rememberUpdatedState(onValueChange)
    /**
     * The track is inset by one thumb radius at each end, so the thumb circle stays inside the
     * canvas at both 0 and 1.
     */
    val thumbRadiusPx = with(LocalDensity.current) { metrics.thumbRadius.toPx() }
    val span = valueRange.endInclusive - valueRange.start
    /**
     * An empty or inverted range gives 0 instead of dividing by zero. Example: range 2..50 and
     * value 26 give span 48 and fraction 0.5; value 60 clamps to 1.
     */
    val fraction = if (span > 0f) ((value - valueRange.start) / span).coerceIn(0f, 1f) else 0f
    /**
     * The canvas is four thumb radii tall, so an 8dp thumb makes a 32dp slider.
     */
    Canvas(
        modifier = modifier
            .height(metrics.thumbRadius * 4)
            .semantics {
                // Accessibility sees the value clamped into the range, even when the hoisted value
                // lies outside it.
                progressBarRangeInfo = ProgressBarRangeInfo(value.coerceIn(valueRange), valueRange)
                // Accessibility services can set a value; it is clamped, reported like a touch and
                // reported as handled.
                setProgress { target -> onChange(target.coerceIn(valueRange)); true }
            }
            .pointerInput(valueRange, thumbRadiusPx) {
                // Keyed on range and radius, so the handler restarts with a fresh span and inset
                // when either changes.
                detectTapAndDrag(this, { position ->
                    val track = size.width - 2 * thumbRadiusPx
                    // Example: width 300px and radius 20px give a 260px track; a touch at x 150
                    // gives (150 - 20) / 260 = 0.5, and a touch left of the inset clamps to 0.
                    val f = if (track > 0f) ((position.x - thumbRadiusPx) / track).coerceIn(0f, 1f) else 0f
                    // The value is reported unrounded; snapping to steps, if any, is left to the
                    // caller.
                    onChange(valueRange.start + f * span)
                }, null)
            },
    ) {
        val y = size.height / 2f
        val start = thumbRadiusPx
        val end = size.width - thumbRadiusPx
        // The thumb centre; with the track from 20 to 280px and fraction 0.25, x is 85px.
        val x = start + (end - start) * fraction
        // The same stroke width is used for the grey and the blue segments.
        val track = metrics.trackHeight.toPx()
        // Draw order matters: the grey full track first, then the blue filled part over it, then
        // the thumb on top.
        drawLine(Color(0xFFE5E5E5), Offset(start, y), Offset(end, y), track)
        drawLine(Color(0xFF738CF8), Offset(start, y), Offset(x, y), track)
        drawCircle(Color(0xFF738CF8), thumbRadiusPx, Offset(x, y))
    }
}

/** Packs a colour as the controller's 0xAARRGGBB long. */
private fun Color.toArgbLong(): Long = toArgb().toLong() and 0xFFFFFFFFL

/**
 * The colour panel's pager: page 0 the preset grid with the recent colours, page 1 the HSV picker.
 * A picked colour goes first in the recent row (at most [RECENT_COLORS]).
 */
@Composable
fun ColorPanel(
    model: PaintingToolState,
    pager: PagerState,
    colors: List<PaintingColorOption>,
    iconFor: (String) -> Int?,
    onAction: () -> Unit,
    onModelChanged: (Long) -> Unit,
) {
    // Recent colours are kept as ARGB ints, newest first, and remembered across recreation.
    var recent by rememberSaveable { mutableStateOf(emptyList<Int>()) }
    // Moves the picked colour to the front, drops its older copy and keeps six. Example:
    // [A,B,C,D,E,F] with D picked becomes [D,A,B,C,E,F]; picking a new G gives [G,A,B,C,D,E].
    val select = { color: Color ->
        recent = (listOf(color.toArgb()) + recent.filter { it != color.toArgb() }).take(RECENT_COLORS)
        onModelChanged(color.toArgbLong())
    }
    // With user scrolling off, only the caller's PagerState switches between the grid and the
    // picker.
    HorizontalPager(pager, Modifier.fillMaxWidth(), userScrollEnabled = false) { page ->
        if (page == 0) {
            // The palette state also carries the current colour, dash and brush along with the
            // recents.
            NormalColorPanel(
                ColorPaletteState(recent.map { Color(it) }, model.color, model.dash, model.brush),
                colors,
                iconFor,
                onAction,
                select,
            )
        } else {
            // Any page other than 0 shows the picker, which reports through the same select, so
            // HSV picks also enter the recent row.
            HsvColorPicker(model.color, select, Modifier.fillMaxWidth())
        }
    }
}

/**
 * Maximum length of the recent row in ColorPanel.
 */
private const val RECENT_COLORS = 6

/**
 * The brush panel's pager: page 0 the pens with their width slider, page 1 the pattern stamps
 * with their size slider.
 */
@Composable
fun PaintPanel(
    data: PaintingToolState,
    pager: PagerState,
    brushes: List<PenEntry>,
    pens: List<PenEntry>,
    onBrushSize: (Float) -> Unit,
    onPatternSize: (Float) -> Unit,
    onBrushPicked: (PaintTool, Float?) -> Unit,
    onPatternPicked: (PaintTool.Shape, Float?) -> Unit,
) {
    // Both pages mark the entry whose key equals the current brush id.
    val brushKey = data.brush.id
    HorizontalPager(pager, Modifier.fillMaxWidth(), userScrollEnabled = false) { page ->
        if (page == 0) {
            // Null when the current brush is not among the pens; the slider then falls back to
            // PenFactory.WIDTH_RANGE.
            val selected = brushes.firstOrNull { it.key == brushKey }
            // A Shape brush shows and edits shapeSize here, any other brush its strokeWidth.
            BrushesPanel(
                list = brushes,
                selectedKey = brushKey,
                penSize = if (data.brush is PaintTool.Shape) data.shapeSize else data.strokeWidth,
                valueRange = selected?.sizeRange ?: PenFactory.WIDTH_RANGE,
                onPenSizeChange = onBrushSize,
                onSelect = { onBrushPicked(it.item, it.defaultSize) },
            )
        } else {
            // Picks whose item is not a PaintTool.Shape are ignored; the slider always edits
            // shapeSize.
            PatternPanel(
                list = pens,
                selectedKey = brushKey,
                penSize = data.shapeSize,
                onPenSizeChange = onPatternSize,
                onSelect = { entry -> (entry.item as? PaintTool.Shape)?.let { onPatternPicked(it, entry.defaultSize) } },
            )
        }
    }
}

/** The brush panel's two tabs: pens (true) or pattern stamps (false). */
@Composable
fun BrushSwitch(isBrush: Boolean, onChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // Exactly one of the two tabs is marked selected, since they receive isBrush and its negation.
    Row(modifier, Arrangement.SpaceBetween, Alignment.CenterVertically) {
        ColorTab(stringResource(R.string.brushes), isBrush, Modifier.emptyClickable { onChange(true) })
        ColorTab(stringResource(R.string.pattern_pen), !isBrush, Modifier.emptyClickable { onChange(false) })
    }
}

/** The large "pick an image from the album" tile. */
@Composable
fun ReferenceMaterialPanel(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // The whole fixed 120x96 tile is the click target, not just the icon or label.
        Column(
            modifier = Modifier
                .size(width = 120.dp, height = 96.dp)
                .background(Color(0xFFF2F2F2), RoundedCornerShape(10.dp))
                .border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(10.dp))
                .emptyClickable(onClick = onClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no content description, so only the label text is read out.
            Image(painterResource(R.drawable.ic_photo_album_expand), contentDescription = null, modifier = Modifier.size(36.dp))
            Text(label, color = Color(0xFF666666), fontSize = 12.sp, modifier = Modifier.padding(top = 6.dp))
        }
    }
}

/** Icon of a bottom-bar section. */
fun sectionIconRes(kind: PaintingToolKind): Int = when (kind) {
    // The when has no else branch, so a new PaintingToolKind will not compile until it gets an
    // icon here and a label below.
    PaintingToolKind.Brush -> R.drawable.ic_section_brush
    PaintingToolKind.Color -> R.drawable.ic_section_color
    PaintingToolKind.Eraser -> R.drawable.ic_section_eraser
    PaintingToolKind.Shape -> R.drawable.ic_section_shape
    PaintingToolKind.Background -> R.drawable.ic_section_background
    PaintingToolKind.BlackboardColor -> R.drawable.ic_section_blackboard
    PaintingToolKind.StockLibrary -> R.drawable.ic_section_library
}

/** Label of a bottom-bar section. */
fun sectionLabelRes(kind: PaintingToolKind): Int = when (kind) {
    // Must cover the same kinds as sectionIconRes for a bar button to have both an icon and a
    // label.
    PaintingToolKind.Brush -> R.string.painting_section_brush
    PaintingToolKind.Color -> R.string.painting_section_color
    PaintingToolKind.Eraser -> R.string.painting_section_eraser
    PaintingToolKind.Shape -> R.string.painting_section_shape
    PaintingToolKind.Background -> R.string.painting_section_background
    PaintingToolKind.BlackboardColor -> R.string.painting_section_blackboard
    PaintingToolKind.StockLibrary -> R.string.painting_section_library
}

/**
 * The editor's bottom bar: one button per section the painting mode offers; a tap reports the
 * section (the controller toggles it).
 */
@Composable
fun EditorControlsHost(
    patternType: PatternType,
    selectedToolKind: PaintingToolKind?,
    onToolSelect: (PaintingToolKind) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Which sections appear, and in what order, comes only from the painting mode.
        PatternStyles.toolsFor(patternType).forEach { kind ->
            val selected = kind == selectedToolKind
            // The whole column, icon and label, reports the section; the caller decides whether
            // that opens or closes it.
            Column(
                modifier = Modifier.emptyClickable { onToolSelect(kind) }.padding(horizontal = 4.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(painterResource(sectionIconRes(kind)), contentDescription = null, modifier = Modifier.size(24.dp))
                // Selection shows only in the label colour; a null selectedToolKind leaves every
                // label grey.
                Text(
                    stringResource(sectionLabelRes(kind)),
                    color = if (selected) Color(0xFF738CF8) else Color(0xFF666666),
                    fontSize = 12.sp,
                )
            }
        }
    }
}
