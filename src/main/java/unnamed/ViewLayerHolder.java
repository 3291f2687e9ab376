/*
 * Pairs a View with a Deferred that getProvider returns. Because the field is volatile, a Deferred
 * set through setLayerOwner on one thread is seen by later reads on other threads.
 */
package unnamed;

import android.view.View;

import kotlinx.coroutines.Deferred;

public final class ViewLayerHolder implements PrimaryProvider {
   public final View view;
   public volatile Deferred layerOwner;

   public ViewLayerHolder(View view, Deferred layerOwner) {
      this.view = view;
      this.layerOwner = layerOwner;
   }

   @Override
   public Deferred getProvider() {
      return this.layerOwner;
   }

   public void setLayerOwner(Deferred layerOwner) {
      this.layerOwner = layerOwner;
   }
}
