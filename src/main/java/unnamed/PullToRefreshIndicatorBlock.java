/*
 * Captures everything needed to place a pull-to-refresh indicator: the measured placeable, refresh
 * state, refreshing flag, size, offset and shape. It works as a one-argument function, so
 * placement can be deferred until layout hands it a placement scope.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Placeable;

public final class PullToRefreshIndicatorBlock implements ObjectFunction {
   public final Placeable placeable;
   public final PullToRefreshState state;
   public final boolean refreshing;
   public final float indicatorSize;
   public final float indicatorOffset;
   public final Shape shape;

   public PullToRefreshIndicatorBlock(Placeable placeable, PullToRefreshState state, boolean refreshing, float indicatorSize, float indicatorOffset, Shape shape) {
      this.placeable = placeable;
      this.state = state;
      this.refreshing = refreshing;
      this.indicatorSize = indicatorSize;
      this.indicatorOffset = indicatorOffset;
      this.shape = shape;
   }

   @Override
   public final Object invoke(Object scope) {
      // The argument must be a Placeable.PlacementScope, or the cast throws. The call forwards all
      // six captured values plus the scope to PullToRefreshDefaults.d.
      return PullToRefreshDefaults.d(this.placeable, this.state, this.refreshing, this.indicatorSize, this.indicatorOffset, this.shape, (Placeable.PlacementScope)scope);
   }
}
