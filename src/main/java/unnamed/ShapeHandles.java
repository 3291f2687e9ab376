/*
 * Immutable set of four corner handles for a shape, each a Compose Offset packed into a long.
 * Equality, hash code and text form compare the corners through Offset's packed-value helpers, in
 * the order top-left, top-right, bottom-right, bottom-left. Two handle sets with equal corners are
 * therefore interchangeable as keys.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

public final class ShapeHandles {
   public final long topLeft;
   public final long topRight;
   public final long bottomRight;
   public final long bottomLeft;

   public ShapeHandles(long topLeft, long topRight, long bottomRight, long bottomLeft) {
      this.topLeft = topLeft;
      this.topRight = topRight;
      this.bottomRight = bottomRight;
      this.bottomLeft = bottomLeft;
   }

   public final long getTopLeft() {
      return this.topLeft;
   }

   public final long getTopRight() {
      return this.topRight;
   }

   public final long getBottomRight() {
      return this.bottomRight;
   }

   public final long getBottomLeft() {
      return this.bottomLeft;
   }

   /**
    * The marker is ignored; it only makes this overload's signature distinct.
    */
   public ShapeHandles(long topLeft, long topRight, long bottomRight, long bottomLeft, mf1 marker) {
      this(topLeft, topRight, bottomRight, bottomLeft);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShapeHandles)) {
         return false;
      } else {
         ShapeHandles handles = (ShapeHandles)other;
         // Checks the corners in the same order as the hash and returns on the first one that
         // differs.
         if (!Offset.equals_impl0(this.topLeft, handles.topLeft)) {
            return false;
         } else if (!Offset.equals_impl0(this.topRight, handles.topRight)) {
            return false;
         } else if (!Offset.equals_impl0(this.bottomRight, handles.bottomRight)) {
            return false;
         } else {
            return Offset.equals_impl0(this.bottomLeft, handles.bottomLeft);
         }
      }
   }

   @Override
   public int hashCode() {
      // Mixes the four corner hashes with the usual 31 multiplier, so the result depends on which
      // corner holds which position.
      int result = Offset.hashCode_impl(this.topLeft);
      result = result * 31 + Offset.hashCode_impl(this.topRight);
      result = result * 31 + Offset.hashCode_impl(this.bottomRight);
      return result * 31 + Offset.hashCode_impl(this.bottomLeft);
   }

   @Override
   public String toString() {
      return "ShapeHandles(topLeft=" + Offset.toString_impl(this.topLeft) + ", topRight=" + Offset.toString_impl(this.topRight) + ", bottomRight=" + Offset.toString_impl(this.bottomRight) + ", bottomLeft=" + Offset.toString_impl(this.bottomLeft) + ")";
   }
}
