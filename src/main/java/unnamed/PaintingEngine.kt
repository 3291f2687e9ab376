package unnamed

import android.graphics.Bitmap
import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Canvas as ComposeCanvas
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * The painting engine's shared pieces: the canvas render state, the brush catalogue of stroke
 * effects and the two rasterisers (Compose [StrokePainter], android.graphics [DrawContext2]).
 */

/** State of the canvas the renders draw: sizes, view transform and clear colour. */
data class CanvasState(
    val canvasSize: IntSize = IntSize.Zero,
    val viewportSize: IntSize = IntSize.Zero,
    val transform: CanvasTransform = CanvasTransform(),
    val backgroundColor: Color = Color.White,
) {
    @get:JvmName("getSize") val size: IntSize get() = canvasSize

    val scale: Float get() = transform.scale

    /** True once the view has been zoomed or moved away from the identity transform. */
    val isTransformed: Boolean get() = transform != CanvasTransform()
}

/** The stroke being drawn, not yet in the history. */
class StrokeSelection(val stroke: PathStroke) {
    /** What is drawn while the finger is down. */
    val preview: PathStroke get() = stroke

    /** True when [point] lies on the stroke (within half its width). */
    fun contains(point: Offset): Boolean {
        val radius = max(stroke.strokeWidth / 2f, 1f)
        val points = stroke.points
        if (points.size == 1) return (points[0] - point).getDistance() <= radius
        return points.zipWithNext().any { (a, b) -> distanceToSegment(point, a, b) <= radius }
    }

    private fun distanceToSegment(p: Offset, a: Offset, b: Offset): Float {
        val ab = b - a
        val lengthSquared = ab.x * ab.x + ab.y * ab.y
        if (lengthSquared == 0f) return (p - a).getDistance()
        val t = (((p.x - a.x) * ab.x + (p.y - a.y) * ab.y) / lengthSquared).coerceIn(0f, 1f)
        return (p - Offset(a.x + ab.x * t, a.y + ab.y * t)).getDistance()
    }
}

/** Pointer helpers of the renders. */
object GestureUtils {
    fun isMultiTouch(event: PointerEvent): Boolean = event.changes.count { it.pressed } > 1

    fun exceedsTouchSlop(change: PointerInputChange, down: Offset, viewConfiguration: ViewConfiguration): Boolean =
        (change.position - down).getDistance() > viewConfiguration.touchSlop
}

fun isMultiTouch(event: PointerEvent): Boolean = GestureUtils.isMultiTouch(event)

fun isPastSlop(change: PointerInputChange, down: Offset, viewConfiguration: ViewConfiguration): Boolean =
    GestureUtils.exceedsTouchSlop(change, down, viewConfiguration)

val TransparentColor: Color = Color.Transparent

// ---- Pens (stroke styles) ----

object SketchyStroke : PaintTool.PaintToolItem { override val id = "sketchy_pen" }
object WebStroke : PaintTool.PaintToolItem { override val id = "web_pen" }
object FurStroke : PaintTool.PaintToolItem { override val id = "fur_pen" }
object LongFurStroke : PaintTool.PaintToolItem { override val id = "long_fur_pen" }
object ShadedStroke : PaintTool.PaintToolItem { override val id = "shaded_pen" }
object CrayonStroke : PaintTool.PaintToolItem { override val id = "crayon_pen" }
object InkStroke : PaintTool.PaintToolItem { override val id = "ink_pen" }
object SprayPaintStroke : PaintTool.PaintToolItem { override val id = "spray_paint_pen" }
object SprayInkStroke : PaintTool.PaintToolItem { override val id = "spray_ink_pen" }
object FluorescentStroke : PaintTool.PaintToolItem { override val id = "fluorescent_pen" }
object PaintBrushStroke : PaintTool.PaintToolItem { override val id = "paint_brush_pen" }
object RainbowStroke : PaintTool.PaintToolItem { override val id = "rainbow_pen" }

/** How a stroke is drawn. */
enum class StrokeEffect {
    Plain, Eraser, Shape, Pattern, Ribbon, Sketchy, Web, Fur, LongFur, Shaded, Crayon, Ink, Marker,
    SprayPaint, SprayInk, Fluorescent, PaintBrush, Rainbow,
}

