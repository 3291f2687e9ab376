package unnamed;

import android.view.View;

public final class ViewLayerHolder implements PrimaryProvider {
   public final View view;
   /**
    * Volatile so that an owner set by setLayerOwner on one thread is seen by getProvider on
    * another.
    */
   public volatile LayerOwner layerOwner;

   public ViewLayerHolder(View view, LayerOwner layerOwner) {
      this.view = view;
      this.layerOwner = layerOwner;
   }

   @Override
   public LayerOwner getProvider() {
      return this.layerOwner;
   }

   public void setLayerOwner(LayerOwner layerOwner) {
      this.layerOwner = layerOwner;
   }
}
