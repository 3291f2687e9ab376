/*
 * Immutable value for one brush line, running from a start to an end position, with an auxiliary
 * flag and an optional stroke width. Each position is a Compose Offset packed into a long.
 * Equality, hash code and text form all use the four fields, and they read the positions through
 * Offset's packed-value helpers. Two segments with equal fields therefore act as the same map key.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

public final class BrushLineSegment {
   public final long start;
   public final long end;
   public final boolean auxiliary;
   public final Float strokeWidth;

   public BrushLineSegment(long start, long end, boolean auxiliary, Float strokeWidth) {
      this.start = start;
      this.end = end;
      this.auxiliary = auxiliary;
      this.strokeWidth = strokeWidth;
   }

   public final long getStart() {
      return this.start;
   }

   public final long getEnd() {
      return this.end;
   }

   // Bits 4 and 8 of the mask select the defaults for auxiliary and strokeWidth
   public BrushLineSegment(long start, long end, boolean auxiliary, Float strokeWidth, int mask, mf1 marker) {
      // The marker argument is ignored. For example, a mask of 12 sets both bits, so the segment
      // gets auxiliary false and a null stroke width, whatever was passed in.
      this(start, end, (mask & 4) != 0 ? false : auxiliary, (mask & 8) != 0 ? null : strokeWidth, (mf1)null);
   }

   public final Float getStrokeWidth() {
      return this.strokeWidth;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BrushLineSegment)) {
         return false;
      } else {
         BrushLineSegment segment = (BrushLineSegment)other;
         // Positions are compared as packed Offset values rather than as raw longs.
         if (!Offset.equals_impl0(this.start, segment.start)) {
            return false;
         } else if (!Offset.equals_impl0(this.end, segment.end)) {
            return false;
         } else if (this.auxiliary != segment.auxiliary) {
            return false;
         } else {
            return os2.d(this.strokeWidth, segment.strokeWidth);
         }
      }
   }

   @Override
   public int hashCode() {
      // Uses the usual 31-multiplier mix in field order. A null stroke width adds 0, so it hashes
      // the same way across segments.
      int result = Offset.hashCode_impl(this.start);
      result = result * 31 + Offset.hashCode_impl(this.end);
      result = result * 31 + Boolean.hashCode(this.auxiliary);
      return result * 31 + (this.strokeWidth == null ? 0 : this.strokeWidth.hashCode());
   }

   @Override
   public String toString() {
      return "BrushLineSegment(start=" + Offset.toString_impl(this.start) + ", end=" + Offset.toString_impl(this.end) + ", auxiliary=" + this.auxiliary + ", strokeWidth=" + this.strokeWidth + ")";
   }

   /**
    * Same as the four-argument constructor. The marker only gives this overload a distinct
    * signature.
    */
   public BrushLineSegment(long start, long end, boolean auxiliary, Float strokeWidth, mf1 marker) {
      this(start, end, auxiliary, strokeWidth);
   }
}
