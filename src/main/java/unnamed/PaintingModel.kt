package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The painting editor's core model: one name per role. Callers that were written against other
 * spellings of the same types point here (see the typealiases at the end).
 */

/** Painting mode. The name is stored in intents and in saved documents ("mode"). */
enum class PatternType { NORMAL, BLACKBOARD }

/** Requested canvas size of a new painting. */
sealed interface CanvasSize {
    /** The canvas takes the size of the view it is shown in. */
    data object Screen : CanvasSize

    data class Fixed(val width: Int, val height: Int) : CanvasSize

    /** The largest part of the view with width / height = ratio. */
    data class AspectRatio(val ratio: Float) : CanvasSize
}

/** Size limits of a canvas: both sides positive, the largest at most [MAX_SIDE] pixels. */
object CanvasSizeRules {
    const val MAX_SIDE = 8000

    fun isValid(width: Int, height: Int): Boolean = width in 1..MAX_SIDE && height in 1..MAX_SIDE

    fun isValid(size: IntSize): Boolean = isValid(size.width, size.height)

    /** A saved canvas can be opened only when it keeps within the limits. */
    fun isSupported(size: IntSize): Boolean = isValid(size)

    /** Scales a size whose largest side is over [MAX_SIDE] down to it, keeping the aspect ratio. */
    fun normalize(size: IntSize): IntSize {
        if (size.width <= 0 || size.height <= 0) return size
        val largest = max(size.width, size.height)
        if (largest <= MAX_SIDE) return size
        val factor = MAX_SIDE.toFloat() / largest
        return IntSize(
            (size.width * factor).roundToInt().coerceIn(1, MAX_SIDE),
            (size.height * factor).roundToInt().coerceIn(1, MAX_SIDE),
        )
    }

    /** The size of a fixed canvas; a size outside the limits is refused. */
    fun sizeOf(width: Int, height: Int): IntSize {
        require(isValid(width, height)) { "Canvas size ${width}x$height is outside 1..$MAX_SIDE" }
        return IntSize(width, height)
    }
}

/** Where an image (background, pattern stamp) comes from. Saved as {type, value}. */
sealed interface ImageSource {
    /** Key of the decoded bitmap in the bitmap cache. */
    val cacheKey: String

    data class Resource(@DrawableRes val resourceId: Int) : ImageSource {
        override val cacheKey: String get() = "res:$resourceId"
    }

    data class Uri(val uri: android.net.Uri) : ImageSource {
        override val cacheKey: String get() = "uri:$uri"
    }

    data class FilePath(val path: String) : ImageSource {
        override val cacheKey: String get() = "file:$path"
    }

    /** A bitmap already held in memory under [key]. */
    data class Key(val key: String) : ImageSource {
        override val cacheKey: String get() = "memory:$key"
    }
}

/** Kind of a stroke; the name is the saved "tool". */
enum class PathKind { Brush, Eraser, Line, Circle, Rectangle, Triangle, Hexagon, Oval }

/** Shapes that can be drawn; each is drawn as an editable layer first. */
enum class PaintingShapeKind {
    Line, Circle, Rectangle, Triangle, Hexagon, Oval;

    /** Drawn as a layer (move, scale, rotate, confirm) rather than straight into the picture. */
    val isLayer: Boolean get() = true
}

/** Sections of the editor's bottom bar. */
enum class PaintingToolKind { Brush, Color, Eraser, Shape, Background, BlackboardColor, StockLibrary }

/** Which render takes the pointer input. */
enum class PaintingRenderMode { Brush, Eraser, Shape, Navigation }

/** Whether the colour is the tool's default or one the user picked. */
enum class ColorMode { Default, Custom }

/** A drawing tool (pen). Stroke styles are singletons; a pattern stamps an image along the path. */
interface PaintTool {
    val id: String

    /** A pen with a fixed stroke style. */
    interface PaintToolItem : PaintTool

    /** The plain round pen. */
    data class Round(override val id: String = RoundBrush.ID) : PaintToolItem

    /** A pattern pen: stamps [source] every [spacing] along the path at [size]. */
    data class Shape(
        override val id: String,
        val source: ImageSource,
        val size: Float,
        val spacing: Float,
    ) : PaintTool {
        fun withSize(size: Float): Shape = copy(size = size)
    }
}

/** The round pen, the default tool. */
object RoundBrush {
    const val ID = "round_pen"
    val default: PaintTool = PaintTool.Round(ID)
}

/** A stroke in content (canvas) coordinates. The id also seeds the random look of some pens. */
data class PathStroke(
    val id: Long,
    val kind: PathKind,
    val points: List<Offset>,
    @get:JvmName("getColor") val color: Color,
    @get:JvmName("dash") val dash: ColorMode,
    val strokeWidth: Float,
    val opacity: Float = 1f,
    // Eraser and shape strokes are saved with the round pen.
    val brush: PaintTool = RoundBrush.default,
) {
    companion object {
        /** For the Java readers and builders, which hold the colour as its packed long. */
        @JvmStatic fun of(
            id: Long, kind: PathKind, points: List<Offset>, color: Long, dash: ColorMode,
            strokeWidth: Float, opacity: Float, brush: PaintTool?,
        ): PathStroke = PathStroke(id, kind, points, ValueClassInterop.boxColor(color)!!, dash, strokeWidth, opacity, brush ?: RoundBrush.default)
    }
}

/** Geometry of a shape layer: centre, size and rotation in degrees. */
data class Shape2(
    @get:JvmName("center") val center: Offset,
    @get:JvmName("size") val size: Size,
    @get:JvmName("rotation") val rotation: Float = 0f,
) {
    companion object {
        /** For the Java shape builders, which hold offsets and sizes packed in longs. */
        @JvmStatic fun of(center: Long, size: Long, rotation: Float): Shape2 =
            Shape2(ValueClassInterop.boxOffset(center)!!, ValueClassInterop.boxSize(size)!!, rotation)
    }
}

