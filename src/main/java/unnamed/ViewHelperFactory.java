package unnamed;

import android.view.View;

import coil3.size.RealViewSizeResolver;
import coil3.size.ViewSizeResolver;

public abstract class ViewHelperFactory {
   public static final ViewSizeResolver createViewHelper(View view, boolean dropFirstAttach) {
      return new RealViewSizeResolver(view, dropFirstAttach);
   }

   // Default-argument bridge: bit 2 of the mask marks dropFirstAttach as omitted, which then defaults to true.
   public static ViewSizeResolver createViewHelper$default(View view, boolean dropFirstAttach, int mask, Object marker) {
      if ((mask & 2) != 0) {
         dropFirstAttach = true;
      }

      // Only bit 2 of mask is read. The marker and the other bits are ignored.
      return createViewHelper(view, dropFirstAttach);
   }
}
