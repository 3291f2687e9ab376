/*
 * Immutable holder for a close button's settings: whether it is enabled, its icon resource, its
 * size, its gravity and its four margins. All are fixed at construction and read back through
 * getters.
 */
package unnamed;

import android.util.Size;

/**
 * The close button TTAdsProvider puts on the SDK's full-screen ad page: icon, size in dp, gravity
 * in the window and margins in px.
 */
public final class CloseButtonConfig {
    private final boolean enabled;
    private final int iconRes;
    private final Size size;
    private final int gravity;
    private final int topMargin;
    private final int rightMargin;
    private final int leftMargin;
    private final int bottomMargin;

    /**
     * The margins come in top, right, left, bottom order. Because they are all ints, a caller that
     * passes them in another order still compiles, so arguments must follow this signature.
     */
    public CloseButtonConfig(boolean enabled, int iconRes, Size size, int gravity, int topMargin,
                             int rightMargin, int leftMargin, int bottomMargin) {
        this.enabled = enabled;
        this.iconRes = iconRes;
        this.size = size;
        this.gravity = gravity;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.leftMargin = leftMargin;
        this.bottomMargin = bottomMargin;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Size getSize() {
        return size;
    }

    public int getGravity() {
        return gravity;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }
}