/** Sorts strokes by how they are drawn and cached. */
object StrokeStyles {
    private val byPenId = mapOf(
        SketchyStroke.id to StrokeEffect.Sketchy, WebStroke.id to StrokeEffect.Web,
        FurStroke.id to StrokeEffect.Fur, LongFurStroke.id to StrokeEffect.LongFur,
        ShadedStroke.id to StrokeEffect.Shaded, CrayonStroke.id to StrokeEffect.Crayon,
        InkStroke.id to StrokeEffect.Ink, MarkerBrush.ID to StrokeEffect.Marker,
        RibbonBrush.id to StrokeEffect.Ribbon,
        SprayPaintStroke.id to StrokeEffect.SprayPaint, SprayInkStroke.id to StrokeEffect.SprayInk,
        FluorescentStroke.id to StrokeEffect.Fluorescent, PaintBrushStroke.id to StrokeEffect.PaintBrush,
        RainbowStroke.id to StrokeEffect.Rainbow,
    )

    @JvmStatic fun effectOf(stroke: PathStroke): StrokeEffect = when (stroke.kind) {
        PathKind.Eraser -> StrokeEffect.Eraser
        PathKind.Brush -> when (val brush = stroke.brush) {
            is PaintTool.Shape -> StrokeEffect.Pattern
            null -> StrokeEffect.Plain
            else -> byPenId[brush.id] ?: StrokeEffect.Plain
        }
        else -> StrokeEffect.Shape
    }

    /** The pattern pen of a stroke, whose stamp image must be loaded to draw it. */
    @JvmStatic fun paintFor(stroke: PathStroke): PaintTool.Shape? =
        (stroke.brush as? PaintTool.Shape)?.takeIf { stroke.kind == PathKind.Brush }

    /** Pens whose hairs join every point to earlier ones: drawn once into a bitmap and reused. */
    @JvmStatic fun isTiled(stroke: PathStroke): Boolean = effectOf(stroke) in setOf(
        StrokeEffect.Sketchy, StrokeEffect.Web, StrokeEffect.Fur, StrokeEffect.LongFur, StrokeEffect.Shaded,
    )

    /** Sampled pens (see MarkDraftRenderer): shadow rects, grain rects, spray dots. */
    @JvmStatic fun isLineShape(stroke: PathStroke): Boolean = MarkStyleChecks.isShadowStyle(stroke)

    @JvmStatic fun isRectShape(stroke: PathStroke): Boolean = MarkStyleChecks.isFillStyle(stroke)

    @JvmStatic fun isOvalShape(stroke: PathStroke): Boolean = MarkStyleChecks.isDotStyle(stroke)
}

/** Pens whose drafts MarkDraftRenderer samples and caches. */
object MarkStyleChecks {
    @JvmStatic fun isShadowStyle(stroke: PathStroke): Boolean = StrokeStyles.effectOf(stroke) == StrokeEffect.SprayInk

    @JvmStatic fun isDotStyle(stroke: PathStroke): Boolean = StrokeEffect.SprayPaint == StrokeStyles.effectOf(stroke)

    @JvmStatic fun isFillStyle(stroke: PathStroke): Boolean = StrokeStyles.effectOf(stroke) == StrokeEffect.Crayon
}

/** How far each pen paints beyond its points (ShadowBounds pads a stroke's bounds by it). */
object BrushTypes {
    private fun effect(style: PathStroke) = StrokeStyles.effectOf(style)

    @JvmStatic fun hasSizedTool(style: PathStroke): Boolean = effect(style) == StrokeEffect.Pattern

    @JvmStatic fun getTool(style: PathStroke): PaintTool.Shape? = style.brush as? PaintTool.Shape

    @JvmStatic fun isWideSprayBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.Fur

    @JvmStatic fun isHairline(style: PathStroke): Boolean = effect(style) == StrokeEffect.PaintBrush

    @JvmStatic fun isScatterBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.Sketchy

    @JvmStatic fun isSprayBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.LongFur

    @JvmStatic fun isBlurBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.SprayPaint

    @JvmStatic fun isDashBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.Web

    @JvmStatic fun isStickerBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.SprayInk

    @JvmStatic fun isStampBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.Shaded

    @JvmStatic fun isGlowBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.Fluorescent

    @JvmStatic fun isNeonBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.Ribbon || effect(style) == StrokeEffect.Ink

    @JvmStatic fun isPencilBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.Plain

    @JvmStatic fun isFillBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.Crayon || effect(style) == StrokeEffect.Marker

