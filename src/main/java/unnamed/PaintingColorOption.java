/*
 * Immutable value holding an option id, a packed Compose color and an unlock flag, with equality,
 * hashing and text built from all three fields. The color goes through ValueClassInterop helpers
 * for comparison, hashing and printing rather than raw long operations. A defaults-mask
 * constructor falls back to false for requiresUnlock.
 */
package unnamed;

import androidx.compose.ui.graphics.Color;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingColorOption {
   public final String id;
   /**
    * Packed Compose color; in this class it is compared, hashed and printed only through
    * ValueClassInterop.
    */
   public final long color;
   public final boolean requiresUnlock;

   public PaintingColorOption(String id, long color, boolean requiresUnlock) {
      this.id = id;
      this.color = color;
      this.requiresUnlock = requiresUnlock;
   }

   public PaintingColorOption(String id, long color, boolean requiresUnlock, int defaultsMask, DefaultConstructorMarker marker) {
      // A defaultsMask with bit value 4 set marks requiresUnlock as omitted and forces it to
      // false; for example, mask 4 with true still yields false.
      this(id, color, (defaultsMask & 4) != 0 ? false : requiresUnlock, (DefaultConstructorMarker)null);
   }

   public PaintingColorOption(String id, long color, boolean requiresUnlock, DefaultConstructorMarker marker) {
      this(id, color, requiresUnlock);
   }

   public final long getColor() {
      return this.color;
   }

   public final String getId() {
      return this.id;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference skips every field check and counts as equal.
      if (this != other) {
         if (!(other instanceof PaintingColorOption)) {
            return false;
         }

         PaintingColorOption option = (PaintingColorOption)other;
         if (!Intrinsics.areEqual(this.id, option.id)) {
            return false;
         }

         if (!ValueClassInterop.colorEquals(this.color, option.color)) {
            return false;
         }

         if (this.requiresUnlock != option.requiresUnlock) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Mixes the id, the color hash and the flag with the 31 multiplier over the same three
      // fields that equals compares.
      return (this.id.hashCode() * 31 + ValueClassInterop.colorHash(this.color)) * 31 + Boolean.hashCode(this.requiresUnlock);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("PaintingColorOption(id=");
      builder.append(this.id);
      builder.append(", color=");
      builder.append(ValueClassInterop.colorToString(this.color));
      builder.append(", requiresUnlock=");
      builder.append(this.requiresUnlock);
      builder.append(")");
      return builder.toString();
   }
}
