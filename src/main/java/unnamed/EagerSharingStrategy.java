/*
 * Implements SharingStarted with a command flow that emits only START, once, whatever StateFlow is
 * passed in.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class EagerSharingStrategy implements SharingStarted {
   @Override
   public Flow command(StateFlow scope) {
      return FlowKt.flowOf(SharingCommand.START);
   }

   public String toString() {
      return "SharingStarted.Eagerly";
   }
}
