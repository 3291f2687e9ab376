/*
 * Converts between dp and pixels with the display density, rounding to nearest by adding 0.5
 * before truncating; e.g. 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, truncated to 26.
 */
package unnamed;

import android.content.Context;

public final class DimensionConverter {
   public static final DimensionConverter INSTANCE = new DimensionConverter();

   public final int dpToPx(Context context, float dp) {
      return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
   }

   public final int pxToDp(Context context, float px) {
      return (int)(px / context.getResources().getDisplayMetrics().density + 0.5F);
   }
}