    @JvmStatic fun isShapeBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.Shape

    @JvmStatic fun isTextBrush(style: PathStroke): Boolean = effect(style) == StrokeEffect.Rainbow
}

/** Draws strokes in Compose (live canvas). */
object StrokePainter {
    fun draw(scope: DrawScope, stroke: PathStroke, patternBrush: ImageBitmap?) {
        when (StrokeStyles.effectOf(stroke)) {
            StrokeEffect.Plain, StrokeEffect.Eraser -> drawStroke(scope, stroke)
            StrokeEffect.Shape -> scope.drawStrokeShape(stroke)
            StrokeEffect.Pattern -> drawPattern(scope, stroke, patternBrush)
            StrokeEffect.Ribbon -> drawRibbon(scope, stroke)
            StrokeEffect.Sketchy -> ChartPainter.drawSegments(scope, stroke)
            StrokeEffect.Web -> ChartPainter.drawConditionalLines(scope, stroke)
            StrokeEffect.Fur -> ChartPainter.drawGridLines(scope, stroke)
            StrokeEffect.LongFur -> ChartPainter.drawBandLines(scope, stroke)
            StrokeEffect.Shaded -> ChartPainter.drawLinesLight(scope, stroke)
            StrokeEffect.Crayon -> ChartPainter.drawRectsAlt(scope, stroke)
            StrokeEffect.Ink -> ChartPainter.drawPoints(scope, stroke)
            StrokeEffect.Marker -> ChartPainter.drawSquareRoute(scope, stroke)
            StrokeEffect.SprayPaint -> ChartPainter.drawCircles(scope, stroke)
            StrokeEffect.SprayInk -> ChartPainter.drawBars(scope, stroke)
            StrokeEffect.Fluorescent -> ChartPainter.drawGlowingPath(scope, stroke)
            StrokeEffect.PaintBrush -> ChartPainter.drawBarLines(scope, stroke)
            StrokeEffect.Rainbow -> ChartPainter.drawGradientPath(scope, stroke)
        }
    }

    /** Stamps the pattern image every `spacing` along the path, turned to the path's heading. */
    private fun drawPattern(scope: DrawScope, stroke: PathStroke, stamp: ImageBitmap?) {
        val pattern = StrokeStyles.paintFor(stroke) ?: return
        // Until the stamp image is decoded nothing is drawn; the load bumps the revision.
        stamp ?: return
        val size = pattern.size.coerceAtLeast(1f)
        val spacing = if (pattern.spacing > 0f) pattern.spacing else size
        val side = size.roundToInt().coerceAtLeast(1)
        @Suppress("UNCHECKED_CAST")
        val points = PathResampler.resample(stroke.points, spacing) as List<ResampledPoint>
        points.forEach { p ->
            scope.rotate(p.angle, pivot = Offset(p.x, p.y)) {
                drawImage(
                    image = stamp,
                    dstOffset = IntOffset((p.x - side / 2f).roundToInt(), (p.y - side / 2f).roundToInt()),
                    dstSize = IntSize(side, side),
                    alpha = stroke.opacity,
                )
            }
        }
    }

    /** Ribbon pen: RibbonPainter's ribbons trail the pointer. */
    private fun drawRibbon(scope: DrawScope, stroke: PathStroke) {
        val first = stroke.points.firstOrNull() ?: return
        val segments = ArrayList<BrushLineSegment>()
        RibbonPainter(stroke.id, ValueClassInterop.unboxOffset(first)).drawFrom(stroke.points, 1, segments)
        segments.forEach { segment ->
            scope.drawLine(stroke.color.copy(alpha = stroke.color.alpha * 0.25f), segment.start, segment.end, strokeWidth = max(1f, stroke.strokeWidth / 4f))
        }
    }
}

/**
 * Draws strokes onto an android Canvas (caches, tiles, export). The paint is shared by the
 * effects in StrokeEffectRenderer, each of which resets it first.
 */
class DrawContext2(private val bitmapCache: BitmapCache?) {
    val paint = Paint()
    private val drawScope = CanvasDrawScope()