/** A shape layer not yet drawn into the picture. */
data class PathElement(
    @get:JvmName("id") val id: Long,
    @get:JvmName("kind") val kind: PaintingShapeKind,
    @get:JvmName("color") val color: Color,
    @get:JvmName("dash") val dash: ColorMode,
    @get:JvmName("strokeWidth") val strokeWidth: Float,
    val geometry: Shape2,
    val selected: Boolean,
) {
    @get:JvmName("shape") val shape: Shape2 get() = geometry
}

/** A painting: size, background, committed strokes and the one in progress. */
data class PaintingDocument(
    @get:JvmName("getSize") val canvasSize: IntSize,
    val background: Background,
    @get:JvmName("getBackgroundColor") val backgroundColor: Color,
    val strokes: List<PathStroke>,
    val currentStroke: PathStroke? = null,
)

/** Everything the editor's panels show and the renders read. */
data class PaintingToolState(
    val tool: PaintingToolKind? = null,
    val background: Background = Background.Solid(Color.White),
    val pathKind: PathKind = PathKind.Brush,
    val selectedShape: PaintingShapeKind = PaintingShapeKind.Line,
    val activeShape: PaintingShapeKind? = null,
    val brush: PaintTool = RoundBrush.default,
    val strokeWidth: Float = PenDefaults.DEFAULT_WIDTH,
    val shapeSize: Float = PenStyleDefaults.DEFAULT_SIZE,
    val eraserWidth: Float = PenDefaults.DEFAULT_ERASER_WIDTH,
    val smoothing: Float = 1f,
    val color: Color = Color.Black,
    val dash: ColorMode = ColorMode.Default,
    val defaultColor: Color = Color.Black,
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
    val canClear: Boolean = false,
    val isTransformed: Boolean = false,
)

object PenDefaults {
    const val DEFAULT_WIDTH = 3f
    const val DEFAULT_ERASER_WIDTH = 24f
}

object PenStyleDefaults {
    const val DEFAULT_SIZE = 60f

    /** Size range of pattern pens. */
    fun sizeRange(): ClosedFloatingPointRange<Float> = 10f..200f
}

/** The defaults of each painting mode. */
object PatternStyles {
    /** Board colour of the chalkboard mode (the catalogue's "blackboard_color_chalkboard"). */
    val CHALKBOARD = Color(0xFF23604F)

    fun defaultBackground(pattern: PatternType): Background = when (pattern) {
        PatternType.NORMAL -> Background.Solid(Color.White)
        PatternType.BLACKBOARD -> Background.Solid(CHALKBOARD)
    }

    /** The canvas clear colour of a mode (under gradients and images). */
    fun defaultColor(pattern: PatternType): Color = when (pattern) {
        PatternType.NORMAL -> Color.White
        PatternType.BLACKBOARD -> CHALKBOARD
    }

    /** The pen colour a mode starts with (chalk is white). */
    fun penColor(pattern: PatternType): Color = when (pattern) {
        PatternType.NORMAL -> Color.Black
        PatternType.BLACKBOARD -> Color.White
    }

    /** Bottom-bar sections of a mode: the chalkboard has board colours instead of backgrounds. */
    fun toolsFor(pattern: PatternType): List<PaintingToolKind> = when (pattern) {
        PatternType.NORMAL -> listOf(
            PaintingToolKind.Brush, PaintingToolKind.Color, PaintingToolKind.Eraser,
            PaintingToolKind.Shape, PaintingToolKind.Background, PaintingToolKind.StockLibrary,
        )
        PatternType.BLACKBOARD -> listOf(
            PaintingToolKind.Brush, PaintingToolKind.Color, PaintingToolKind.Eraser,
            PaintingToolKind.Shape, PaintingToolKind.BlackboardColor, PaintingToolKind.StockLibrary,
        )
    }
}

/** One of the six gradient backgrounds (index 1 to 6). */
data class GradientSpec(val index: Int, val start: Color, val end: Color) {
    val groupId: String get() = "background_gradient_$index"

    fun toBackground(): Background.LinearGradient2 = Background.LinearGradient2(start, end, groupId)
}

object GradientSpecs {
    val all: List<GradientSpec> = listOf(
        GradientSpec(1, Color(0xFFFFD1DC), Color(0xFFB5E3FF)),
        GradientSpec(2, Color(0xFFFFF1B8), Color(0xFFFFB3A7)),
        GradientSpec(3, Color(0xFFC8F7DC), Color(0xFF8FD3F4)),
        GradientSpec(4, Color(0xFFE0C3FC), Color(0xFF8EC5FC)),
        GradientSpec(5, Color(0xFFFDFCFB), Color(0xFFE2D1C3)),
        GradientSpec(6, Color(0xFFA1C4FD), Color(0xFFC2E9FB)),
    )

    /** The gradient of index 1 to 6; any other index is refused. */
    fun forIndex(index: Int): Background.LinearGradient2 =
        (all.firstOrNull { it.index == index } ?: throw IllegalArgumentException("No gradient $index")).toBackground()
}

/** The gradient's brush over an area of the given size: top to bottom, as the engine draws it. */
fun toBrush(background: Background.LinearGradient2, size: Size): Brush =
    Brush.verticalGradient(listOf(background.startColor, background.endColor), 0f, size.height)

/** Kind of a cached bitmap: a background is decoded at canvas size, a stamp at 512 px. */
enum class BitmapKind { Background, PatternStamp }

// Other names the engine's files use for the model's types.
typealias ChartStyle = PathStroke
typealias ShapeType = PathKind
typealias PaintMode = PathKind
typealias LayerState = PathElement
