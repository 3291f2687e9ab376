/*
 * Computes outline points and gesture transforms for paintable shapes, using Compose Offset and
 * Size values packed into longs, with x or width in the high 32 bits and y or height in the low 32
 * bits. outlinePoints chooses a generator by kind; each builds points around the origin, turns
 * them with rotateOffset and adds the center, so rotation is about the center. transformByDrag and
 * scaleBy derive a new Shape2, and createShape wraps an outline into a PathStroke.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ShapeOffsetsKt {
    public static final float angleDegrees(long vector) {
        // atan2 takes y (low bits) before x (high bits), giving degrees in (-180, 180]; the vector
        // (0, 1) yields 90.
        return (float) Math.toDegrees(Math.atan2(Float.intBitsToFloat((int) (vector & 4294967295L)), Float.intBitsToFloat((int) (vector >> 32))));
    }

    public static final List<Offset> linePoints(long center, long size, float rotation) {
        // Only the width is read: the endpoints are (-w/2, 0) and (w/2, 0) before rotation. With
        // width 10, center (5, 5) and rotation 90 they land near (5, 0) and (5, 10).
        float halfWidth = Float.intBitsToFloat((int) (size >> 32)) / 2.0f;
        return kotlin.collections.CollectionsKt.listOf(new Offset[]{ValueClassInterop.boxOffset(ValueClassInterop.offsetPlus(center, rotateOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(-halfWidth) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L)), rotation))), ValueClassInterop.boxOffset(ValueClassInterop.offsetPlus(center, rotateOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(halfWidth) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L)), rotation)))});
    }

    public static final Shape2 translate(Shape2 shape, long delta) {
        return Shape2.of(ValueClassInterop.offsetPlus(shape.center(), delta), shape.size(), shape.rotation());
    }

    public static final float normalizeDegrees(float degrees) {
        // Java's % keeps the dividend's sign, so -30 stays -30 and is shifted to 330, while 720
        // gives 0.
        float remainder = degrees % 360.0f;
        return remainder < 0.0f ? remainder + 360.0f : remainder;
    }

    /**
     * Makes both dimensions non-negative, so a size of (-40, 20) becomes (40, 20).
     */
    public static final long absSize(long size) {
        return ValueClassInterop.size(((long) Float.floatToRawIntBits(Math.abs(Float.intBitsToFloat((int) (size >> 32)))) << 32) | (Float.floatToRawIntBits(Math.abs(Float.intBitsToFloat((int) (size & 4294967295L)))) & 4294967295L));
    }

    public static final List<Offset> ellipsePoints(long center, long size, float rotation) {
        float radiusX = Float.intBitsToFloat((int) (size >> 32)) / 2.0f;
        float radiusY = Float.intBitsToFloat((int) (size & 4294967295L)) / 2.0f;
        // A zero or negative radius on either axis yields an empty list.
        if (radiusX <= 0.0f || radiusY <= 0.0f) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        ArrayList points = new ArrayList(64);
        for (int i = 0; i < 64; i++) {
            // 64 samples are spaced 2π/64 apart, which is 5.625 degrees, starting at angle 0 on
            // the +x axis; the modulo keeps each angle below 2π.
            double angle = (((i * 6.283185307179586d) / ((double) 64)) + 0.0d) % 6.283185307179586d;
            points.add(ValueClassInterop.boxOffset(ValueClassInterop.offsetPlus(center, rotateOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(((float) Math.cos(angle)) * radiusX) << 32) | (Float.floatToRawIntBits(((float) Math.sin(angle)) * radiusY) & 4294967295L)), rotation))));
        }
        return points;
    }

    public static final List<Offset> outlinePoints(PaintingShapeKind kind, Shape2 shape) {
        // Taking absSize first lets shapes with negative dimensions still produce outlines; a zero
        // width or height gives an empty list.
        long size = absSize(shape.size());
        if (Float.intBitsToFloat((int) (size >> 32)) <= 0.0f || Float.intBitsToFloat((int) (size & 4294967295L)) <= 0.0f) {
            return kotlin.collections.CollectionsKt.emptyList();
        }

        switch (kind) {
            case Circle:
                // Circle, Hexagon and Triangle use the smaller side as a square, so (40, 20)
                // becomes (20, 20); Oval, Rectangle and Line keep both dimensions.
                return ellipsePoints(shape.center(), minSquareSize(size), shape.rotation());
            case Hexagon:
                return polygonPoints(shape.center(), minSquareSize(size), 6, shape.rotation());
            case Line:
                return linePoints(shape.center(), size, shape.rotation());
            case Oval:
                return ellipsePoints(shape.center(), size, shape.rotation());
            case Rectangle:
                return rectanglePoints(shape.center(), size, shape.rotation());
            case Triangle:
                return trianglePoints(shape.center(), minSquareSize(size), shape.rotation());
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Applies the 2D rotation x' = x·cos − y·sin, y' = x·sin + y·cos, so 90 degrees turns (1, 0)
     * into about (0, 1); with Compose's downward y axis this looks clockwise.
     */
    public static final long rotateOffset(long offset, float degrees) {
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 4294967295L));
        return ValueClassInterop.offset(((long) Float.floatToRawIntBits((x * cos) - (y * sin)) << 32) | (Float.floatToRawIntBits((x * sin) + (y * cos)) & 4294967295L));
    }

    public static final List<Offset> rectanglePoints(long center, long size, float rotation) {
        float halfWidth = Float.intBitsToFloat((int) (size >> 32)) / 2.0f;
        float halfHeight = Float.intBitsToFloat((int) (size & 4294967295L)) / 2.0f;
        // Corners run top-left, top-right, bottom-right, bottom-left before rotation; there is no
        // zero-size check here, since outlinePoints does it before calling.
        List corners = kotlin.collections.CollectionsKt.listOf(new Offset[]{ValueClassInterop.boxOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(-halfWidth) << 32) | (Float.floatToRawIntBits(-halfHeight) & 4294967295L))), ValueClassInterop.boxOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(halfWidth) << 32) | (Float.floatToRawIntBits(-halfHeight) & 4294967295L))), ValueClassInterop.boxOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(halfWidth) << 32) | (Float.floatToRawIntBits(halfHeight) & 4294967295L))), ValueClassInterop.boxOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(-halfWidth) << 32) | (Float.floatToRawIntBits(halfHeight) & 4294967295L)))});
        ArrayList points = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(corners, 10));
        Iterator it = corners.iterator();
        while (it.hasNext()) {
            points.add(ValueClassInterop.boxOffset(ValueClassInterop.offsetPlus(center, rotateOffset(((Offset) it.next()).getPackedValue(), rotation))));
        }
        return points;
    }

    public static final List<Offset> polygonPoints(long center, long size, int sides, float rotation) {
        // The radius is half the smaller side, so every vertex stays within the size box.
        float radius = Math.min(Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 4294967295L))) / 2.0f;
        if (radius <= 0.0f) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        // A sides value of 0 yields an empty list, while a negative value makes the ArrayList
        // constructor throw IllegalArgumentException.
        ArrayList points = new ArrayList(sides);
        for (int i = 0; i < sides; i++) {
            // Vertices start at the top (-90 degrees).
            double angle = (((i * 6.283185307179586d) / sides) + -1.5707963267948966d) % 6.283185307179586d;
            // For six sides the vertices sit at -90, -30, 30, 90, 150 and 210 degrees; with y
            // pointing down, -90 is the top.
            points.add(ValueClassInterop.boxOffset(ValueClassInterop.offsetPlus(center, rotateOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(((float) Math.cos(angle)) * radius) << 32) | (Float.floatToRawIntBits(((float) Math.sin(angle)) * radius) & 4294967295L)), rotation))));
        }
        return points;
    }

    public static final List<Offset> trianglePoints(long center, long size, float rotation) {
        float halfWidth = Float.intBitsToFloat((int) (size >> 32)) / 2.0f;
        float halfHeight = Float.intBitsToFloat((int) (size & 4294967295L)) / 2.0f;
        if (halfWidth <= 0.0f || halfHeight <= 0.0f) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        // The apex is at the top center (0, -h/2) and the base corners at (w/2, h/2) and (-w/2,
        // h/2); with the square size from outlinePoints, base and height are equal.
        List corners = kotlin.collections.CollectionsKt.listOf(new Offset[]{ValueClassInterop.boxOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(-halfHeight) & 4294967295L))), ValueClassInterop.boxOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(halfWidth) << 32) | (Float.floatToRawIntBits(halfHeight) & 4294967295L))), ValueClassInterop.boxOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(-halfWidth) << 32) | (Float.floatToRawIntBits(halfHeight) & 4294967295L)))});
        ArrayList points = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(corners, 10));
        Iterator it = corners.iterator();
        while (it.hasNext()) {
            points.add(ValueClassInterop.boxOffset(ValueClassInterop.offsetPlus(center, rotateOffset(((Offset) it.next()).getPackedValue(), rotation))));
        }
        return points;
    }

    public static final Shape2 transformByDrag(Shape2 shape, long from, long to) {
        long fromVector = ValueClassInterop.offsetMinus(from, shape.center());
        long toVector = ValueClassInterop.offsetMinus(to, shape.center());
        float distance = ValueClassInterop.offsetDistance(fromVector);
        float distance2 = ValueClassInterop.offsetDistance(toVector);
        // A drag starting or ending within 0.001 of the center leaves the shape unchanged, which
        // avoids dividing by a zero distance and taking an undefined angle.
        if (distance <= 0.001f || distance2 <= 0.001f) {
            return shape;
        } else {
            // The scale is the ratio of distances clamped to [0.05, 20]; each dimension is then
            // clamped to [2, 4096], and the rotation grows by the angle swept. For example, center
            // (0, 0), from (10, 0) and to (0, 20) give scale 2 and +90 degrees, turning size (100,
            // 50) into (200, 100). The raw size is scaled, so a negative dimension clamps up to 2.
            float scale = kotlin.ranges.RangesKt.coerceIn(distance2 / distance, 0.05f, 20.0f);
            // Mask 1 keeps the current center.
            return Shape2.of(shape.center(), ValueClassInterop.size(((long) Float.floatToRawIntBits(kotlin.ranges.RangesKt.coerceIn(Float.intBitsToFloat((int) (shape.size() >> 32)) * scale, 2.0f, 4096.0f)) << 32) | (Float.floatToRawIntBits(kotlin.ranges.RangesKt.coerceIn(Float.intBitsToFloat((int) (shape.size() & 4294967295L)) * scale, 2.0f, 4096.0f)) & 4294967295L)), normalizeDegrees(shape.rotation() + (angleDegrees(toVector) - angleDegrees(fromVector))));
        }
    }

    /**
     * pan moves the center, zoom multiplies both dimensions under the same [2, 4096] clamp, and
     * rotationDelta is added, then normalized; a zoom of 0 collapses each side to 2.
     */
    public static final Shape2 scaleBy(Shape2 shape, long pan, float zoom, float rotationDelta) {
        return Shape2.of(ValueClassInterop.offsetPlus(shape.center(), pan), ValueClassInterop.size(((long) Float.floatToRawIntBits(kotlin.ranges.RangesKt.coerceIn(Float.intBitsToFloat((int) (shape.size() >> 32)) * zoom, 2.0f, 4096.0f)) << 32) | (Float.floatToRawIntBits(kotlin.ranges.RangesKt.coerceIn(Float.intBitsToFloat((int) (shape.size() & 4294967295L)) * zoom, 2.0f, 4096.0f)) & 4294967295L)), normalizeDegrees(shape.rotation() + rotationDelta));
    }

    public static final List<Offset> cornerPoints(Shape2 shape) {
        // Uses the absolute size without an empty check, so a zero size gives four copies of the
        // center, in the same corner order as rectanglePoints.
        long size = absSize(shape.size());
        float halfWidth = Float.intBitsToFloat((int) (size >> 32)) / 2.0f;
        float halfHeight = Float.intBitsToFloat((int) (size & 4294967295L)) / 2.0f;
        List corners = kotlin.collections.CollectionsKt.listOf(new Offset[]{ValueClassInterop.boxOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(-halfWidth) << 32) | (Float.floatToRawIntBits(-halfHeight) & 4294967295L))), ValueClassInterop.boxOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(halfWidth) << 32) | (Float.floatToRawIntBits(-halfHeight) & 4294967295L))), ValueClassInterop.boxOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(halfWidth) << 32) | (Float.floatToRawIntBits(halfHeight) & 4294967295L))), ValueClassInterop.boxOffset(ValueClassInterop.offset(((long) Float.floatToRawIntBits(-halfWidth) << 32) | (Float.floatToRawIntBits(halfHeight) & 4294967295L)))});
        ArrayList points = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(corners, 10));
        Iterator it = corners.iterator();
        while (it.hasNext()) {
            points.add(ValueClassInterop.boxOffset(ValueClassInterop.offsetPlus(shape.center(), rotateOffset(((Offset) it.next()).getPackedValue(), shape.rotation()))));
        }
        return points;
    }

    public static final long minSquareSize(long size) {
        // Both sides take the smaller value; a negative side stays negative, since no abs is
        // applied here.
        float side = Math.min(Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 4294967295L)));
        return ValueClassInterop.size(((long) Float.floatToRawIntBits(side) << 32) | (Float.floatToRawIntBits(side) & 4294967295L));
    }

    public static final PathStroke createShape(PathElement layer, long id) {
        // The outline comes from outlinePoints with the same kind; the last two arguments are
        // fixed at 1.0f and null.
        return PathStroke.of(id, toShapeType(layer.kind()), outlinePoints(layer.kind(), layer.shape()), layer.color(), layer.dash(), layer.strokeWidth(), 1.0f, null);
    }

    public static final PathKind toShapeType(PaintingShapeKind kind) {
        // Maps each kind to the PathKind of the same name.
        switch (kind) {
            case Circle:
                return PathKind.Circle;
            case Hexagon:
                return PathKind.Hexagon;
            case Line:
                return PathKind.Line;
            case Oval:
                return PathKind.Oval;
            case Rectangle:
                return PathKind.Rectangle;
            case Triangle:
                return PathKind.Triangle;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
