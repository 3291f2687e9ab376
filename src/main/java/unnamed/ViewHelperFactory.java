package unnamed;

import android.view.View;

import coil3.size.RealViewSizeResolver;
import coil3.size.ViewSizeResolver;

public abstract class ViewHelperFactory {
   public static final ViewSizeResolver createViewHelper(View view, boolean subtractPadding) {
      return new RealViewSizeResolver(view, subtractPadding);
   }

   // Default-argument bridge: bit 2 of the mask marks subtractPadding as omitted, which then defaults to true.
   public static ViewSizeResolver createViewHelper$default(View view, boolean subtractPadding, int mask, Object marker) {
      if ((mask & 2) != 0) {
         subtractPadding = true;
      }

      // Only bit 2 of mask is read. The marker and the other bits are ignored.
      return createViewHelper(view, subtractPadding);
   }
}
