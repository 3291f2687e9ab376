/*
 * Singleton paint tool item with the fixed id ribbon_pen.
 */
package unnamed;

public final class RibbonBrush implements PaintTool.PaintToolItem {
   public static final RibbonBrush INSTANCE = new RibbonBrush();
   public static final String id = "ribbon_pen";

   @Override
   public String getId() {
      return id;
   }

   @Override
   public String toString() {
      return "RibbonBrush";
   }

   @Override
   public int hashCode() {
      // The fixed hash agrees with equals, which counts every RibbonBrush as equal to every other.
      return 448700164;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RibbonBrush)) {
         return false;
      } else {
        return true;
      }
   }
}