    fun draw(canvas: android.graphics.Canvas, stroke: PathStroke) {
        when (StrokeStyles.effectOf(stroke)) {
            StrokeEffect.Sketchy -> drawLineSegments(this, canvas, stroke)
            StrokeEffect.Web -> drawHighlightSegments(this, canvas, stroke)
            StrokeEffect.Fur -> drawSegmentStrokes(this, canvas, stroke)
            StrokeEffect.LongFur -> drawFadedLines(this, canvas, stroke)
            StrokeEffect.Shaded -> drawFadedDots(this, canvas, stroke)
            StrokeEffect.Crayon -> drawFilledRectShape(this, canvas, stroke)
            StrokeEffect.Ink -> drawGlowDots(this, canvas, stroke)
            StrokeEffect.Marker -> drawSquareStroke(this, canvas, stroke)
            StrokeEffect.SprayPaint -> drawFaintShape(this, canvas, stroke)
            StrokeEffect.SprayInk -> drawShadowRectsFromShape(this, canvas, stroke)
            StrokeEffect.Fluorescent -> drawShadowedPath(this, canvas, stroke)
            StrokeEffect.PaintBrush -> drawSoftLines(this, canvas, stroke)
            StrokeEffect.Rainbow -> drawGradientStroke(this, canvas, stroke)
            StrokeEffect.Plain, StrokeEffect.Eraser, StrokeEffect.Shape, StrokeEffect.Pattern, StrokeEffect.Ribbon -> {
                val stamp = StrokeStyles.paintFor(stroke)?.let { pattern ->
                    bitmapCache?.getBitmap(pattern.source, BitmapKind.PatternStamp, PackedSizes.STAMP)?.asImageBitmap()
                }
                drawScope.draw(Density(1f), LayoutDirection.Ltr, ComposeCanvas(canvas), Size(canvas.width.toFloat(), canvas.height.toFloat())) {
                    StrokePainter.draw(this, stroke, stamp)
                }
            }
        }
    }
}

/** Packed IntSize helpers of the bitmap cache (width high 32 bits, height low 32). */
object PackedSizes {
    /** Pattern stamps are decoded at 512 x 512. */
    val STAMP: Long = ValueClassInterop.intSize(512, 512)

    fun unpack(packed: Long): Long = packed

    /** Shrinks the size, keeping its aspect ratio, until 4 bytes a pixel fit in [maxBytes]. */
    fun orFlags(packed: Long, maxBytes: Long): Long {
        val w = (packed shr 32).toInt()
        val h = packed.toInt()
        if (w <= 0 || h <= 0) return packed
        val bytes = w.toLong() * h * 4
        if (bytes <= maxBytes) return packed
        val factor = sqrt(maxBytes.toDouble() / bytes)
        return ValueClassInterop.intSize((w * factor).toInt().coerceAtLeast(1), (h * factor).toInt().coerceAtLeast(1))
    }

    /** Shrinks the size, keeping its aspect ratio, so that neither side is over [maxSide]. */
    fun orFlagsInt(packed: Long, maxSide: Int): Long {
        val w = (packed shr 32).toInt()
        val h = packed.toInt()
        val largest = max(w, h)
        if (largest <= maxSide || largest <= 0) return packed
        val factor = maxSide.toFloat() / largest
        return ValueClassInterop.intSize((w * factor).roundToInt().coerceAtLeast(1), (h * factor).roundToInt().coerceAtLeast(1))
    }
}

/** Fills a canvas background: solid colour, vertical gradient or the decoded image. */
object BackgroundBrushes {
    fun drawBackground(scope: DrawScope, background: Background, color: Color, loader: BitmapCache?, size: IntSize) {
        val area = Size(size.width.toFloat(), size.height.toFloat())
        when (background) {
            is Background.Solid -> scope.drawRect(background.color, size = area)
            is Background.LinearGradient2 ->
                scope.drawRect(Brush.verticalGradient(listOf(background.startColor, background.endColor), 0f, area.height), size = area)
            is Background.Image -> {
                // Until the image is decoded the clear colour shows.
                scope.drawRect(color, size = area)
                loader?.getBitmap(background.source, BitmapKind.Background, ValueClassInterop.intSize(size.width, size.height))
                    ?.let { scope.drawImage(it.asImageBitmap(), dstSize = size) }
            }
        }
    }

    @JvmStatic
    @JvmName("drawBackground")
    fun drawBackground(canvas: android.graphics.Canvas, background: Background, color: Color, width: Int, height: Int, loader: BitmapCache?) {
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, ComposeCanvas(canvas), Size(width.toFloat(), height.toFloat())) {
            drawBackground(this, background, color, loader, IntSize(width, height))
        }
    }
}

