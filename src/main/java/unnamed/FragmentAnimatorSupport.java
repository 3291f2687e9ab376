/*
 * Declares what a fragment host exposes: its support delegate, animator creation and access, and
 * back-press handling.
 */
package unnamed;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface FragmentAnimatorSupport {
   SupportDelegate getSupportDelegate();

   FragmentAnimator onCreateFragmentAnimator();

   FragmentAnimator getFragmentAnimator();

   void onBackPressedSupport();
}
