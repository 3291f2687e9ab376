/*
 * Resamples a polyline into points spaced a fixed distance apart along its length, each tagged
 * with the heading in degrees of the segment it falls on. For non-empty input, the first input
 * point comes first, carrying the heading of the first segment with non-zero length. Distance
 * carries across segment boundaries, so spacing is measured along the whole path, not per segment.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

import java.util.Iterator;
import java.util.List;

public abstract class PathResampler {
   public static final List resample(List points, float spacing) {
      // Empty input gives an empty list, so first() below is never called on an empty list.
      if (points.isEmpty()) {
         return kotlin.collections.CollectionsKt.emptyList();
      }

      // Heading of the first segment with a non-zero length, used for the first point.
      Iterator segments = kotlin.collections.CollectionsKt.zipWithNext(points).iterator();
      Float initialAngle;
      do {
         boolean hasNext = segments.hasNext();
         initialAngle = null;
         if (!hasNext) {
            break;
         }

         kotlin.Pair segment = (kotlin.Pair) segments.next();
         long start = ((Offset) segment.getFirst()).getPackedValue();
         long end = ((Offset) segment.getSecond()).getPackedValue();
         float dx = Float.intBitsToFloat((int) (end >> 32)) - Float.intBitsToFloat((int) (start >> 32));
         float dy = Float.intBitsToFloat((int) (end & 0xffffffffL))
                 - Float.intBitsToFloat((int) (start & 0xffffffffL));
         if (dx != 0.0F || dy != 0.0F) {
            // atan2(dy, dx) in degrees: 0 points along +x and 90 along +y, with results from -180
            // to 180.
            initialAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
         }
      } while (initialAngle == null);

      // A single point, or points that all coincide, give angle 0.
      float firstAngle = initialAngle != null ? initialAngle.floatValue() : 0.0F;
      List result = kotlin.collections.CollectionsKt.mutableListOf(new ResampledPoint[]{new ResampledPoint(Float.intBitsToFloat((int) (((Offset) kotlin.collections.CollectionsKt.first(points)).getPackedValue() >> 32)),
              Float.intBitsToFloat((int) (((Offset) kotlin.collections.CollectionsKt.first(points)).getPackedValue() & 0xffffffffL)), firstAngle)});
      Iterator segmentIterator = kotlin.collections.CollectionsKt.zipWithNext(points).iterator();
      // Path length at which the next sample falls. The first sample comes one spacing after the
      // start, since the start point is already added.
      float nextDistance = spacing;
      float travelled = 0.0F;
      while (segmentIterator.hasNext()) {
         kotlin.Pair segment = (kotlin.Pair) segmentIterator.next();
         long start = ((Offset) segment.getFirst()).getPackedValue();
         long end = ((Offset) segment.getSecond()).getPackedValue();
         float endX = Float.intBitsToFloat((int) (end >> 32));
         int startXBits = (int) (start >> 32);
         float dx = endX - Float.intBitsToFloat(startXBits);
         float endY = Float.intBitsToFloat((int) (end & 0xffffffffL));
         int startYBits = (int) (start & 0xffffffffL);
         float dy = endY - Float.intBitsToFloat(startYBits);
         double dxValue = dx;
         double dyValue = dy;
         float length = (float) Math.hypot(dxValue, dyValue);
         // Zero-length segments add no distance and emit no points.
         if (length <= 0.0F) {
            continue;
         }

         float angle = (float) Math.toDegrees(Math.atan2(dyValue, dxValue));
         float segmentEnd = travelled + length;
         // Emit a point every `spacing` units of path length that falls inside this segment.
         for (; nextDistance <= segmentEnd; nextDistance += spacing) {
            // Places the sample inside this segment. With spacing 5 and points (0,0), (3,0),
            // (3,8), the first segment reaches only 3 and emits nothing. The second spans 3 to 11
            // and emits distance 5 at fraction 0.25, giving (3,2), and distance 10 at fraction
            // 0.875, giving (3,7), both at angle 90.
            float fraction = (nextDistance - travelled) / length;
            result.add(new ResampledPoint(Float.intBitsToFloat(startXBits) + dx * fraction, Float.intBitsToFloat(startYBits) + fraction * dy, angle));
         }

         // Carries the total length forward so a partial spacing continues into the next segment.
         travelled = segmentEnd;
      }

      return result;
   }
}
