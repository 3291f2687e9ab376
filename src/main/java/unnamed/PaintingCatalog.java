/*
 * Builds one fixed painting catalog and serves it through CatalogSource: stroke pens, image doodle
 * pens, palette colors, blackboard colors, shapes and background tabs. The constructor fills each
 * list once, and the getters return those same lists. Two id lookups read them: findPenById lazily
 * turns each entry of the pen list into its item with toItem, keeps only PaintToolItem values
 * through PaintToolFilter and returns the first id match, while findPenIconRes looks only at the
 * doodle list. Patterns are fetched from PatternStyles on each getPatterns call; only the normal
 * set is held in a field.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

import dev.evvovia.painting.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every field is final and set during construction, so an instance never changes which lists it
 * holds. The fields are also public, so callers reach the same lists directly or through the
 * getters.
 */
public final class PaintingCatalog implements CatalogSource {
    /**
     * Field initializers run before the constructor body, so this call happens while pens, colors
     * and the other lists are still null. It works because getPatterns only asks PatternStyles; if
     * it were changed to read this instance's lists, it would see nulls here.
     */
    public final List<PaintingToolKind> normalPatterns = getPatterns(PatternType.NORMAL);
    /**
     * Order matters: findPenById returns the first entry whose item id matches, so with a repeated
     * id the earlier entry wins.
     */
    public final List<PenEntry> pens;
    /**
     * Only findPenIconRes searches this list. Every entry is made by the three-argument imagePen
     * overload, with an id, a drawable and a literal label and no string resource.
     */
    public final List<PenEntry> doodlePens;
    public final List<PaintingColorOption> colors;
    public final List<PaintOption> blackboardColors;
    public final List<ShapeOption> shapes;
    public final List<TabItem> backgrounds;

