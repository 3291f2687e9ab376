/*
 * Serializes a painting document into one compact JSON string with kotlinx.serialization's builder
 * API. serialize writes the header fields first, then delegates to helpers for the size, the
 * background and each stroke. Each stroke nests its brush object and its point list, and image
 * backgrounds and pattern brushes share imageSourceToJson. Colors become ARGB ints through
 * ValueClassInterop, while packed size and offset longs are split into their two 32-bit halves.
 * The helpers keep no state and are reached through the INSTANCE singleton.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.ColorKt;

import java.util.Iterator;
import kotlin.Unit;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class PaintingJsonWriter {
    public static final PaintingJsonWriter INSTANCE = new PaintingJsonWriter();

    public String serialize(PaintingDocument painting, PatternType mode) {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        JsonElementBuildersKt.put(builder, "schemaVersion", 1);
        JsonElementBuildersKt.put(builder, "type", "painting");
        // The mode is written by its enum constant name, so renaming a constant changes the
        // output.
        JsonElementBuildersKt.put(builder, "mode", mode.name());
        builder.put("size", sizeToJson(painting.getSize()));
        builder.put("background", backgroundToJson(painting.getBackground()));
        // Written separately from the background object, from the document's own background color.
        JsonElementBuildersKt.put(builder, "clearColorArgb", ValueClassInterop.colorToArgb(painting.getBackgroundColor()));
        // The lambda fills the array by walking the strokes in list order through writeStrokes.
        JsonElementBuildersKt.putJsonArray(builder, "strokes", array -> writeStrokes(painting, (JsonArrayBuilder) array));
        PathStroke draftStroke = painting.getCurrentStroke();
        // When there is no in-progress stroke, the draftStroke key is left out entirely rather
        // than written as JSON null.
        if (draftStroke != null) {
            builder.put("draftStroke", INSTANCE.strokeToJson(draftStroke));
        }
        return builder.build().toString();
    }

    // The size is packed with the width in the high and the height in the low 32 bits
    public final JsonObject sizeToJson(long size) {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        // Example: a size of 0x00000280000001E0 gives width 640 from the high half and height 480
        // from the low half.
        JsonElementBuildersKt.put(builder, "width", (int) (size >> 32));
        JsonElementBuildersKt.put(builder, "height", (int) (size & 4294967295L));
        return builder.build();
    }

    public final JsonObject backgroundToJson(Background background) {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        // Any value that is not one of the three Background kinds, including null, reaches the
        // final branch and throws NoWhenBranchMatchedException.
        if (background instanceof Background.Solid) {
            JsonElementBuildersKt.put(builder, "type", "solid");
            JsonElementBuildersKt.put(builder, "colorArgb", ValueClassInterop.colorToArgb(((Background.Solid) background).getColor()));
        } else if (background instanceof Background.LinearGradient2) {
            JsonElementBuildersKt.put(builder, "type", "linearGradient");
            JsonElementBuildersKt.put(builder, "startColorArgb", ValueClassInterop.colorToArgb(((Background.LinearGradient2) background).getStartColor()));
            JsonElementBuildersKt.put(builder, "endColorArgb", ValueClassInterop.colorToArgb(((Background.LinearGradient2) background).getEndColor()));
            String groupId = ((Background.LinearGradient2) background).getGroupId();
            // The groupId key appears only when a group id is set, for both gradient and image
            // backgrounds.
            if (groupId != null) {
                JsonElementBuildersKt.put(builder, "groupId", groupId);
            }
        } else {
            if (!(background instanceof Background.Image)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            JsonElementBuildersKt.put(builder, "type", "image");
            builder.put("source", INSTANCE.imageSourceToJson(((Background.Image) background).getSource()));
            String groupId2 = ((Background.Image) background).getGroupId();
            if (groupId2 != null) {
                JsonElementBuildersKt.put(builder, "groupId", groupId2);
            }
        }
        return builder.build();
    }

    public final JsonObject strokeToJson(PathStroke stroke) {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        JsonElementBuildersKt.put(builder, "id", stroke.getId());
        // The tool and colorMode values are written by enum name. colorMode comes from dash().
        JsonElementBuildersKt.put(builder, "tool", stroke.getKind().name());
        JsonElementBuildersKt.put(builder, "colorArgb", ValueClassInterop.colorToArgb(stroke.getColor()));
        JsonElementBuildersKt.put(builder, "colorMode", stroke.dash().name());
        JsonElementBuildersKt.put(builder, "strokeWidth", stroke.getStrokeWidth());
        builder.put("brush", INSTANCE.brushToJson(stroke.getBrush()));
        // Each point becomes an {x, y} object, in the order the stroke's point list iterates.
        JsonElementBuildersKt.putJsonArray(builder, "points", array -> writePoints(stroke, (JsonArrayBuilder) array));
        return builder.build();
    }

    // The offset is packed with the float bits of x in the high and of y in the low 32 bits
    public final JsonObject offsetToJson(long offset) {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        // Example: a high half of 0x3F800000 and a low half of 0x40000000 give x 1.0 and y 2.0.
        JsonElementBuildersKt.put(builder, "x", Float.intBitsToFloat((int) (offset >> 32)));
        JsonElementBuildersKt.put(builder, "y", Float.intBitsToFloat((int) (offset & 0xffffffffL)));
        return builder.build();
    }

    public final JsonObject brushToJson(PaintTool brush) {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        JsonElementBuildersKt.put(builder, "id", brush.getId());
        // Only Shape brushes get size, spacing and an image source. Every other brush is written
        // as type "round" with just its id.
        if (brush instanceof PaintTool.Shape) {
            JsonElementBuildersKt.put(builder, "type", "pattern");
            JsonElementBuildersKt.put(builder, "size", ((PaintTool.Shape) brush).getSize());
            JsonElementBuildersKt.put(builder, "spacing", ((PaintTool.Shape) brush).getSpacing());
            builder.put("source", INSTANCE.imageSourceToJson(((PaintTool.Shape) brush).getSource()));
        } else {
            JsonElementBuildersKt.put(builder, "type", "round");
        }
        return builder.build();
    }

    public final JsonObject imageSourceToJson(ImageSource source) {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        // Every source kind writes cacheKey. A Key source carries nothing else besides type
        // "memory".
        JsonElementBuildersKt.put(builder, "cacheKey", source.getCacheKey());
        if (source instanceof ImageSource.Resource) {
            JsonElementBuildersKt.put(builder, "type", "drawable");
            JsonElementBuildersKt.put(builder, "resId", ((ImageSource.Resource) source).getResourceId());
        } else if (source instanceof ImageSource.Uri) {
            JsonElementBuildersKt.put(builder, "type", "uri");
            // The Uri is stored by its toString form.
            JsonElementBuildersKt.put(builder, "uri", ((ImageSource.Uri) source).getUri().toString());
        } else if (source instanceof ImageSource.FilePath) {
            JsonElementBuildersKt.put(builder, "type", "file");
            JsonElementBuildersKt.put(builder, "path", ((ImageSource.FilePath) source).getPath());
        } else {
            if (!(source instanceof ImageSource.Key)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            JsonElementBuildersKt.put(builder, "type", "memory");
        }
        return builder.build();
    }

    /**
     * Static so the putJsonArray lambda can call it with the stroke it captured. It returns
     * Unit.INSTANCE to satisfy the lambda's Kotlin signature.
     */
    public static final Unit writePoints(PathStroke stroke, JsonArrayBuilder array) {
        PaintingJsonWriter paintingJsonWriter = INSTANCE;
        Iterator<Offset> it = stroke.getPoints().iterator();
        while (it.hasNext()) {
            // The Offset's packed long is exactly the layout offsetToJson splits into x and y.
            long offset = it.next().getPackedValue();
            array.add(paintingJsonWriter.offsetToJson(offset));
        }
        return Unit.INSTANCE;
    }

    /**
     * Strokes are appended in the document's list order. The draft stroke is not included here.
     */
    public static final Unit writeStrokes(PaintingDocument painting, JsonArrayBuilder array) {
        PaintingJsonWriter paintingJsonWriter = INSTANCE;
        Iterator<PathStroke> it = painting.getStrokes().iterator();
        while (it.hasNext()) {
            array.add(paintingJsonWriter.strokeToJson(it.next()));
        }
        return Unit.INSTANCE;
    }
}
