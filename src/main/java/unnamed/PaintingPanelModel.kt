package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * The painting editor's panels: the one environment they read (catalogue, controller factory,
 * stock reference pictures) and the small entries of the catalogue.
 */

/**
 * Everything the painting editor reads from its surroundings, provided once by PaintingRoute
 * through [LocalReferenceSource]: the catalogue of pens, colours, shapes and backgrounds, the
 * controller factory, and the stock reference pictures.
 */
class ReferenceSource(
    val catalog: PaintingCatalog,
    private val provider: PaintingRenderProvider,
    val references: List<ReferenceItem>,
) {
    /** Builds the editor's controllers: `factory().createController(pattern, background, document, sizing)`. */
    fun factory(): PaintingRenderProvider = provider

    companion object {
        /** Folder of the stock reference pictures in the app's assets, one sub-folder per type. */
        const val REFERENCE_ASSETS = "reference"

        fun create(context: Context): ReferenceSource {
            val appContext = context.applicationContext
            val cache = BitmapCache(appContext)
            val draw = DrawContext2(cache)
            val provider = PaintingRenderProvider(cache, draw, PaintingExporter(appContext, draw, cache))
            return ReferenceSource(PaintingCatalog(), provider, stockReferences(appContext))
        }

        /** One item per stock type, holding the pictures found under `reference/<type>/`. */
        fun stockReferences(context: Context): List<ReferenceItem> =
            ReferenceType.entries.filter { it != ReferenceType.Album }.map { type ->
                val folder = "$REFERENCE_ASSETS/${type.folder}"
                val files = context.assets.list(folder).orEmpty().sorted()
                ReferenceItem(type, files.map { PaintingLibraryState.Asset("$folder/$it") })
            }
    }
}

/** The painting editor's environment (see [ReferenceSource]). */
val LocalReferenceSource: ProvidableCompositionLocal<ReferenceSource> =
    staticCompositionLocalOf { error("No painting environment: PaintingRoute provides LocalReferenceSource") }

/** How PaintingRoute makes and provides the environment. */
object ReferenceSourceKeys {
    val localSource: ProvidableCompositionLocal<ReferenceSource> get() = LocalReferenceSource

    /** The environment for this context, made once per composition. */
    @Composable
    fun holder(): ReferenceSource {
        val context = LocalContext.current.applicationContext
        return remember(context) { ReferenceSource.create(context) }
    }
}

/** What the catalogue offers the panels. */
interface CatalogSource {
    fun getColors(): List<PaintingColorOption>
    fun getDoodlePens(): List<PenEntry>
    fun findPenById(penId: String): PaintTool.PaintToolItem?
    fun findPenIconRes(penId: String): Int?
    fun getBlackboardColors(): List<PaintOption>
    fun getPatterns(patternType: PatternType): List<PaintingToolKind>
    fun getBackgrounds(): List<TabItem>
    fun getShapes(): List<ShapeOption>
    fun getPens(): List<PenEntry>
}

/** A pen of the brush panel: [item] is the tool it selects, [defaultSize] its first size. */
data class PenEntry(
    val key: String,
    val name: String,
    @StringRes val labelRes: Int?,
    @DrawableRes val iconRes: Int?,
    val item: PaintTool,
    val defaultSize: Float,
    val sizeRange: ClosedFloatingPointRange<Float>,
)

/** Builds the catalogue's pens. */
object PenFactory {
    /** Stroke widths the brush slider offers (the controller keeps widths at most 100). */
    @JvmField val WIDTH_RANGE: ClosedFloatingPointRange<Float> = 1f..100f

    @JvmStatic
    fun basicPen(id: String, name: String, @StringRes labelRes: Int?, @DrawableRes iconRes: Int?, width: Float): PenEntry =
        PenEntry(id, name, labelRes, iconRes, if (id == RoundBrush.ID) RoundBrush.default else PaintTool.Round(id), width, WIDTH_RANGE)

    @JvmStatic
    fun brushPen(
        stroke: PaintTool.PaintToolItem,
        name: String,
        width: Float,
        range: ClosedFloatingPointRange<Float>,
        @StringRes labelRes: Int?,
        @DrawableRes iconRes: Int?,
    ): PenEntry = PenEntry(stroke.id, name, labelRes, iconRes, stroke, width, range)

