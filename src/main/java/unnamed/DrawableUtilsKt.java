/*
 * Converts in both directions between Android Drawables or Bitmaps and the Paintable abstraction.
 * toDrawable unwraps an existing drawable or bitmap wrapper and otherwise adapts the paintable
 * with PaintableDrawable. wrapDrawable goes the other way and pulls the bitmap out of a
 * BitmapDrawable. toBitmap picks a bitmap config and hands off to drawToBitmap, which returns the
 * existing bitmap when the size and config already match and otherwise renders into a new one. The
 * overloads taking a mask fill in default argument values.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableUtilsKt
{

	public static final Drawable toDrawable(final Paintable paintable, final Resources resources)
	{
		if (paintable instanceof DrawablePaintable)
		{
			// Returns the drawable held by the wrapper rather than adapting the paintable again.
			return ((DrawablePaintable) paintable).getDrawable();
		}
		if (paintable instanceof BitmapPaintable)
		{
			final Bitmap bitmap = ((BitmapPaintable) paintable).getBitmap();
			return new BitmapDrawable(resources, bitmap);
		}
		return new PaintableDrawable(paintable);
	}

	public static final BitmapPaintable wrapBitmap(final Bitmap bitmap, final boolean inLibrary)
	{
		return new BitmapPaintable(bitmap, inLibrary);
	}

	public static final Paintable wrapDrawable(final Drawable drawable)
	{
		if (drawable instanceof BitmapDrawable)
		{
			// Mask 1 overrides the passed false, so a bitmap taken from a BitmapDrawable is
			// wrapped with inLibrary true. Any other drawable is wrapped with false.
			return wrapBitmap(((BitmapDrawable) drawable).getBitmap(), false, 1, null);
		}
		return new DrawablePaintable(drawable, false);
	}

	// Bit 1 of the mask selects the default value true for the flag
	public static BitmapPaintable wrapBitmap(Bitmap bitmap, boolean inLibrary, int mask, Object unused)
	{
		if ((mask & 1) != 0)
		{
			inLibrary = true;
		}
		return wrapBitmap(bitmap, inLibrary);
	}

	public static final Bitmap toBitmap(final Paintable paintable, final int width, final int height)
	{
		Bitmap.Config config;
		if (paintable instanceof BitmapPaintable)
		{
			config = ((BitmapPaintable) paintable).getBitmap().getConfig();
		}
		else
		{
			config = null;
		}
		// Only a bitmap paintable supplies its own config. Other paintables, and bitmaps whose
		// getConfig returns null, fall back to ARGB_8888.
		return drawToBitmap(paintable, width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
	}

	// Bits 1 and 2 of the mask select the paintable's own width and height
	public static Bitmap toBitmap(Paintable paintable, int width, int height, int mask, Object unused)
	{
		// Example: mask 3 uses both the paintable's width and height, while mask 1 replaces only
		// the width and keeps the passed height.
		if ((mask & 1) != 0)
		{
			width = paintable.getWidth();
		}
		if ((mask & 2) != 0)
		{
			height = paintable.getHeight();
		}
		return toBitmap(paintable, width, height);
	}

	public static final Bitmap drawToBitmap(final Paintable paintable, final int width, final int height, final Bitmap.Config config)
	{
		// Example: a 100x50 ARGB_8888 bitmap requested at 100x50 ARGB_8888 is returned as the same
		// object, so drawing on the result changes the paintable's bitmap. A request for 200x100
		// renders a new bitmap instead.
		if (paintable instanceof BitmapPaintable && ((BitmapPaintable) paintable).getBitmap().getWidth() == width && ((BitmapPaintable) paintable).getBitmap().getHeight() == height && ((BitmapPaintable) paintable).getBitmap().getConfig() == config)
		{
			return ((BitmapPaintable) paintable).getBitmap();
		}
		// Bitmap.createBitmap throws IllegalArgumentException when the width or height is zero or
		// negative.
		final Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		paintable.draw(new Canvas(bitmap));
		return bitmap;
	}

}
