/*
 * Computes a new CanvasTransform for zoom and pan, keeping the pivot point fixed while scaling,
 * and clamps a transform's scale to given bounds.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

public abstract class TransformUtils
{
	public static final CanvasTransform transformState(final CanvasTransform canvasTransform, final long pivot, final long pan, final float zoom, final float minScale, final float maxScale) {
		Float zoomIfPresent = zoom;
		final float floatValue = zoomIfPresent.floatValue();
		float zoomFactor = 1.0f;
		// Zoom within 0.005 of 1 is treated as exactly 1, and pan shorter than 0.5 as zero.
		if (Math.abs(floatValue - 1f) < 0.005f) {
			zoomIfPresent = null;
		}
		if (zoomIfPresent != null) {
			zoomFactor = zoomIfPresent;
		}

		Offset panOffset = ValueClassInterop.boxOffset(pan);
		if (ValueClassInterop.offsetDistance(panOffset.getPackedValue()) < 0.5f) {
			panOffset = null;
		}

		long panValue;
		if (panOffset != null) {
			panValue = panOffset.getPackedValue();
		} else {
			panValue = ValueClassInterop.offsetZero();
		}

		final float newScale = kotlin.ranges.RangesKt.coerceIn(canvasTransform.getScale() * zoomFactor, minScale, maxScale);
		// ratio is the scale change after clamping, so a zoom stopped at a bound moves the offset
		// only as far as the scale actually changed.
		final float ratio = newScale / canvasTransform.getScale();
		final int pivotXBits = (int) (pivot >> 32);
		// Each axis uses pivot − (pivot − offset) × ratio + pan. Example: scale 1, offset 0, pivot
		// 100, zoom 2, no pan gives scale 2 and offset −100.
		final float newX = Float.intBitsToFloat(pivotXBits) - (Float.intBitsToFloat(pivotXBits) - Float.intBitsToFloat((int) (canvasTransform.getOffset() >> 32))) * ratio
				+ Float.intBitsToFloat((int) (panValue >> 32));
		final int pivotYBits = (int) (pivot & 0xFFFFFFFFL);
		final float newY = Float.intBitsToFloat(pivotYBits)
				- (Float.intBitsToFloat(pivotYBits) - Float.intBitsToFloat((int) (canvasTransform.getOffset() & 0xFFFFFFFFL))) * ratio
				+ Float.intBitsToFloat((int) (panValue & 0xFFFFFFFFL));

		final long newOffset = ValueClassInterop.offset(
			(long) Float.floatToRawIntBits(newX) << 32 | Float.floatToRawIntBits(newY) & 0xFFFFFFFFL);
		return CanvasTransform.of(newScale, newOffset);
	}
	
	public static final CanvasTransform clampedScale(final CanvasTransform canvasTransform, final float minScale, final float maxScale) {
		return CanvasTransform.of(kotlin.ranges.RangesKt.coerceIn(canvasTransform.getScale(), minScale, maxScale), canvasTransform.getOffset());
	}

}
