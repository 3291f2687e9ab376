/*
 * Protobuf-lite enum of three must-use levels, each mapped to a wire number.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal;

public enum MustUseLevel implements Internal.EnumLite {
   UNSPECIFIED(0, 0),
   MUST_USE(1, 1),
   EXPLICITLY_IGNORABLE(2, 2);

   public final int value;
   public static Internal.EnumLiteMap converter;

   /**
    * The index argument is dropped; only the wire number is stored.
    */
   private MustUseLevel(int index, int value) {
      this.value = value;
   }

   @Override
   public final int getNumber() {
      return this.value;
   }

   /**
    * Maps a wire number back to its constant. Any unknown number, such as 3 or -1, gives null
    * rather than throwing.
    */
   public static MustUseLevel fromNumber(int value) {
      switch (value) {
         case 0:
            return UNSPECIFIED;
         case 1:
            return MUST_USE;
         case 2:
            return EXPLICITLY_IGNORABLE;
         default:
            return null;
      }
   }

   static {
      // The converter passed to protobuf parsing. It delegates to fromNumber, so it follows the
      // same null-on-unknown rule.
      converter = new Internal.EnumLiteMap() {
         @Override
         public MustUseLevel findValueByNumber(int number) {
            return MustUseLevel.fromNumber(number);
         }
      };
   }
}
