package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.ColorKt;

import java.util.Iterator;

/**
 * Writes a painting as a JSON string. Colors become ARGB ints and enums their names; packed sizes
 * and offsets are split into fields.
 */
public final class PaintingJsonWriter implements PaintingSerializer {
    public static final PaintingJsonWriter INSTANCE = new PaintingJsonWriter();

    @Override
    public String serialize(Painting painting, PaintingMode mode) {
        JsonObjectWriter builder = new JsonObjectWriter();
        // Fixed at 1 for the layout written below.
        JsonWriters.putNumber(builder, "schemaVersion", 1);
        JsonWriters.putString(builder, "type", "painting");
        // Enums are stored by name, so renaming a constant changes the output.
        JsonWriters.putString(builder, "mode", mode.name());
        builder.put("size", sizeToJson(painting.getSize()));
        builder.put("background", backgroundToJson(painting.getBackground()));
        JsonWriters.putNumber(builder, "clearColorArgb", ValueClassInterop.colorToArgb(painting.getClearColor()));
        JsonWriters.putArray(builder, "strokes", array -> writeStrokes(painting, (JsonArrayWriter) array));
        ChartStyle draftStroke = painting.getDraftStroke();
        // When there is no draft, the key is left out rather than written as null.
        if (draftStroke != null) {
            builder.put("draftStroke", INSTANCE.strokeToJson(draftStroke));
        }
        return builder.build().toString();
    }

    // The size is packed with the width in the high and the height in the low 32 bits
    public final JsonObjectValue sizeToJson(long size) {
        JsonObjectWriter builder = new JsonObjectWriter();
        // Example: size 0x0000040000000300 gives width 1024 and height 768.
        JsonWriters.putNumber(builder, "width", (int) (size >> 32));
        // The mask keeps the low 32 bits; the int cast then reads them as signed.
        JsonWriters.putNumber(builder, "height", (int) (size & 4294967295L));
        return builder.build();
    }

    public final JsonObjectValue backgroundToJson(Background background) {
        JsonObjectWriter builder = new JsonObjectWriter();
        if (background instanceof Background.Solid) {
            JsonWriters.putString(builder, "type", "solid");
            JsonWriters.putNumber(builder, "colorArgb", ValueClassInterop.colorToArgb(((Background.Solid) background).getColor()));
        } else if (background instanceof Background.LinearGradient2) {
            JsonWriters.putString(builder, "type", "linearGradient");
            JsonWriters.putNumber(builder, "startColorArgb", ValueClassInterop.colorToArgb(((Background.LinearGradient2) background).getStartColor()));
            JsonWriters.putNumber(builder, "endColorArgb", ValueClassInterop.colorToArgb(((Background.LinearGradient2) background).getEndColor()));
            String groupId = ((Background.LinearGradient2) background).getGroupId();
            // The groupId key is written only when it is non-null.
            if (groupId != null) {
                JsonWriters.putString(builder, "groupId", groupId);
            }
        } else {
            if (!(background instanceof Background.Image)) {
                // Any Background kind without a branch here fails serialization.
                throw new kotlin.NoWhenBranchMatchedException();
            }
            JsonWriters.putString(builder, "type", "image");
            builder.put("source", INSTANCE.imageSourceToJson(((Background.Image) background).getSource()));
            String groupId2 = ((Background.Image) background).getGroupId();
            if (groupId2 != null) {
                JsonWriters.putString(builder, "groupId", groupId2);
            }
        }
        return builder.build();
    }

    public final JsonObjectValue strokeToJson(ChartStyle stroke) {
        JsonObjectWriter builder = new JsonObjectWriter();
        JsonWriters.putNumber(builder, "id", stroke.getId());
        JsonWriters.putString(builder, "tool", stroke.getTool().name());
        JsonWriters.putNumber(builder, "colorArgb", ValueClassInterop.colorToArgb(stroke.getColor()));
        JsonWriters.putString(builder, "colorMode", stroke.getColorMode().name());
        JsonWriters.putNumber(builder, "strokeWidth", stroke.getStrokeWidth());
        builder.put("brush", INSTANCE.brushToJson(stroke.getBrush()));
        JsonWriters.putArray(builder, "points", array -> writePoints(stroke, (JsonArrayWriter) array));
        return builder.build();
    }

