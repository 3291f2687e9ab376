/*
 * Places evenly spaced samples along a polyline that is fed one point at a time. Each position is
 * a packed long, with x in the high 32 bits and y in the low 32 bits as float bits. Each new point
 * forms a segment with the one before it. The distance travelled and the distance of the next
 * sample carry over between segments, so spacing stays even across joints. appendSamples continues
 * from the point where the previous call stopped.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

import java.util.List;

public final class SampledPath {
   public final float spacing;
   public float nextSampleDistance;
   public int nextSampleIndex;
   public float distanceTravelled;
   public int segmentIndex;
   public long lastPosition;

   public SampledPath(long position, float requestedSpacing) {
      // Spacing below 1 is raised to 1 (0.25 becomes 1), so the sampling loop always moves
      // forward.
      this.spacing = kotlin.ranges.RangesKt.coerceAtLeast(requestedSpacing, 1.0F);
      this.nextSampleDistance = this.spacing;
      this.nextSampleIndex = 1;
      // Starts at 1, so the first appendSamples call must begin at list index 1.
      this.segmentIndex = 1;
      this.lastPosition = position;
   }

   // Adds a sample every spacing units along the segment from the last position to the given one.
   public final void emitSamples(long position, List samples) {
      long previous = this.lastPosition;
      final float x = Float.intBitsToFloat((int)(position >> 32));
      final int previousXBits = (int)(previous >> 32);
      final float dx = x - Float.intBitsToFloat(previousXBits);
      final float y = Float.intBitsToFloat((int)(position & 4294967295L));
      final int previousYBits = (int)(previous & 4294967295L);
      final float dy = y - Float.intBitsToFloat(previousYBits);
      final float length = (float)Math.hypot(dx, dy);
      // A zero-length step adds no samples but still updates the last position and the segment
      // count.
      if (length > 0.0F) {
         final float travelledEnd = this.distanceTravelled + length;

         float nextSampleDistance = this.nextSampleDistance;
         while (nextSampleDistance <= travelledEnd) {
            // Example: with spacing 10, distanceTravelled 5 and a segment of length 20, samples
            // land at 10 and 20, at fractions 0.25 and 0.75 of this segment, and the next sample
            // distance becomes 30.
            final float fraction = (nextSampleDistance - this.distanceTravelled) / length;
            final int index = this.nextSampleIndex;

            float x2 = Float.intBitsToFloat(previousXBits) + dx * fraction;
            float y2 = Float.intBitsToFloat(previousYBits) + fraction * dy;

            // Packs the interpolated x and y back into the same high/low float-bit layout.
            long point = ValueClassInterop.offset((long)Float.floatToRawIntBits(x2) << 32 | 4294967295L & (long)Float.floatToRawIntBits(y2));

            samplePoint sample = samplePoint.of(index, point);
            samples.add(sample);
            this.nextSampleIndex = index + 1;
            nextSampleDistance = this.nextSampleDistance + this.spacing;
            this.nextSampleDistance = this.nextSampleDistance + this.spacing;
         }
         this.distanceTravelled = travelledEnd;
      }
      this.lastPosition = position;
      // Counted for every point, zero-length ones included, so it always equals the list index
      // appendSamples expects next.
      this.segmentIndex = segmentIndex + 1;
   }

   // Only continues when the points start right after the last processed segment.
   public final void appendSamples(List points, int start, List samples) {
      points.getClass();
      samples.getClass();
      // A start that is not the next expected point is ignored completely, so no point is skipped
      // or sampled twice.
      if (start == this.segmentIndex && start <= points.size()) {
         for(int size = points.size(); start < size; ++start) {
            long position = ((Offset)points.get(start)).getPackedValue();
            this.emitSamples(position, samples);
         }

      }
   }

   public final int getSegmentIndex() {
      return this.segmentIndex;
   }

   public final samplePoint getLastSample() {
      // Returns the most recent input point, not the last emitted sample, with index 0.
      return samplePoint.of(0, this.lastPosition);
   }

   public SampledPath(long position, float requestedSpacing, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this(position, requestedSpacing);
   }
}
