/*
 * Renders a stroke's mark-style preview into a reusable offscreen bitmap and redraws only what
 * changed. render validates the input, gets a bitmap of the requested size from obtainBitmap, and
 * compares a key built from size, stroke id, brush, color and width with the cached key. A
 * mismatch, or a stale cache, triggers renderFull, which erases the bitmap and samples the whole
 * point list; otherwise only points past the plan's sampled count are drawn. obtainBitmap and
 * clear reset the cached key, plan, point list and last point together, and clear also recycles
 * the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;

import java.util.List;
import kotlin.ranges.RangesKt;

public final class MarkDraftRenderer {
    /**
     * Owned bitmap reused across calls; it is replaced whenever the requested size differs.
     */
    public Bitmap bitmap;
    public SampledMarkDraftKey cachedKey;
    public Offset cachedLastPoint;
    public SamplingPlan cachedPlan;
    /**
     * Point list from the last full render, compared by reference and not by content.
     */
    public List cachedStrokes;
    public final DrawContext2 settings;

    /**
     * Cache key. A difference in any field, including width or height, forces a full render.
     */
    public static final class SampledMarkDraftKey {
        public final PaintTool brush;
        public final long color;
        public final int height;
        public final long strokeId;
        public final float strokeWidth;
        public final int width;

        public SampledMarkDraftKey(int width, int height, long strokeId, PaintTool brush, long color, float strokeWidth) {
            brush.getClass();
            this.width = width;
            this.height = height;
            this.strokeId = strokeId;
            this.brush = brush;
            this.color = color;
            this.strokeWidth = strokeWidth;
        }

        public SampledMarkDraftKey(int width, int height, long strokeId, PaintTool brush, long color, float strokeWidth, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this(width, height, strokeId, brush, color, strokeWidth);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SampledMarkDraftKey)) {
                return false;
            }
            SampledMarkDraftKey sampledMarkDraftKey = (SampledMarkDraftKey) obj;
            if (this.width != sampledMarkDraftKey.width) {
                return false;
            }
            if (this.height != sampledMarkDraftKey.height) {
                return false;
            }
            if (this.strokeId != sampledMarkDraftKey.strokeId) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.brush, sampledMarkDraftKey.brush)) {
                return false;
            }
            if (!ValueClassInterop.colorEquals(this.color, sampledMarkDraftKey.color)) {
                return false;
            }
            // Float.compare treats NaN as equal to itself and treats 0.0f and -0.0f as different,
            // unlike ==.
            return Float.compare(this.strokeWidth, sampledMarkDraftKey.strokeWidth) == 0;
        }

        @Override
        public int hashCode() {
            // Combines all six fields with the usual 31 multiplier, consistent with equals; color
            // uses the same helper family that its equality check uses.
            return (((((((((Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height)) * 31) + Long.hashCode(this.strokeId)) * 31) + this.brush.hashCode()) * 31) + ValueClassInterop.colorHash(this.color)) * 31) + Float.hashCode(this.strokeWidth);
        }

        @Override
        public String toString() {
            int i = this.width;
            int i2 = this.height;
            long j = this.strokeId;
            PaintTool brushStyle = this.brush;
            String colorText = ValueClassInterop.colorToString(this.color);
            float f = this.strokeWidth;
            return "SampledMarkDraftKey(width=" + i + ", height=" + i2 + ", strokeId=" + j + ", brush=" + brushStyle + ", color=" + colorText + ", strokeWidth=" + f + ")";
        }
    }

    public MarkDraftRenderer(DrawContext2 drawContext2) {
        drawContext2.getClass();
        this.settings = drawContext2;
    }

    public final boolean canSample(PathStroke markStyle) {
        // Only shadow, dot and fill styles are handled; render returns null for any other style.
        return MarkStyleChecks.isShadowStyle(markStyle) || MarkStyleChecks.isDotStyle(markStyle) || MarkStyleChecks.isFillStyle(markStyle);
    }

    public final SampledMarkDraftKey createKey(PathStroke markStyle, int width, int height) {
        return new SampledMarkDraftKey(width, height, markStyle.getId(), markStyle.getBrush(), markStyle.getColor(), markStyle.getStrokeWidth(), null);
    }

    // Stale when the point list was replaced or its last sampled point moved.
    public final boolean isCacheStale(PathStroke markStyle) {
        SamplingPlan plan = this.cachedPlan;
        if (plan == null) {
            return true;
        }
        // A new list instance means the points were replaced, so the sampled state no longer
        // applies.
        if (markStyle.getPoints() != this.cachedStrokes) {
            return true;
        }
        int c = plan.sampledCount();
        // A sampled count of 0, or one larger than the current size because the list shrank, is
        // stale. Otherwise the point at index c - 1 must match the saved one. For example, a
        // sampled count of 5 with 8 points compares points[4] with cachedLastPoint.
        if (c > 0 && c <= markStyle.getPoints().size()) {
            Offset offset = this.cachedLastPoint;
            long packedValue = ((Offset) markStyle.getPoints().get(c - 1)).getPackedValue();
            return !(offset != null && ValueClassInterop.offsetEquals(offset.getPackedValue(), packedValue));
        }
        return true;
    }

    public final void drawMark(Bitmap bitmap, PathStroke markStyle, DraftPlan plan) {
        Canvas canvas = new Canvas(bitmap);
        if (plan instanceof DraftPlan.Circles) {
            // An empty entry list draws nothing.
            if (!((DraftPlan.Circles) plan).entries().isEmpty()) {
                StrokeEffectRenderer.drawFaintCircles(this.settings, canvas, ((DraftPlan.Circles) plan).entries(), markStyle);
            }
        } else if (!(plan instanceof DraftPlan.Rects)) {
            throw new kotlin.NoWhenBranchMatchedException();
        } else if (!((DraftPlan.Rects) plan).entries().isEmpty()) {
            if (MarkStyleChecks.isShadowStyle(markStyle)) {
                StrokeEffectRenderer.drawShadowRects(this.settings, canvas, ((DraftPlan.Rects) plan).entries(), markStyle);
            } else {
                StrokeEffectRenderer.drawFilledRects(this.settings, canvas, ((DraftPlan.Rects) plan).entries(), markStyle);
            }
        }
    }

    public final Bitmap obtainBitmap(int width, int height) {
        Bitmap bitmap = this.bitmap;
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        // The old bitmap is recycled only if it was not already recycled. All cached state is then
        // dropped, because the new bitmap starts blank.
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 != null) {
            if (!bitmap2.isRecycled()) {
                bitmap = bitmap2;
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        this.cachedKey = null;
        this.cachedPlan = null;
        this.cachedStrokes = null;
        this.cachedLastPoint = null;
        // Each side is coerced to at least 1, because createBitmap rejects sizes of zero or less.
        // ARGB_8888 keeps the alpha channel, so erased areas stay transparent.
        Bitmap createBitmap = Bitmap.createBitmap(RangesKt.coerceAtLeast(width, 1), RangesKt.coerceAtLeast(height, 1), Bitmap.Config.ARGB_8888);
        this.bitmap = createBitmap;
        return createBitmap;
    }

    public final Bitmap renderFull(Bitmap bitmap, SampledMarkDraftKey key, PathStroke markStyle) {
        // Clearing to transparent first is needed because the reused bitmap may still hold an
        // earlier stroke.
        bitmap.eraseColor(0);
        SamplingPlan plan = SamplingPlan.Companion.forStyle(markStyle);
        // Sampling starts at index 1, and the plan's post-processor runs before drawing; the
        // incremental path in render skips the post-processor.
        drawMark(bitmap, markStyle, plan.postProcessor().apply(plan.sampleFrom(markStyle.getPoints(), 1)));
        this.cachedPlan = plan;
        this.cachedKey = key;
        this.cachedStrokes = markStyle.getPoints();
        // Reads index sampledCount - 1, which requires the plan to report at least one sampled
        // point.
        this.cachedLastPoint = (Offset) markStyle.getPoints().get(plan.sampledCount() - 1);
        return bitmap;
    }

    public final void clear() {
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            if (bitmap.isRecycled()) {
                bitmap = null;
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        this.bitmap = null;
        this.cachedKey = null;
        this.cachedPlan = null;
        this.cachedStrokes = null;
        this.cachedLastPoint = null;
    }

    public final Bitmap render(int width, int height, PathStroke markStyle) {
        markStyle.getClass();
        // A zero or negative size, an empty point list or an unsupported style yields null and
        // leaves the cache and the bitmap untouched.
        if (width <= 0 || height <= 0 || markStyle.getPoints().isEmpty() || !canSample(markStyle)) {
            return null;
        }
        Bitmap bitmap = obtainBitmap(width, height);
        SampledMarkDraftKey key = createKey(markStyle, width, height);
        if (!kotlin.jvm.internal.Intrinsics.areEqual(key, this.cachedKey) || isCacheStale(markStyle)) {
            return renderFull(bitmap, key, markStyle);
        }
        SamplingPlan plan = this.cachedPlan;
        if (plan == null) {
            return renderFull(bitmap, key, markStyle);
        }
        int sampled = plan.sampledCount();
        // If nothing was added since the last pass, the cached bitmap is returned as it is.
        if (sampled >= markStyle.getPoints().size()) {
            return bitmap;
        }
        // Draw only the points added since the last pass.
        drawMark(bitmap, markStyle, plan.sampleFrom(markStyle.getPoints(), sampled));
        // Records the new last sampled point, so the next staleness check compares against it.
        this.cachedLastPoint = (Offset) markStyle.getPoints().get(plan.sampledCount() - 1);
        return bitmap;
    }
}
