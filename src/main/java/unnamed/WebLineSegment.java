/*
 * Immutable value holding a segment's start and end as packed Compose Offset longs plus an
 * auxiliary flag. equals, hashCode and toString are all defined over these three fields.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

public final class WebLineSegment {
   public final boolean auxiliary;
   public final long end;
   public final long start;

   public WebLineSegment(long start, long end, boolean auxiliary) {
      this.start = start;
      this.end = end;
      this.auxiliary = auxiliary;
   }

   /**
    * Delegates to the main constructor; the mf1 argument is not used.
    */
   public WebLineSegment(long start, long end, boolean auxiliary, mf1 marker) {
      this(start, end, auxiliary);
   }

   public final boolean isAuxiliary() {
      return this.auxiliary;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WebLineSegment)) {
         return false;
      } else {
         WebLineSegment segment = (WebLineSegment)other;
         // Start and end are compared through Offset.equals_impl0, then the flag; all three must
         // match for equality.
         if (!Offset.equals_impl0(this.start, segment.start)) {
            return false;
         } else if (!Offset.equals_impl0(this.end, segment.end)) {
            return false;
         } else {
            return this.auxiliary == segment.auxiliary;
         }
      }
   }

   public final long getEnd() {
      return this.end;
   }

   public final long getStart() {
      return this.start;
   }

   @Override
   public int hashCode() {
      // Combines the fields with the 31-multiplier pattern in the order start, end, auxiliary, the
      // same fields equals compares.
      return (Offset.hashCode_impl(this.start) * 31 + Offset.hashCode_impl(this.end)) * 31 + Boolean.hashCode(this.auxiliary);
   }

   @Override
   public String toString() {
      // Offsets are rendered through Offset.toString_impl, so the text shows their coordinates
      // rather than the packed long.
      String startText = Offset.toString_impl(this.start);
      String endText = Offset.toString_impl(this.end);
      boolean isAuxiliary = this.auxiliary;
      StringBuilder builder = new StringBuilder();
      builder.append("WebLineSegment(start=");
      builder.append(startText);
      builder.append(", end=");
      builder.append(endText);
      builder.append(", auxiliary=");
      builder.append(isAuxiliary);
      builder.append(")");
      return builder.toString();
   }
}