/** Whether strokes need an offscreen layer, so that an eraser clears only the strokes. */
object ShapeUtils {
    @JvmStatic fun isEraser(stroke: PathStroke): Boolean = stroke.kind == PathKind.Eraser

    @JvmStatic fun hasEraser(strokes: List<*>): Boolean = strokes.any { (it as PathStroke).kind == PathKind.Eraser }
}

// ---- History caches ----

enum class CacheKind { SingleBitmap, Tiles }

enum class RenderMode { DirectDraw, Tiled }

enum class FallbackReason { ExactOverBudget, ExactAllocationFailed, PrefetchOverBudget, PrefetchAllocationFailed }

data class TileKey(val column: Int, val row: Int)

/** Pixel bounds of a tile; edge tiles are cut to the content. */
data class TileDimensions(val x: Int, val y: Int, val width: Int, val height: Int)

/** Inclusive column and row span of tiles. */
data class TileRange(val startColumn: Int, val endColumn: Int, val startRow: Int, val endRow: Int) {
    val keys: List<TileKey>
        get() = (startRow..endRow).flatMap { row -> (startColumn..endColumn).map { column -> TileKey(column, row) } }

    /** The range grown by [columns] and [rows] on each side, kept inside the grid. */
    fun expand(columns: Int, rows: Int, grid: TileGrid): TileRange = TileRange(
        max(0, startColumn - columns), min(grid.columns - 1, endColumn + columns),
        max(0, startRow - rows), min(grid.rows - 1, endRow + rows),
    )
}

data class PlacedTile(val bitmap: Bitmap, val x: Int, val y: Int)

data class TileRequestStats(val tileCount: Int, val bytes: Long, val allocatedTiles: Int, val failure: FallbackReason?) {
    fun withResult(allocatedTiles: Int, failure: FallbackReason?): TileRequestStats = copy(allocatedTiles = allocatedTiles, failure = failure)
}

/** What the history cache did for the last frame. */
data class TileCacheStats(
    val mode: RenderMode?,
    val reason: FallbackReason?,
    val maxBytes: Long,
    val requestedBytes: Long,
    val tileCount: Int,
    val exactStats: TileRequestStats?,
    val prefetchStats: TileRequestStats?,
    val indexedKeys: Set<TileKey>?,
    val dirtyKeys: Set<TileKey>?,
) {
    fun withKeys(indexedKeys: Set<TileKey>, dirtyKeys: Set<TileKey>): TileCacheStats =
        copy(indexedKeys = indexedKeys, dirtyKeys = dirtyKeys)

    /** For the single-bitmap path of HistoryManager. */
    constructor(kind: CacheKind?, maxBytes: Long, requestedBytes: Long) :
        this(if (kind == CacheKind.SingleBitmap) RenderMode.DirectDraw else null, null, maxBytes, requestedBytes, 0, null, null, null, null)
}

/** The tile cache's answer. */
sealed interface RenderOutcome {
    data object Empty : RenderOutcome

    /** The visible tiles do not fit: the strokes are drawn live. */
    data object Direct : RenderOutcome

    data class Rendered(@get:JvmName("bitmap") val bitmap: Bitmap) : RenderOutcome

    data class Tiles(val tiles: List<PlacedTile>) : RenderOutcome
}

/** The history cache's answer to StrokeHistoryRender: draw this, or paint the strokes live. */
sealed interface RenderResult {
    data object Empty : RenderResult

    data class Direct(val bitmap: Bitmap) : RenderResult

    data class Rendered(val bitmap: Bitmap) : RenderResult

    data class Tiles(val tiles: List<PlacedTile>) : RenderResult
}

/** Draws the committed strokes into one bitmap, adding only new strokes when the list grew. */
class BitmapRecorder(private val owner: DrawContext2) {
    private var bitmap: Bitmap? = null
    private var drawn: List<PathStroke> = emptyList()

