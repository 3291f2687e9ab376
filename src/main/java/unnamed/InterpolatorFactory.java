package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * A factory for creating {@link Interpolator}s.
 */
public abstract class InterpolatorFactory
{

	/**
	 * Creates a {@link PathInterpolator}.
	 *
	 * @param controlX1 The x-coordinate of the first control point for the path.
	 * @param controlY1 The y-coordinate of the first control point for the path.
	 * @param controlX2 The x-coordinate of the second control point for the path.
	 * @param controlY2 The y-coordinate of the second control point for the path.
	 * @return The created {@link PathInterpolator}.
	 */
	public static Interpolator createPathInterpolator(float controlX1, final float controlY1, final float controlX2, final float controlY2)
	{
		// The curve runs from (0,0) to (1,1). The platform rejects control points whose path
		// doubles back in x.
		return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
	}

}