    // The offset is packed with the float bits of x in the high and of y in the low 32 bits
    public final JsonObjectValue offsetToJson(long offset) {
        JsonObjectWriter builder = new JsonObjectWriter();
        // Example: a high word of 0x3F800000 gives x = 1.0 and a low word of 0x40000000 gives y =
        // 2.0.
        JsonWriters.putNumber(builder, "x", Float.intBitsToFloat((int) (offset >> 32)));
        JsonWriters.putNumber(builder, "y", Float.intBitsToFloat((int) (offset & 0xffffffffL)));
        return builder.build();
    }

    public final JsonObjectValue brushToJson(PaintTool brush) {
        JsonObjectWriter builder = new JsonObjectWriter();
        JsonWriters.putString(builder, "id", brush.getId());
        // Every brush other than Pattern is written as "round", with only its id.
        if (brush instanceof PaintTool.Pattern) {
            JsonWriters.putString(builder, "type", "pattern");
            JsonWriters.putNumber(builder, "size", ((PaintTool.Pattern) brush).getSize());
            JsonWriters.putNumber(builder, "spacing", ((PaintTool.Pattern) brush).getSpacing());
            builder.put("source", INSTANCE.imageSourceToJson(((PaintTool.Pattern) brush).getSource()));
        } else {
            JsonWriters.putString(builder, "type", "round");
        }
        return builder.build();
    }

    public final JsonObjectValue imageSourceToJson(ImageSource source) {
        JsonObjectWriter builder = new JsonObjectWriter();
        // cacheKey is written for every source type, before the type-specific fields.
        JsonWriters.putString(builder, "cacheKey", source.getCacheKey());
        if (source instanceof ImageSource.Resource) {
            JsonWriters.putString(builder, "type", "drawable");
            JsonWriters.putNumber(builder, "resId", ((ImageSource.Resource) source).getResId());
        } else if (source instanceof ImageSource.ContentUri) {
            JsonWriters.putString(builder, "type", "uri");
            JsonWriters.putString(builder, "uri", ((ImageSource.ContentUri) source).getUri().toString());
        } else if (source instanceof ImageSource.FilePath) {
            JsonWriters.putString(builder, "type", "file");
            JsonWriters.putString(builder, "path", ((ImageSource.FilePath) source).getPath());
        } else {
            if (!(source instanceof ImageSource.InMemory)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            // In-memory sources carry only type and cacheKey; their contents are not written.
            JsonWriters.putString(builder, "type", "memory");
        }
        return builder.build();
    }

    /**
     * Points keep their iteration order, one {x, y} object each.
     */
    public static final VoidResult writePoints(ChartStyle stroke, JsonArrayWriter array) {
        PaintingJsonWriter paintingJsonWriter = INSTANCE;
        Iterator<Offset> it = stroke.getPoints().iterator();
        while (it.hasNext()) {
            long offset = it.next().getPackedValue();
            array.add(paintingJsonWriter.offsetToJson(offset));
        }
        return VoidResult.INSTANCE;
    }

    /**
     * Strokes keep their list order, and the draft stroke is not included.
     */
    public static final VoidResult writeStrokes(Painting painting, JsonArrayWriter array) {
        PaintingJsonWriter paintingJsonWriter = INSTANCE;
        Iterator<ChartStyle> it = painting.getStrokes().iterator();
        while (it.hasNext()) {
            array.add(paintingJsonWriter.strokeToJson(it.next()));
        }
        return VoidResult.INSTANCE;
    }
}
