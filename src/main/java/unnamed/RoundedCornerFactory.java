/*
 * Builds an android.view.RoundedCorner from a position, a radius and center coordinates.
 */
package unnamed;

import android.view.RoundedCorner;

public abstract class RoundedCornerFactory {

    public static RoundedCorner create(int position, int radius, int centerX, int centerY) {
        return new RoundedCorner(position, radius, centerX, centerY);
    }
}