    fun record(width: Int, height: Int, styles: List<*>): Bitmap? {
        @Suppress("UNCHECKED_CAST")
        val strokes = styles as List<PathStroke>
        var target = bitmap
        val appended = target != null && target.width == width && target.height == height &&
            strokes.size >= drawn.size && strokes.subList(0, drawn.size) == drawn
        if (target == null || target.isRecycled || target.width != width || target.height != height) {
            target?.takeUnless { it.isRecycled }?.recycle()
            target = try {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            } catch (_: OutOfMemoryError) {
                null
            } ?: return null
            bitmap = target
            drawn = emptyList()
        }
        val canvas = android.graphics.Canvas(target)
        val toDraw = if (appended) strokes.subList(drawn.size, strokes.size) else {
            target.eraseColor(0)
            strokes
        }
        toDraw.forEach { owner.draw(canvas, it) }
        drawn = strokes.toList()
        return target
    }

    fun clear() {
        bitmap?.takeUnless { it.isRecycled }?.recycle()
        bitmap = null
        drawn = emptyList()
    }
}

/** Renders one stroke of a costly pen into a bitmap, reused while the stroke is unchanged. */
class TileRenderer(private val owner: DrawContext2) {
    private var bitmap: Bitmap? = null
    private var stroke: PathStroke? = null

    fun renderTile(width: Int, height: Int, chartStyle: PathStroke): Bitmap? {
        val current = bitmap
        if (current != null && !current.isRecycled && current.width == width && current.height == height && stroke == chartStyle) {
            return current
        }
        val target = if (current != null && !current.isRecycled && current.width == width && current.height == height) {
            current.also { it.eraseColor(0) }
        } else {
            current?.takeUnless { it.isRecycled }?.recycle()
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        owner.draw(android.graphics.Canvas(target), chartStyle)
        bitmap = target
        stroke = chartStyle
        return target
    }

    fun clear() {
        bitmap?.takeUnless { it.isRecycled }?.recycle()
        bitmap = null
        stroke = null
    }
}

// ---- Sampled drafts (MarkDraftRenderer) ----

/** What one sampling pass of a draft produced. */
sealed interface DraftPlan {
    data class Circles(@get:JvmName("entries") val entries: List<CircleData>) : DraftPlan

    data class Rects(@get:JvmName("entries") val entries: List<RectData>) : DraftPlan
}

fun interface DraftPostProcessor {
    fun apply(plan: DraftPlan): DraftPlan
}

/**
 * Samples a sampled pen's points every few pixels of path length (SampledPath) and turns each
 * sample into that pen's dabs. Samples keep their index, so a dab looks the same in incremental and
 * full passes.
 */
class SamplingPlan private constructor(private val style: PathStroke) {
    private val path = SampledPath(ValueClassInterop.unboxOffset(style.points.first()), max(1f, style.strokeWidth / 3f))

    /** Number of the stroke's points consumed so far. */
    fun sampledCount(): Int = path.segmentIndex

    fun sampleFrom(points: List<*>, start: Int): DraftPlan {
        val samples = ArrayList<samplePoint>()
        path.appendSamples(points, start, samples)
        return dabs(samples)
    }

    /** The full pass also dabs the first point, which sampling starts from. */
    fun postProcessor(): DraftPostProcessor = DraftPostProcessor { plan ->
        when (val first = dabs(listOf(samplePoint(0, style.points.first())))) {
            is DraftPlan.Circles -> DraftPlan.Circles(first.entries + (plan as DraftPlan.Circles).entries)
            is DraftPlan.Rects -> DraftPlan.Rects(first.entries + (plan as DraftPlan.Rects).entries)
        }
    }

    private fun dabs(samples: List<samplePoint>): DraftPlan = when {
        MarkStyleChecks.isDotStyle(style) -> DraftPlan.Circles(samples.flatMap {
            CircleGeometry.createFaintCircles(style.id, listOf(it.position), style.strokeWidth, it.index)
        })
        MarkStyleChecks.isShadowStyle(style) -> DraftPlan.Rects(samples.flatMap {
            LineGeometry.createShadowRects(style.id, listOf(it.position), style.strokeWidth, it.index)
        })
        else -> DraftPlan.Rects(samples.flatMap {
            CircleGeometry.createFilledRects(style.id, listOf(it.position), style.strokeWidth, it.index)
        })
    }

    companion object {
        @JvmStatic fun forStyle(style: PathStroke): SamplingPlan = SamplingPlan(style)
    }
}

/** Look of a pending shape layer's frame and corner buttons. */
object LayerStyle {
    val handleSize = 24.dp
    val outlineColor = Color(0xFF738CF8)
    val outlineWidth = 1.dp
    val dashOn = 6.dp
    val dashOff = 4.dp
}
