/*
 * Defines four shared bz1.c keys, each built around a value (ml0.n(), a 4096 by 4096 ec6.a result,
 * FALSE and TRUE). Static readers look up one of these keys through cz1.a on a jn2 or cz1.b on an
 * sf4 and cast what comes back.
 */
package unnamed;

import java.util.List;

public abstract class LocalKeys {
   public static final bz1.c emptyListKey = new bz1.c(ml0.n());
   public static final bz1.c sizeKey = new bz1.c(ec6.a(4096, 4096));
   public static final bz1.c falseKey = new bz1.c(Boolean.FALSE);
   public static final bz1.c trueKey = new bz1.c(Boolean.TRUE);

   /**
    * The fetched value is cast to Boolean and unboxed, so a null result throws
    * NullPointerException and a value of another type throws ClassCastException.
    */
   public static final boolean readFalseFlag(sf4 options) {
      return ((Boolean)cz1.b(options, falseKey)).booleanValue();
   }

   public static final boolean readTrueFlag(jn2 node) {
      return ((Boolean)cz1.a(node, trueKey)).booleanValue();
   }

   public static final bc6 readSize(jn2 node) {
      return (bc6)cz1.a(node, sizeKey);
   }

   public static final bc6 readSizeFromNode(sf4 options) {
      return (bc6)cz1.b(options, sizeKey);
   }

   public static final List readList(jn2 node) {
      return (List)cz1.a(node, emptyListKey);
   }
}