    @JvmStatic
    fun sketchyPen(name: String, @StringRes labelRes: Int?, @DrawableRes iconRes: Int?): PenEntry =
        brushPen(SketchyStroke, name, PenDefaults.DEFAULT_WIDTH, WIDTH_RANGE, labelRes, iconRes)

    @JvmStatic
    fun webPen(name: String, @StringRes labelRes: Int?, @DrawableRes iconRes: Int?): PenEntry =
        brushPen(WebStroke, name, PenDefaults.DEFAULT_WIDTH, WIDTH_RANGE, labelRes, iconRes)

    @JvmStatic
    fun furPen(name: String, @StringRes labelRes: Int?, @DrawableRes iconRes: Int?): PenEntry =
        brushPen(FurStroke, name, PenDefaults.DEFAULT_WIDTH, WIDTH_RANGE, labelRes, iconRes)

    /**
     * A pattern pen stamping [stampRes] along the path. Without its own icon the stamp is the
     * icon; a spacing of 0 stamps once per size.
     */
    @JvmStatic
    @JvmOverloads
    fun imagePen(
        id: String,
        @DrawableRes stampRes: Int,
        name: String,
        @StringRes labelRes: Int? = null,
        @DrawableRes iconRes: Int? = null,
        size: Float = PenStyleDefaults.DEFAULT_SIZE,
        spacing: Float = 0f,
    ): PenEntry = PenEntry(
        id, name, labelRes, iconRes ?: stampRes,
        PaintTool.Shape(id, ImageSource.Resource(stampRes), size, spacing),
        size, PenStyleDefaults.sizeRange(),
    )
}

/** One choice of a background tab (or of the chalkboard colours). */
data class PaintOption(val id: String, val background: Background, @DrawableRes val drawableRes: Int? = null)

object PaintOptionFactory {
    /** [color] is a packed Compose colour (as `ColorKt.Color(argb)` gives it to Java). */
    @JvmStatic
    fun solidColor(id: String, color: Long): PaintOption = PaintOption(id, Background.Solid(Color(color.toULong())))

    @JvmStatic
    fun gradient(spec: GradientSpec): PaintOption =
        PaintOption(spec.groupId, spec.toBackground(), GradientBackgrounds.toBackgroundResId(spec))

    /** An image background from a drawable; [groupId] is the id of its tab. */
    @JvmStatic
    fun image(id: String, @DrawableRes drawableRes: Int, groupId: String): PaintOption =
        PaintOption(id, Background.Image(ImageSource.Resource(drawableRes), groupId), drawableRes)
}

/** A tab of the background panel. */
data class TabItem(
    val key: String,
    @StringRes val labelRes: Int?,
    @DrawableRes val iconRes: Int?,
    val options: List<PaintOption>,
)

/** A button of the shape panel. */
data class ShapeOption(
    val id: String,
    val kind: PaintingShapeKind,
    @StringRes val labelRes: Int?,
    @DrawableRes val iconRes: Int?,
    val locked: Boolean,
)

/** Fill and border of a shape button. */
data class ShapeColors(val fill: Color, val border: Color)

/** The selected layer is the one being edited (moved, scaled, confirmed). */
val LayerState.isPending: Boolean get() = selected

val LayerState.pendingKind: PaintingShapeKind? get() = if (selected) kind else null

/** What the colour panel shows. */
data class ColorPaletteState(
    val recentColors: List<Color>,
    val selectedColor: Color,
    val mode: ColorMode,
    val tool: PaintTool,
)

/** Types of the reference panel's tabs; the stock pictures of a type are under `reference/<folder>`. */
enum class ReferenceType(val folder: String) { Album("album"), Animal("animal"), Figure("figure"), LineDrawing("line_drawing") }

/** A tab of the reference panel and its pictures. */
data class ReferenceItem(val type: ReferenceType, val images: List<PaintingLibraryState>)

object ReferenceControlsDefaults {
    /** Tabs (75 dp), divider (1 dp) and grid (164 dp): the height the preview leaves free above. */
    fun panelHeight() = 240.dp
}

/** Key of a tool panel's saved state: one per tool. */
val PaintingToolState.key: String get() = tool?.name ?: "none"

/** 24.0 shows as "24", 24.5 as "24.5". */
fun Float.toDisplayString(): String =
    if (this == kotlin.math.floor(this)) toInt().toString() else String.format(java.util.Locale.ROOT, "%.1f", this)

/** The brush panel's two pages. */
enum class BrushMode { Brush, Pattern }
