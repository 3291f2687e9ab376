package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument function holding a fragment and an immediate flag. When invoked, it passes both to
 * FragmentCommands.execute and returns null, so the call can be deferred.
 */
public final class FragmentAction implements Function0 {
   public final Fragment fragment;
   public final boolean immediate;

   public FragmentAction(Fragment fragment, boolean immediate) {
      this.fragment = fragment;
      this.immediate = immediate;
   }

   @Override
   public final Object invoke() {
      FragmentCommands.execute(this.fragment, this.immediate);
      return null;
   }
}