    /**
     * Builds the lists in a fixed order, ending with the background tabs, whose gradient tab is
     * built from GradientSpecs. Among the brush pens, most start at PenDefaults.DEFAULT_WIDTH
     * within PenFactory.WIDTH_RANGE. The spray ink pen alone starts at 25 and is bounded to 25
     * through 100 by Kotlin's rangeTo.
     */
    public PaintingCatalog() {
        // Every entry's id must be unique within this list, because findPenById returns the first
        // match. The airbrush deliberately shares its id with the first doodle pen. That id
        // resolves to the doodle pen's icon in findPenIconRes; findPenById passes it by, as it
        // finds stroke-style pens only and the airbrush is a pattern pen.
        this.pens = kotlin.collections.CollectionsKt.listOf(new PenEntry[]{
                PenFactory.basicPen(RoundBrush.INSTANCE.getDefault().getId(), "\u5706\u7b14", R.string.round_pen, R.drawable.ic_round_pen, PenDefaults.DEFAULT_WIDTH),
                // The airbrush is an image pen; its id is the purple flower pen's
                PenFactory.imagePen("purple_flower_pen", R.drawable.air_brush, "\u55b7\u7b14", R.string.airbrush, R.drawable.ic_airbrush, PenStyleDefaults.DEFAULT_SIZE, 10.0f),
                PenFactory.sketchyPen("\u7d20\u63cf\u7b14", R.string.sketchy_pen, R.drawable.ic_sketchy_pen),
                PenFactory.webPen("\u52fe\u753b\u7b14", R.string.web_pen, R.drawable.ic_web_pen),
                PenFactory.furPen("\u8f6f\u6bdb\u7b14", R.string.fur_pen, R.drawable.ic_fur_pen),
                PenFactory.brushPen(LongFurStroke.INSTANCE, "\u957f\u8f6f\u6bdb\u7b14", PenDefaults.DEFAULT_WIDTH, PenFactory.WIDTH_RANGE, R.string.long_fur_pen, R.drawable.ic_long_fur_pen),
                PenFactory.brushPen(ShadedStroke.INSTANCE, "\u4e0a\u8272\u7b14", PenDefaults.DEFAULT_WIDTH, PenFactory.WIDTH_RANGE, R.string.shaded_pen, R.drawable.ic_shaded_pen),
                PenFactory.brushPen(CrayonStroke.INSTANCE, "\u8721\u7b14", PenDefaults.DEFAULT_WIDTH, PenFactory.WIDTH_RANGE, R.string.crayon_pen, R.drawable.ic_crayon_pen),
                PenFactory.brushPen(RibbonBrush.INSTANCE, "\u4e1d\u5e26\u7b14", PenDefaults.DEFAULT_WIDTH, PenFactory.WIDTH_RANGE, R.string.ribbon_pen, R.drawable.ic_ribbon_pen),
                PenFactory.brushPen(InkStroke.INSTANCE, "\u58a8\u6c34\u7b14", PenDefaults.DEFAULT_WIDTH, PenFactory.WIDTH_RANGE, R.string.ink_pen, R.drawable.ic_ink_pen),
                PenFactory.brushPen(MarkerBrush.INSTANCE, "\u6807\u8bb0\u7b14", PenDefaults.DEFAULT_WIDTH, PenFactory.WIDTH_RANGE, R.string.marker_pen, R.drawable.ic_marker_pen),
                PenFactory.brushPen(SprayPaintStroke.INSTANCE, "\u55b7\u6f06", PenDefaults.DEFAULT_WIDTH, PenFactory.WIDTH_RANGE, R.string.spray_paint_pen, R.drawable.ic_spray_paint_pen),
                PenFactory.brushPen(SprayInkStroke.INSTANCE, "\u55b7\u58a8", 25.0f, kotlin.ranges.RangesKt.rangeTo(25.0f, 100.0f), R.string.spray_ink_pen, R.drawable.ic_spray_ink_pen),
                PenFactory.brushPen(FluorescentStroke.INSTANCE, "\u8367\u5149\u7b14", PenDefaults.DEFAULT_WIDTH, PenFactory.WIDTH_RANGE, R.string.fluorescent_pen, R.drawable.ic_fluorescent_pen),
                PenFactory.brushPen(PaintBrushStroke.INSTANCE, "\u6cb9\u6f06\u7b14", PenDefaults.DEFAULT_WIDTH, PenFactory.WIDTH_RANGE, R.string.paint_brush_pen, R.drawable.ic_paint_brush_pen),
                PenFactory.brushPen(RainbowStroke.INSTANCE, "\u5f69\u8679\u7b14", PenDefaults.DEFAULT_WIDTH, PenFactory.WIDTH_RANGE, R.string.rainbow_pen, R.drawable.ic_rainbow_pen)});
        // findPenIconRes returns the first id match in this order. Each id matches its drawable's
        // name, except the first, whose drawable is spelled differently. The first id is the one
        // the airbrush in pens also uses.
        this.doodlePens = kotlin.collections.CollectionsKt.listOf(new PenEntry[]{
                PenFactory.imagePen("purple_flower_pen", R.drawable.ic_purpel_plower_pen, "紫色的花"),
                PenFactory.imagePen("white_clouds_pen", R.drawable.ic_white_clouds_pen, "白色云朵"),
                PenFactory.imagePen("coral_pink_orange_heart", R.drawable.ic_coral_pink_orange_heart, "珊瑚粉橙爱心"),
                PenFactory.imagePen("light_pink_hexagon", R.drawable.ic_light_pink_hexagon, "淡粉色六边形"),
                PenFactory.imagePen("light_mint_green_butterfly", R.drawable.ic_light_mint_green_butterfly, "浅薄荷青蝴蝶"),
                PenFactory.imagePen("pink_sunshine_doodle", R.drawable.ic_pink_sunshine_doodle, "粉色阳光涂鸦"),
                PenFactory.imagePen("cute_grass_patch", R.drawable.ic_cute_grass_patch, "可爱草丛"),
                PenFactory.imagePen("rainbow_cloud_doodle", R.drawable.ic_rainbow_cloud_doodle, "彩虹云朵涂鸦"),
                PenFactory.imagePen("watermelon_slices_doodle", R.drawable.ic_watermelon_slices_doodle, "西瓜片涂鸦"),
                PenFactory.imagePen("red_strawberry_doodle", R.drawable.ic_red_strawberry_doodle, "红色草莓涂鸦"),
                PenFactory.imagePen("snail_doodle", R.drawable.ic_snail_doodle, "蜗牛涂鸦"),
                PenFactory.imagePen("balloon_doodle", R.drawable.ic_balloon_doodle, "气球涂鸦")});
        // Fourteen palette swatches. Each value is a packed long given to Compose's Color(Long),
        // which reads it as ARGB, so the top byte is alpha. Every entry passes the same trailing
        // false, 4 and null.
        this.colors = kotlin.collections.CollectionsKt.listOf(new PaintingColorOption[]{
                new PaintingColorOption("color_black", ColorKt.Color(4278190080L), false, 4, null),
                new PaintingColorOption("color_white", ColorKt.Color(4294967295L), false, 4, null),
                new PaintingColorOption("color_dark_gray", ColorKt.Color(4281545523L), false, 4, null),
                new PaintingColorOption("color_mint", ColorKt.Color(4278255068L), false, 4, null),
                new PaintingColorOption("color_coral", ColorKt.Color(4294923862L), false, 4, null),
                new PaintingColorOption("color_magenta", ColorKt.Color(4292888478L), false, 4, null),
                new PaintingColorOption("color_amber", ColorKt.Color(4294423339L), false, 4, null),
                new PaintingColorOption("color_brown", ColorKt.Color(4287458915L), false, 4, null),
                new PaintingColorOption("color_gray", ColorKt.Color(4286348412L), false, 4, null),
                new PaintingColorOption("color_mid_gray", ColorKt.Color(4283782485L), false, 4, null),
                new PaintingColorOption("color_deep_green", ColorKt.Color(4279390523L), false, 4, null),
                new PaintingColorOption("color_light_gray", ColorKt.Color(4293848814L), false, 4, null),
                new PaintingColorOption("color_pale_green", ColorKt.Color(4292998347L), false, 4, null),
                new PaintingColorOption("color_aqua", ColorKt.Color(4287881688L), false, 4, null)});
        // Five solid options. White and black come from ValueClassInterop rather than packed
        // longs. The chalkboard entry repeats the packed value of background_solid_chalkboard
        // below, so changing one does not change the other.
        this.blackboardColors = kotlin.collections.CollectionsKt.listOf(new PaintOption[]{
                PaintOptionFactory.solidColor("blackboard_color_white", ValueClassInterop.white()),
                PaintOptionFactory.solidColor("blackboard_color_black", ValueClassInterop.black()),
                PaintOptionFactory.solidColor("blackboard_color_dark_gray", ColorKt.Color(4282992969L)),
                PaintOptionFactory.solidColor("blackboard_color_deep_green", ColorKt.Color(4278204457L)),
                PaintOptionFactory.solidColor("blackboard_color_chalkboard", ColorKt.Color(4280508495L))});
        // Six shapes. Each pairs a PaintingShapeKind with a drawable icon boxed through
        // Integer.valueOf, with null and false in the same places.
        this.shapes = kotlin.collections.CollectionsKt.listOf(new ShapeOption[]{
                new ShapeOption("shape_line", PaintingShapeKind.Line, null, Integer.valueOf(R.drawable.line), false),
                new ShapeOption("shape_circle", PaintingShapeKind.Circle, null, Integer.valueOf(R.drawable.round), false),
                new ShapeOption("shape_rectangle", PaintingShapeKind.Rectangle, null, Integer.valueOf(R.drawable.rectangle), false),
                new ShapeOption("shape_triangle", PaintingShapeKind.Triangle, null, Integer.valueOf(R.drawable.triangle), false),
                new ShapeOption("shape_hexagon", PaintingShapeKind.Hexagon, null, Integer.valueOf(R.drawable.hexagon), false),
                new ShapeOption("shape_oval", PaintingShapeKind.Oval, null, Integer.valueOf(R.drawable.oval), false)});
        // This tab carries no preset options, so a caller listing its options gets an empty list.
        TabItem customImage = new TabItem("background_custom_image", Integer.valueOf(R.string.painting_background_custom_image), Integer.valueOf(R.drawable.ic_photo_album_expand), kotlin.collections.CollectionsKt.emptyList());
        // Seventeen solid options. White, black and red come from ValueClassInterop; the rest are
        // packed ARGB longs, as in the palette above.
        TabItem solid = new TabItem("background_solid", Integer.valueOf(R.string.solid_color), Integer.valueOf(R.drawable.painting_bg_icon_solid), kotlin.collections.CollectionsKt.listOf(new PaintOption[]{
                PaintOptionFactory.solidColor("background_solid_white", ValueClassInterop.white()),
                PaintOptionFactory.solidColor("background_solid_black", ValueClassInterop.black()),
                PaintOptionFactory.solidColor("background_solid_amber", ColorKt.Color(4294930176L)),
                PaintOptionFactory.solidColor("background_solid_blue", ColorKt.Color(4278190335L)),
                PaintOptionFactory.solidColor("background_solid_blue_accent", ColorKt.Color(4283263487L)),
                PaintOptionFactory.solidColor("background_solid_blue_grey", ColorKt.Color(4280693304L)),
                PaintOptionFactory.solidColor("background_solid_brown", ColorKt.Color(4283315246L)),
                PaintOptionFactory.solidColor("background_solid_cyan", ColorKt.Color(4280731354L)),
                PaintOptionFactory.solidColor("background_solid_cyan_dark", ColorKt.Color(4278214756L)),
                PaintOptionFactory.solidColor("background_solid_purple", ColorKt.Color(4281408402L)),
                PaintOptionFactory.solidColor("background_solid_purple_accent", ColorKt.Color(4284612842L)),
                PaintOptionFactory.solidColor("background_solid_orange_dark", ColorKt.Color(4290721292L)),
                PaintOptionFactory.solidColor("background_solid_green", ColorKt.Color(4278255360L)),
                PaintOptionFactory.solidColor("background_solid_green_light", ColorKt.Color(4288870285L)),
                PaintOptionFactory.solidColor("background_solid_pink_dark", ColorKt.Color(4287106639L)),
                PaintOptionFactory.solidColor("background_solid_red", ValueClassInterop.red()),
                PaintOptionFactory.solidColor("background_solid_chalkboard", ColorKt.Color(4280508495L))}));
        // The specs are typed only as Iterable here, so the loop below casts each element to
        // GradientSpec. An element of any other type would throw ClassCastException during
        // construction.
        Iterable gradientSpecs = GradientSpecs.INSTANCE.getAll();
        // Presizes the list: when the specs form a Collection, its exact size is used (for
        // example, 8 specs give capacity 8). Otherwise 10 is only a starting guess, and ArrayList
        // grows past it as needed.
        ArrayList<PaintOption> gradientOptions = new ArrayList<>(gradientSpecs instanceof java.util.Collection ? ((java.util.Collection<?>) gradientSpecs).size() : 10);
        // Appends in iteration order, so the gradient tab lists options in the order GradientSpecs
        // returns them.
        for (GradientSpec spec : (Iterable<GradientSpec>) gradientSpecs) {
            // Each option keeps its spec's gradient; previews build the brush at their own size.
            gradientOptions.add(PaintOptionFactory.gradient(spec));
        }
        // Tab order as shown: custom image, solid, gradient, then the image tabs. In each image
        // option, the third argument repeats its tab's id. The grid and cute tabs reuse their
        // first option's drawable as the tab icon. Option counts differ per tab: grid has six and
        // plastic three, for example.
        this.backgrounds = kotlin.collections.CollectionsKt.listOf(new TabItem[]{
                customImage,
                solid,
                new TabItem("background_gradient", Integer.valueOf(R.string.gradual_change), Integer.valueOf(R.drawable.painting_bg_icon_gradient), gradientOptions),
                new TabItem("background_grid", Integer.valueOf(R.string.grid), Integer.valueOf(R.drawable.painting_bg_grid_1), kotlin.collections.CollectionsKt.listOf(new PaintOption[]{PaintOptionFactory.image("background_grid_1", R.drawable.painting_bg_grid_1, "background_grid"), PaintOptionFactory.image("background_grid_2", R.drawable.painting_bg_grid_2, "background_grid"), PaintOptionFactory.image("background_grid_3", R.drawable.painting_bg_grid_3, "background_grid"), PaintOptionFactory.image("background_grid_4", R.drawable.painting_bg_grid_4, "background_grid"), PaintOptionFactory.image("background_grid_5", R.drawable.painting_bg_grid_5, "background_grid"), PaintOptionFactory.image("background_grid_6", R.drawable.painting_bg_grid_6, "background_grid")})),
                new TabItem("background_cute", Integer.valueOf(R.string.cute), Integer.valueOf(R.drawable.painting_bg_cute_1), kotlin.collections.CollectionsKt.listOf(new PaintOption[]{PaintOptionFactory.image("background_cute_1", R.drawable.painting_bg_cute_1, "background_cute"), PaintOptionFactory.image("background_cute_2", R.drawable.painting_bg_cute_2, "background_cute"), PaintOptionFactory.image("background_cute_3", R.drawable.painting_bg_cute_3, "background_cute"), PaintOptionFactory.image("background_cute_4", R.drawable.painting_bg_cute_4, "background_cute"), PaintOptionFactory.image("background_cute_5", R.drawable.painting_bg_cute_5, "background_cute"), PaintOptionFactory.image("background_cute_6", R.drawable.painting_bg_cute_6, "background_cute")})),
                new TabItem("background_glass", Integer.valueOf(R.string.glass), Integer.valueOf(R.drawable.painting_bg_icon_glass), kotlin.collections.CollectionsKt.listOf(new PaintOption[]{PaintOptionFactory.image("background_glass_1", R.drawable.painting_bg_glass_1, "background_glass"), PaintOptionFactory.image("background_glass_2", R.drawable.painting_bg_glass_2, "background_glass"), PaintOptionFactory.image("background_glass_3", R.drawable.painting_bg_glass_3, "background_glass"), PaintOptionFactory.image("background_glass_4", R.drawable.painting_bg_glass_4, "background_glass"), PaintOptionFactory.image("background_glass_5", R.drawable.painting_bg_glass_5, "background_glass")})),
                new TabItem("background_plastic", Integer.valueOf(R.string.plastic), Integer.valueOf(R.drawable.painting_bg_icon_plastic), kotlin.collections.CollectionsKt.listOf(new PaintOption[]{PaintOptionFactory.image("background_plastic_1", R.drawable.painting_bg_plastic_1, "background_plastic"), PaintOptionFactory.image("background_plastic_2", R.drawable.painting_bg_plastic_2, "background_plastic"), PaintOptionFactory.image("background_plastic_4", R.drawable.painting_bg_plastic_4, "background_plastic")})),
                new TabItem("background_scenic_spot", Integer.valueOf(R.string.scenic_spot), Integer.valueOf(R.drawable.painting_bg_icon_scenic_spot), kotlin.collections.CollectionsKt.listOf(new PaintOption[]{PaintOptionFactory.image("background_scenic_spot_1", R.drawable.painting_bg_scenic_spot_1, "background_scenic_spot"), PaintOptionFactory.image("background_scenic_spot_2", R.drawable.painting_bg_scenic_spot_2, "background_scenic_spot"), PaintOptionFactory.image("background_scenic_spot_3", R.drawable.painting_bg_scenic_spot_3, "background_scenic_spot"), PaintOptionFactory.image("background_scenic_spot_4", R.drawable.painting_bg_scenic_spot_4, "background_scenic_spot"), PaintOptionFactory.image("background_scenic_spot_5", R.drawable.painting_bg_scenic_spot_5, "background_scenic_spot"), PaintOptionFactory.image("background_scenic_spot_6", R.drawable.painting_bg_scenic_spot_6, "background_scenic_spot"), PaintOptionFactory.image("background_scenic_spot_7", R.drawable.painting_bg_scenic_spot_7, "background_scenic_spot"), PaintOptionFactory.image("background_scenic_spot_8", R.drawable.painting_bg_scenic_spot_8, "background_scenic_spot")})),
                new TabItem("background_hairy", Integer.valueOf(R.string.hairy), Integer.valueOf(R.drawable.painting_bg_icon_hairy), kotlin.collections.CollectionsKt.listOf(new PaintOption[]{PaintOptionFactory.image("background_hairy_1", R.drawable.painting_bg_hairy_1, "background_hairy"), PaintOptionFactory.image("background_hairy_2", R.drawable.painting_bg_hairy_2, "background_hairy"), PaintOptionFactory.image("background_hairy_3", R.drawable.painting_bg_hairy_3, "background_hairy")})),
                new TabItem("background_ground_glass", Integer.valueOf(R.string.ground_glass), Integer.valueOf(R.drawable.painting_bg_icon_ground_glass), kotlin.collections.CollectionsKt.listOf(new PaintOption[]{PaintOptionFactory.image("background_ground_glass_1", R.drawable.painting_bg_ground_glass_1, "background_ground_glass"), PaintOptionFactory.image("background_ground_glass_2", R.drawable.painting_bg_ground_glass_2, "background_ground_glass"), PaintOptionFactory.image("background_ground_glass_3", R.drawable.painting_bg_ground_glass_3, "background_ground_glass"), PaintOptionFactory.image("background_ground_glass_4", R.drawable.painting_bg_ground_glass_4, "background_ground_glass"), PaintOptionFactory.image("background_ground_glass_5", R.drawable.painting_bg_ground_glass_5, "background_ground_glass")})),
                new TabItem("background_sculpture", Integer.valueOf(R.string.sculpture), Integer.valueOf(R.drawable.painting_bg_icon_sculpture), kotlin.collections.CollectionsKt.listOf(new PaintOption[]{PaintOptionFactory.image("background_sculpture_1", R.drawable.painting_bg_sculpture_1, "background_sculpture"), PaintOptionFactory.image("background_sculpture_2", R.drawable.painting_bg_sculpture_2, "background_sculpture"), PaintOptionFactory.image("background_sculpture_3", R.drawable.painting_bg_sculpture_3, "background_sculpture"), PaintOptionFactory.image("background_sculpture_4", R.drawable.painting_bg_sculpture_4, "background_sculpture"), PaintOptionFactory.image("background_sculpture_5", R.drawable.painting_bg_sculpture_5, "background_sculpture")}))});
    }

