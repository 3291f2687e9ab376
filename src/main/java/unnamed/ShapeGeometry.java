/*
 * Turns two drag points into drawing geometry. Points and sizes arrive as longs with the x or
 * width float bits in the high 32 bits and the y or height bits in the low 32 bits, which the
 * methods unpack with Float.intBitsToFloat. toRect normalizes the two corners into a rectangle,
 * and toSquareRect fits the largest centred square inside it. The shape builders produce a Shape2
 * from a centre, a size and a rotation, and the point builders return vertex lists. createShape
 * picks a builder by PaintingShapeKind.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;

import java.util.ArrayList;
import java.util.List;

public abstract class ShapeGeometry {
   public static final Rect toRect(long p, long q) {
      // Min and max make the result independent of drag direction: p=(10,40) and q=(30,5) give
      // Rect(10, 5, 30, 40).
      float left = Math.min(Float.intBitsToFloat((int)(p >> 32)), Float.intBitsToFloat((int)(q >> 32)));
      float top = Math.min(Float.intBitsToFloat((int)(p & 4294967295L)), Float.intBitsToFloat((int)(q & 4294967295L)));
      float right = Math.max(Float.intBitsToFloat((int)(p >> 32)), Float.intBitsToFloat((int)(q >> 32)));
      float bottom = Math.max(Float.intBitsToFloat((int)(p & 4294967295L)), Float.intBitsToFloat((int)(q & 4294967295L)));
      return new Rect(left, top, right, bottom);
   }

   public static final Rect toSquareRect(long p, long q) {
      Rect rect = toRect(p, q);
      // Half the shorter side becomes the half-size around the centre: Rect(10,5,30,40) is 20 by
      // 35, so the square is (10, 12.5, 30, 32.5).
      float size = Math.min(rect.getRight() - rect.getLeft(), rect.getBottom() - rect.getTop()) / 2.0F;
      long offset = ValueClassInterop.rectCenter(rect);
      float centerX = Float.intBitsToFloat((int)(offset >> 32));
      float centerY = Float.intBitsToFloat((int)(offset & 4294967295L));
      return new Rect(centerX - size, centerY - size, centerX + size, centerY + size);
   }

   public static final Shape2 rectangleShape(long p, long q) {
      Rect r = toRect(p, q);
      long offset = ValueClassInterop.rectCenter(r);
      float w = r.getRight() - r.getLeft();
      float h = r.getBottom() - r.getTop();
      // Width and height are packed the same way as offsets, width high and height low, with no
      // rotation.
      return Shape2.of(offset, ValueClassInterop.size((long)Float.floatToRawIntBits(w) << 32 | (long)Float.floatToRawIntBits(h) & 4294967295L), 0.0F);
   }

   public static final Shape2 ovalShape(long p, long q) {
      // Using the square bounds forces equal width and height.
      Rect r = toSquareRect(p, q);
      long offset = ValueClassInterop.rectCenter(r);
      float w = r.getRight() - r.getLeft();
      float h = r.getBottom() - r.getTop();
      return Shape2.of(offset, ValueClassInterop.size((long)Float.floatToRawIntBits(w) << 32 | (long)Float.floatToRawIntBits(h) & 4294967295L), 0.0F);
   }

   public static final Shape2 lineBetween(long p, long q) {
      float dx = Float.intBitsToFloat((int)(q >> 32)) - Float.intBitsToFloat((int)(p >> 32));
      float dy = Float.intBitsToFloat((int)(q & 4294967295L)) - Float.intBitsToFloat((int)(p & 4294967295L));
      // The line becomes a rotated bar 24 units thick whose length is the distance between the
      // points.
      float strokeWidth = 24.0F;
      float length = (float)Math.hypot((double)dx, (double)dy);
      // Coincident points give a zero-size shape at p instead of computing a centre and an angle.
      if (length <= 0.0F) {
         return Shape2.of(p, ValueClassInterop.sizeZero(), 0.0F);
      } else {
         float centerX = (Float.intBitsToFloat((int)(p >> 32)) + Float.intBitsToFloat((int)(q >> 32))) / 2.0F;
         float centerY = (Float.intBitsToFloat((int)(p & 4294967295L)) + Float.intBitsToFloat((int)(q & 4294967295L))) / 2.0F;
         long center = ValueClassInterop.offset((long)Float.floatToRawIntBits(centerX) << 32 | (long)Float.floatToRawIntBits(centerY) & 4294967295L);
         // Rotation is in degrees from the positive x axis: p=(0,0) and q=(30,40) give length 50,
         // centre (15,20) and about 53.13 degrees.
         float rotation = (float)Math.toDegrees(Math.atan2((double)dy, (double)dx));
         return Shape2.of(center, ValueClassInterop.size((long)Float.floatToRawIntBits(length) << 32 | (long)Float.floatToRawIntBits(strokeWidth) & 4294967295L), rotation);
      }
   }

   /**
    * Isosceles triangle in the square: apex at top centre, then bottom-right, then bottom-left. A
    * zero-width or zero-height square returns kotlin.collections.CollectionsKt.emptyList() instead.
    */
   public static final List<Offset> trianglePoints(long p, long q) {
      Rect r = toSquareRect(p, q);
      float width = r.getRight() - r.getLeft();
      if (!(width <= 0.0F) && !(r.getBottom() - r.getTop() <= 0.0F)) {
         Offset apex = ValueClassInterop.boxOffset(ValueClassInterop.offset((long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(ValueClassInterop.rectCenter(r) >> 32))) << 32 | (long)Float.floatToRawIntBits(r.getTop()) & 4294967295L));
         Offset bottomRight = ValueClassInterop.boxOffset(ValueClassInterop.offset((long)Float.floatToRawIntBits(r.getRight()) << 32 | (long)Float.floatToRawIntBits(r.getBottom()) & 4294967295L));
         Offset bottomLeft = ValueClassInterop.boxOffset(ValueClassInterop.offset((long)Float.floatToRawIntBits(r.getLeft()) << 32 | (long)Float.floatToRawIntBits(r.getBottom()) & 4294967295L));
         Offset[] points = new Offset[]{apex, bottomRight, bottomLeft};
         return kotlin.collections.CollectionsKt.listOf(points);
      } else {
         return kotlin.collections.CollectionsKt.emptyList();
      }
   }

   public static final List<Offset> regularPolygonPoints(long p, long q, int sides) {
      if (sides >= 3) {
         Rect r = toSquareRect(p, q);
         // The square's half side becomes the circumradius, so every vertex lies on the circle
         // inscribed in the square.
         float size = Math.min(r.getRight() - r.getLeft(), r.getBottom() - r.getTop()) / 2.0F;
         if (size <= 0.0F) {
            return kotlin.collections.CollectionsKt.emptyList();
         } else {
            long offset = ValueClassInterop.rectCenter(r);
            float centerX = Float.intBitsToFloat((int)(offset >> 32));
            float centerY = Float.intBitsToFloat((int)(offset & 4294967295L));
            double angleStep = 6.283185307179586 / (double)sides;
            // Starting at -π/2 puts the first vertex directly above the centre, since y grows
            // downward. With 4 sides, centre (20,22.5) and radius 10, the vertices are about
            // (20,12.5), (30,22.5), (20,32.5) and (10,22.5).
            double startAngle = -1.5707963267948966;
            List list = (List)(new ArrayList(sides));

            for(int i = 0; i < sides; ++i) {
               double angle = startAngle + angleStep * (double)i;
               float px = centerX + size * (float)Math.cos(angle);
               float py = centerY + size * (float)Math.sin(angle);
               list.add(ValueClassInterop.boxOffset(ValueClassInterop.offset((long)Float.floatToRawIntBits(px) << 32 | (long)Float.floatToRawIntBits(py) & 4294967295L)));
            }

            return list;
         }
      } else {
         throw new IllegalArgumentException("Regular polygon must have at least 3 sides.");
      }
   }

   public static final Shape2 createShape(PaintingShapeKind kind, long start, long end) {
      // Line uses lineBetween. Rectangle and Oval share the free bounding box from rectangleShape,
      // while Circle, Triangle and Hexagon share the square bounds from ovalShape. A constant not
      // listed here reaches the default and throws NoWhenBranchMatchedException.
      switch (kind) {
         case Line:
            return lineBetween(start, end);
         case Rectangle:
            return rectangleShape(start, end);
         case Oval:
            return rectangleShape(start, end);
         case Circle:
            return ovalShape(start, end);
         case Triangle:
            return ovalShape(start, end);
         case Hexagon:
            return ovalShape(start, end);
         default:
            throw new kotlin.NoWhenBranchMatchedException();
      }
   }
}
