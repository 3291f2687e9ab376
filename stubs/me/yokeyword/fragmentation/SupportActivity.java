/*
 * Stand-in for Fragmentation's SupportActivity (me.yokeyword:fragmentationx, not served here).
 * Only the members the app calls: loadRootFragment, and back presses offered to the top visible
 * SupportFragment first (its onBackPressedSupport), then to onBackPressedSupport here, which pops
 * the back stack or finishes the activity, as the library does.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** Adds the root fragment to the container, tagged with its class name, on the back stack. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        SupportFragment.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        if (SupportFragment.dispatchBackPressed(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /** With more than the root fragment on the back stack pops one, otherwise finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