    /**
     * The map step in findPenById. It only reads the entry's item, so any PenEntry maps to
     * whatever its getItem returns.
     */
    public static PaintTool toItem(PenEntry penEntry) {
        return penEntry.getItem();
    }

    /**
     * Returns the list field itself, the same instance on every call and not a copy; the other
     * getters below do the same.
     */
    @Override // unnamed.CatalogSource
    public List<PaintingColorOption> getColors() {
        return this.colors;
    }

    @Override // unnamed.CatalogSource
    public List<PenEntry> getDoodlePens() {
        return this.doodlePens;
    }

    /**
     * Returns the first stroke-style item in pens whose id equals penId, or null. The sequence is
     * lazy: entries are mapped and filtered one at a time, and the loop returns at the first
     * match, so later entries are never converted. An entry whose item is not a PaintToolItem is
     * skipped even when its id matches.
     */
    @Override // unnamed.CatalogSource
    public PaintTool.PaintToolItem findPenById(String penId) {
        // Only pens whose item is a PaintToolItem are candidates
        kotlin.sequences.Sequence items = kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(kotlin.collections.CollectionsKt.asSequence(this.pens), entry -> toItem((PenEntry) entry)), PaintToolFilter.INSTANCE);
        // Pulling from this iterator drives the map and filter steps; nothing runs before the
        // first hasNext.
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            // The cast holds because PaintToolFilter passes only PaintToolItem values.
            PaintTool.PaintToolItem item = (PaintTool.PaintToolItem) iterator.next();
            // Intrinsics.areEqual treats null like equals with a null check on both sides, so a
            // null penId matches only an item whose id is null, and never throws.
            if (kotlin.jvm.internal.Intrinsics.areEqual(item.getId(), penId)) {
                return item;
            }
        }
        // Reached when the list is empty or no filtered item matches.
        return null;
    }

    @Override // unnamed.CatalogSource
    public Integer findPenIconRes(String penId) {
        for (PenEntry penEntry : this.doodlePens) {
            // Unlike findPenById, there is no type filter: every doodle entry's item id is
            // compared, and the first match wins.
            if (kotlin.jvm.internal.Intrinsics.areEqual(penEntry.getItem().getId(), penId)) {
                return penEntry.getIconRes();
            }
        }
        // No doodle entry has this id; callers get null rather than a default icon.
        return null;
    }

    @Override // unnamed.CatalogSource
    public List<PaintOption> getBlackboardColors() {
        return this.blackboardColors;
    }

    @Override // unnamed.CatalogSource
    public List<PaintingToolKind> getPatterns(PatternType patternType) {
        return PatternStyles.INSTANCE.toolsFor(patternType);
    }

    @Override // unnamed.CatalogSource
    public List<TabItem> getBackgrounds() {
        return this.backgrounds;
    }

    @Override // unnamed.CatalogSource
    public List<ShapeOption> getShapes() {
        return this.shapes;
    }

    @Override // unnamed.CatalogSource
    public List<PenEntry> getPens() {
        return this.pens;
    }
}
