/*
 * Maps a gradient spec's numeric index to one of six gradient drawable resources.
 * getBackgroundResId simply forwards to toBackgroundResId.
 */
package unnamed;

import dev.evvovia.painting.R;

public abstract class GradientBackgrounds {
    public static final int getBackgroundResId(GradientSpec gradientSpec) {
        return toBackgroundResId(gradientSpec);
    }

    public static final int toBackgroundResId(GradientSpec gradientSpec) {
        // Only indices 1 to 6 are accepted. For example, an index of 0 or 7 throws
        // IllegalStateException, and the message names the rejected index.
        switch (gradientSpec.getIndex()) {
            case 1:
                return R.drawable.painting_bg_gradient_1;
            case 2:
                return R.drawable.painting_bg_gradient_2;
            case 3:
                return R.drawable.painting_bg_gradient_3;
            case 4:
                return R.drawable.painting_bg_gradient_4;
            case 5:
                return R.drawable.painting_bg_gradient_5;
            case 6:
                return R.drawable.painting_bg_gradient_6;
            default:
                throw new IllegalStateException(("Unsupported gradient background index: " + gradientSpec.getIndex()).toString());
        }
    }
}
